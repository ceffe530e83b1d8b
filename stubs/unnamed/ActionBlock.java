// Stands in for Compose's no-argument action (kotlin's Function0) under the name the files use.
package unnamed;

public interface ActionBlock {
    Object perform();
}
