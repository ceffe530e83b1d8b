// Stands in for Compose's SpanStyle and its parts: colour, text unit, font, decoration, shadow and offset.
package unnamed

data class SpanStyle(
    val color: Color,
    val fontSize: TextUnit,
    val fontWeight: FontWeight?,
    val fontStyle: FontStyle?,
    val fontSynthesis: FontSynthesis?,
    val fontFamily: Any?,
    val fontFeatureSettings: String?,
    val letterSpacing: TextUnit,
    val baselineShift: BaselineShift?,
    val textGeometricTransform: TextGeometricTransform?,
    val localeList: Any?,
    val background: Color,
    val textDecoration: TextDecoration?,
    val shadow: Shadow?,
)

data class Color(val value: Long) {
    companion object {
        val Unspecified = Color(16L)
    }
}

/** A size in sp (type 1) or em (type 2). */
data class TextUnit(val value: Float, val type: Int) {
    companion object {
        const val SP = 1
        const val EM = 2
        val Unspecified = TextUnit(0f, 0)
    }
}

data class FontWeight(val weight: Int)

/** 0 normal, 1 italic. */
data class FontStyle(val value: Int)

/** 0 none, 1 weight, 2 style, 65535 all. */
data class FontSynthesis(val value: Int)

data class BaselineShift(val multiplier: Float)

data class TextGeometricTransform(val scaleX: Float, val skewX: Float)

/** Bit 1 underline, bit 2 line-through. */
data class TextDecoration(val mask: Int) {
    companion object {
        val None = TextDecoration(0)
        val Underline = TextDecoration(1)
        val LineThrough = TextDecoration(2)
    }
}

data class Shadow(val color: Color, val offset: Offset, val blurRadius: Float)

/** x in the high 32 bits and y in the low 32, as float bits. */
data class Offset(val packed: Long) {
    val x: Float get() = Float.fromBits((packed shr 32).toInt())
    val y: Float get() = Float.fromBits(packed.toInt())
}
