// Stands in for Kotlin's collection builders under their short name: T is setOf over an array.
package unnamed

object nk {
    fun <T> T(elements: Array<T>): Set<T> = elements.toSet()
}
