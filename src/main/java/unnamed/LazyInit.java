package unnamed;

/** Initialisers of lazily made values. */
public final class LazyInit implements ActionBlock {
    /** The shared placeholder image. */
    public static final LazyInit DEFAULT = new LazyInit();

    @Override
    public Object perform() {
        return CropIcon.icon$Composable();
    }
}
