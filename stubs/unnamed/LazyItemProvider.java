// Stands in for Compose foundation's LazyLayoutItemProvider: keys and content types of the items.
package unnamed;

public final class LazyItemProvider {
    /** The items' content, as the lazy DSL declared it. */
    public interface Content {
        /** The key the item was declared with, or null. */
        Object getKey(int index);

        Object getContentType(int index);
    }

    public final Content delegate;

    public LazyItemProvider(Content delegate) {
        this.delegate = delegate;
    }

    /** The declared key, else a default key made from the index. */
    public Object getKey(int index) {
        Object key = delegate.getKey(index);
        return key != null ? key : "DefaultLazyKey(index=" + index + ")";
    }
}
