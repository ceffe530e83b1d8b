package unnamed;

/** The delete (bin) icon. */
public final class DeleteIcons {
    private static ImageVector delete;

    private DeleteIcons() {
    }

    public static ImageVector delete$Composable() {
        if (delete == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            p.moveTo(6.0f, 19.0f).curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f).horizontalLineToRelative(8.0f)
                    .curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f).verticalLineTo(7.0f).horizontalLineTo(6.0f)
                    .verticalLineToRelative(12.0f).close();
            p.moveTo(19.0f, 4.0f).horizontalLineToRelative(-3.5f).lineToRelative(-1.0f, -1.0f).horizontalLineToRelative(-5.0f)
                    .lineToRelative(-1.0f, 1.0f).horizontalLineTo(5.0f).verticalLineToRelative(2.0f).horizontalLineToRelative(14.0f)
                    .verticalLineTo(4.0f).close();
            delete = VectorIcons.build("Filled.Delete", p);
        }
        return delete;
    }
}
