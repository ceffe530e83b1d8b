// Stands in for kotlin stdlib's outlined collection and text helpers as the state machine calls them (mapOf, buildList, the empty list, mapCapacity, isBlank).
package unnamed

/** kotlin's Pair as a form field: a name and its value. */
typealias FormField = NameValuePair<String, String>

object Maps {
    fun fromPairs(pairs: Array<FormField>): Map<String, String> = MapUtils.mapOf(*pairs)

    /** kotlin's mapCapacity: a hash map's capacity that holds [expectedSize] entries without growing. */
    fun capacityFor(expectedSize: Int): Int = when {
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1f).toInt()
        else -> Int.MAX_VALUE
    }
}

object CollectionHelpers {
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

/** kotlin's buildList: create the builder, add, then build the read-only list. */
object ListBuilders {
    fun create(): MutableList<Any?> = ArrayList()

    fun build(builder: MutableList<Any?>): List<Any?> = builder.toList()
}

/** kotlin's shared empty list (EmptyList). */
object SharedLists {
    val items: List<Nothing> = emptyList()
}

object StringHelpers {
    fun isBlank(text: CharSequence): Boolean = StringUtil.isBlank(text)
}
