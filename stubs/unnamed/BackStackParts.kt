// Stands in for the navigation library's back stack parts under their short names: a navigator (zp0; b its state, whose e.U holds the back stack and b pushes), an entry (pb2), a set of entries (ld3).
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class pb2(val id: String) {
    override fun toString() = "pb2($id)"
}

class ld3 : HashSet<pb2>()

open class zp0 {
    private val state = NavigatorState()

    fun b(): NavigatorState = state

    class NavigatorState {
        @JvmField
        val e = BackStack()

        /** Pushes the entry on the back stack. */
        fun b(entry: pb2) {
            e.U.value = e.U.value + entry
        }
    }

    class BackStack {
        @JvmField
        val U = MutableStateFlow<List<pb2>>(emptyList())
    }
}
