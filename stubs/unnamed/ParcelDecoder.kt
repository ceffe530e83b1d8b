// Stands in for Compose's SpanStyle parcel codec (its decode and encode helpers) used for clipboard text.
package unnamed

import android.os.Parcel
import android.util.Base64

/**
 * Writes each set property of a span style to a Parcel as a tag byte and its value, then returns
 * the marshalled bytes in Base64. The readers need the lateinit parcel set first. A text unit
 * whose type byte is neither sp nor em reads as unspecified, and no float is read after it.
 */
class ParcelDecoder {
    lateinit var parcel: Parcel

    fun readColor() = Color(parcel.readLong())

    /** A type byte, then the value unless the type is unspecified. */
    fun readTextUnit(): TextUnit {
        val type = parcel.readByte().toInt()
        if (type != TextUnit.SP && type != TextUnit.EM) return TextUnit.Unspecified
        return TextUnit(parcel.readFloat(), type)
    }

    companion object {
        /** Each property that is set, as its tag byte and value, marshalled and in Base64. */
        fun encode(style: SpanStyle): String {
            val parcel = Parcel.obtain()
            try {
                fun textUnit(tag: Int, unit: TextUnit) {
                    if (unit == TextUnit.Unspecified) return
                    parcel.writeByte(tag.toByte())
                    parcel.writeByte(unit.type.toByte())
                    parcel.writeFloat(unit.value)
                }
                if (style.color != Color.Unspecified) {
                    parcel.writeByte(1)
                    parcel.writeLong(style.color.value)
                }
                textUnit(2, style.fontSize)
                style.fontWeight?.let { parcel.writeByte(3); parcel.writeInt(it.weight) }
                style.fontStyle?.let { parcel.writeByte(4); parcel.writeByte(if (it.value == 1) 1 else 0) }
                style.fontSynthesis?.let {
                    parcel.writeByte(5)
                    parcel.writeByte(when (it.value) { 65535 -> 1; 1 -> 2; 2 -> 3; else -> 0 })
                }
                style.fontFeatureSettings?.let { parcel.writeByte(6); parcel.writeString(it) }
                textUnit(7, style.letterSpacing)
                style.baselineShift?.let { parcel.writeByte(8); parcel.writeFloat(it.multiplier) }
                style.textGeometricTransform?.let {
                    parcel.writeByte(9)
                    parcel.writeFloat(it.scaleX)
                    parcel.writeFloat(it.skewX)
                }
                if (style.background != Color.Unspecified) {
                    parcel.writeByte(10)
                    parcel.writeLong(style.background.value)
                }
                style.textDecoration?.let { parcel.writeByte(11); parcel.writeInt(it.mask) }
                style.shadow?.let {
                    parcel.writeByte(12)
                    parcel.writeLong(it.color.value)
                    parcel.writeFloat(it.offset.x)
                    parcel.writeFloat(it.offset.y)
                    parcel.writeFloat(it.blurRadius)
                }
                return Base64.encodeToString(parcel.marshall(), Base64.DEFAULT)
            } finally {
                parcel.recycle()
            }
        }
    }
}
