// Stands in for Compose's composer under the files' second name for it.
package unnamed;

public class UiComposer extends Composer {
}
