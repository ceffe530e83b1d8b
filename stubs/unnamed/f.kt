// Stands in for Kotlin's exhaustive-when failure under its short name: g throws NoWhenBranchMatchedException.
package unnamed

object f {
    fun g(): Nothing = throw NoWhenBranchMatchedException()
}
