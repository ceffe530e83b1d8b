// Stands in for the Compose runtime's snapshots: the current snapshot and nested snapshots with read observers.
package unnamed

object Snapshots {
    internal val entered = ThreadLocal<NestedSnapshot?>()
    private val global = NestedSnapshot(null, null)

    @JvmStatic
    fun current(): NestedSnapshot = entered.get() ?: global

    /** Reports a read of [state] to the current snapshot's read observers. */
    @JvmStatic
    fun notifyRead(state: Any) {
        current().readObserver?.invoke(state)
    }
}
