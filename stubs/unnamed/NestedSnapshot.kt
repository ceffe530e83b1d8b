// Stands in for the Compose runtime's nested snapshot: entered, restored and disposed around a block.
package unnamed

/** A snapshot whose reads go to its own observer and then to its parent's. */
class NestedSnapshot(val parent: NestedSnapshot?, observer: ((Any) -> Unit)?) {
    val readObserver: ((Any) -> Unit)? = parent?.readObserver.let { outer ->
        if (observer == null || outer == null) observer ?: outer
        else { state -> observer(state); outer(state) }
    }
    var disposed = false
        private set

    fun takeNested(observer: ((Any) -> Unit)?): NestedSnapshot {
        check(!disposed) { "the snapshot is disposed" }
        return NestedSnapshot(this, observer)
    }

    /** Makes this the current snapshot and answers the one that was. */
    fun enter(): NestedSnapshot? = Snapshots.entered.get().also { Snapshots.entered.set(this) }

    fun dispose() {
        disposed = true
    }

    companion object {
        @JvmStatic
        fun restore(previous: NestedSnapshot?) = Snapshots.entered.set(previous)
    }
}
