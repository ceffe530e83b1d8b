// Stands in for a coroutine scope (borrowed from the coroutine issue; no members called here).
package unnamed;

public interface Scope {
}
