// Stands in for the short name of Compose's State.
package unnamed;

public interface ve3 extends ReadableState {
}
