// Stands in for Compose foundation's lazy item placement animator, handed to each measured item.
package unnamed;

public class LazyItemPlacement {
}
