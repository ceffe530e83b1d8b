// Stands in for Compose's Spacer: an empty node sized by its modifier.
package unnamed;

public final class Spacers {
    private Spacers() {
    }

    public static void spacer(Composer composer, Modifier modifier) {
        UiNode node = composer.startNode(0x7e06, "spacer");
        node.modifier = modifier;
        composer.end(true);
    }
}
