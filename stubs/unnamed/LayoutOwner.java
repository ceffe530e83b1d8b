// Stands in for Compose UI's Owner, the view that hosts attached layout nodes.
package unnamed;

public interface LayoutOwner {
}
