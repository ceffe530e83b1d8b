// Stands in for Compose's TextRange properties, read on a selection kept packed in a Long.
package unnamed

val Long.collapsed: Boolean get() = TextRange.getStart(this) == TextRange.getEnd(this)

val Long.min: Int get() = TextRange.getMin(this)
