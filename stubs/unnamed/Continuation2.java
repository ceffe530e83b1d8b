// Stands in for a Kotlin suspend function's continuation (borrowed from the coroutine issue; no members called here).
package unnamed;

public abstract class Continuation2 {
}
