package unnamed;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/** The crop icon ScreenContent builds, the placeholder image, and lazy values. */
public final class CropIcon {
    public static ImageVector crop;
    private static ImageVector placeholder;

    private CropIcon() {
    }

    /** A plain placeholder image: one solid wide rectangle (missing art). */
    public static ImageVector icon$Composable() {
        if (placeholder == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            p.moveTo(3.0f, 6.0f).horizontalLineTo(21.0f).verticalLineTo(18.0f).horizontalLineTo(3.0f).close();
            placeholder = VectorIcons.build("Placeholder", p);
        }
        return placeholder;
    }

    /** A lazy value made by init on first use, with the given thread safety. */
    public static PainterSource create(LazyThreadSafetyMode mode, ActionBlock init) {
        return new PainterSource(LazyKt.lazy(mode, init));
    }

    public static void DiscoverScreen(MatrixDelegate repository, Session session, Composer composer, int changed) {
        DiscoverScreens.DiscoverScreen(repository, session, composer, changed);
    }
}
