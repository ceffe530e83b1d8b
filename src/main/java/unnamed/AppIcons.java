package unnamed;

/** The app's QR code icon: three finder squares and a block of modules. */
public final class AppIcons {
    private static ImageVector qrCode;

    private AppIcons() {
    }

    public static ImageVector qrCode() {
        if (qrCode == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            square(p, 3.0f, 3.0f, 8.0f);
            square(p, 13.0f, 3.0f, 8.0f);
            square(p, 3.0f, 13.0f, 8.0f);
            square(p, 14.0f, 14.0f, 3.0f);
            square(p, 18.0f, 18.0f, 3.0f);
            qrCode = VectorIcons.build("Filled.QrCode", p);
        }
        return qrCode;
    }

    private static void square(VectorPathBuilder p, float x, float y, float size) {
        p.moveTo(x, y).horizontalLineToRelative(size).verticalLineToRelative(size).horizontalLineToRelative(-size).close();
    }
}
