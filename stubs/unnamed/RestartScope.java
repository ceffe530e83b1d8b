// Stands in for Compose's recompose scope: the group to compose again and the block that does it.
package unnamed;

public final class RestartScope {
    final Composer composer;
    Composer.Group group;
    /** Composes the scope's group again; set by the code after endRestartGroup. */
    public ComposableContent block;

    RestartScope(Composer composer, Composer.Group group) {
        this.composer = composer;
        this.group = group;
    }

    public void invalidate() {
        composer.invalidate(this);
    }
}
