/*
 * Holds one shared PainterSource, created once when the class initializes.
 */
package unnamed;

public abstract class LazyHolder {
    public static final PainterSource lazyValue = CropIcon.create(LoadingMode.NONE, LazyInit.DEFAULT);
}
