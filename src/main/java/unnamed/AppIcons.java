package unnamed;

/** The app's QR code icon: a placeholder (missing art), one solid square. */
public final class AppIcons {
    private static ImageVector qrCode;

    private AppIcons() {
    }

    public static ImageVector qrCode() {
        if (qrCode == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            p.moveTo(4.0f, 4.0f).horizontalLineTo(20.0f).verticalLineTo(20.0f).horizontalLineTo(4.0f).close();
            qrCode = VectorIcons.build("Filled.QrCode", p);
        }
        return qrCode;
    }
}
