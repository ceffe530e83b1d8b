// Stands in for Compose's AnnotatedString: text with SpanStyle ranges, its ranges and its builder.
package unnamed

data class AnnotatedStringRange(@JvmField val start: Int, @JvmField val end: Int, @JvmField val item: SpanStyle)

class AnnotatedString(spans: List<AnnotatedStringRange>?, @JvmField val text: String) {
    @JvmField
    val spanStyles: List<AnnotatedStringRange> = spans ?: emptyList()

    constructor(text: String) : this(null, text)

    /** The text from start to end, with the ranges cut to it and counted from its start. */
    fun subSequence(start: Int, end: Int): AnnotatedString {
        val ranges = spanStyles.filter { it.start < end && it.end > start }
            .map { AnnotatedStringRange(maxOf(it.start, start) - start, minOf(it.end, end) - start, it.item) }
        return AnnotatedString(ranges.ifEmpty { null }, text.substring(start, end))
    }

    override fun equals(other: Any?) = other is AnnotatedString && text == other.text && spanStyles == other.spanStyles

    override fun hashCode() = text.hashCode() * 31 + spanStyles.hashCode()

    override fun toString() = text
}

class AnnotatedStringBuilder(initial: AnnotatedString) {
    private val text = StringBuilder(initial.text)
    private val spans = ArrayList(initial.spanStyles)

    fun append(other: AnnotatedString) {
        val offset = text.length
        text.append(other.text)
        other.spanStyles.mapTo(spans) { AnnotatedStringRange(it.start + offset, it.end + offset, it.item) }
    }

    fun toAnnotatedString() = AnnotatedString(spans.ifEmpty { null }, text.toString())
}
