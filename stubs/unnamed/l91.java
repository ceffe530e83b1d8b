// Stands in for Compose's composer under its short name.
package unnamed;

public class l91 extends UiComposer {
}
