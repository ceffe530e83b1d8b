// Stands in for the marker objects of the Compose runtime (the empty slot among them).
package unnamed;

public class ComposeSingleton {
    private final String name;

    public ComposeSingleton(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
