// Stands in for Compose UI's Modifier.Node under its short name.
package unnamed;

public abstract class n72 extends HandlerBase {
}
