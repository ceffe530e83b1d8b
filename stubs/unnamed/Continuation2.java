// Stands in for a Kotlin suspend function's continuation.
package unnamed;

public abstract class Continuation2 {
}
