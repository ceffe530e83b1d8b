// Stands in for the navigation library's back stack parts: a navigator (Navigator; its state's backStack holds the back stack and push adds to it), an entry (NavBackStackEntry), a set of entries (BackStackEntrySet).
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class NavBackStackEntry(val id: String) {
    override fun toString() = "NavBackStackEntry($id)"
}

class BackStackEntrySet : HashSet<NavBackStackEntry>()

open class Navigator {
    val state = NavigatorState()
}

class NavigatorState {
    val backStack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())

    /** Pushes the entry on the back stack. */
    fun push(entry: NavBackStackEntry) {
        backStack.value = backStack.value + entry
    }
}
