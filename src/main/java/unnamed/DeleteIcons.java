package unnamed;

/** The delete icon: a placeholder (missing art), one solid upright rectangle. */
public final class DeleteIcons {
    private static ImageVector delete;

    private DeleteIcons() {
    }

    public static ImageVector delete$Composable() {
        if (delete == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            p.moveTo(7.0f, 4.0f).horizontalLineTo(17.0f).verticalLineTo(20.0f).horizontalLineTo(7.0f).close();
            delete = VectorIcons.build("Filled.Delete", p);
        }
        return delete;
    }
}
