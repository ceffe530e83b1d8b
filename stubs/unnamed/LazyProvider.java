// Stands in for a Kotlin lambda class with two bodies: index 0 reads the source's read-only flag, 1 its enabled flag.
package unnamed;

public final class LazyProvider implements ActionBlock {
    public final InputStateSource source;
    public final int index;

    public LazyProvider(InputStateSource source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public Object perform() {
        return index == 0 ? source.isReadOnly() : source.isEnabled();
    }
}
