package unnamed;

/** The back icon: a placeholder (missing art), one solid triangle pointing left. */
public final class ArrowIcons {
    private static ImageVector back;

    private ArrowIcons() {
    }

    public static ImageVector back() {
        if (back == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            p.moveTo(16.0f, 4.0f).lineTo(6.0f, 12.0f).lineTo(16.0f, 20.0f).close();
            back = VectorIcons.build("AutoMirrored.Filled.ArrowBack", p);
        }
        return back;
    }
}
