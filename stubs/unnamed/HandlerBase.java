// Stands in for Compose's Modifier.Node, the base of modifier nodes.
package unnamed;

public abstract class HandlerBase {
}
