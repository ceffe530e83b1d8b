package unnamed;

/** The back arrow icon. */
public final class ArrowIcons {
    private static ImageVector back;

    private ArrowIcons() {
    }

    public static ImageVector back() {
        if (back == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            p.moveTo(20.0f, 11.0f).horizontalLineTo(7.83f).lineToRelative(5.59f, -5.59f).lineTo(12.0f, 4.0f)
                    .lineToRelative(-8.0f, 8.0f).lineToRelative(8.0f, 8.0f).lineToRelative(1.41f, -1.41f)
                    .lineTo(7.83f, 13.0f).horizontalLineTo(20.0f).verticalLineToRelative(-2.0f).close();
            back = VectorIcons.build("AutoMirrored.Filled.ArrowBack", p);
        }
        return back;
    }
}
