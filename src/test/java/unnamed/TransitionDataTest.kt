/*
 * Checks TransitionData's two constructors: one takes a bit mask whose set bits replace arguments
 * with defaults, the other takes every field. The second test treats the class like a data class
 * and compares equality, hash and text field by field.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class TransitionDataTest {
    private val fade = FadeSpec(0.5f)
    private val size = ChangeSizeSpec(true)
    private val effects = linkedMapOf<Any?, Any?>("k" to 1)

    @Test
    fun defaultBitsDropTheirArguments() {
        // With mask 0 every argument is kept and hold is true. Mask 0x21 gives a null fade and a
        // false hold, while 0x44 gives a null changeSize and the shared EmptyMapValue.INSTANCE in
        // place of the map.
        val none = TransitionData(fade, size, null, effects, 0)
        assertEquals(listOf(fade, size, true, effects), listOf(none.fade, none.changeSize, none.hold, none.effectsMap))
        val fadeAndHold = TransitionData(fade, size, null, effects, 0x21)
        assertEquals(listOf(null, size, false, effects), listOf(fadeAndHold.fade, fadeAndHold.changeSize, fadeAndHold.hold, fadeAndHold.effectsMap))
        val sizeAndMap = TransitionData(fade, size, null, effects, 0x44)
        assertEquals(listOf(fade, null, true), listOf(sizeAndMap.fade, sizeAndMap.changeSize, sizeAndMap.hold))
        assertSame(EmptyMapValue.INSTANCE, sizeAndMap.effectsMap)
    }

    @Test
    fun equalityHashAndTextGoByTheFields() {
        val a = TransitionData(fade, size, null, true, effects)
        val b = TransitionData(FadeSpec(0.5f), ChangeSizeSpec(true), null, true, linkedMapOf<Any?, Any?>("k" to 1))
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        // Changing only hold, or only changeSize, is enough to make two values unequal.
        assertNotEquals(a, TransitionData(fade, size, null, false, effects))
        assertNotEquals(a, TransitionData(fade, null, null, true, effects))
        // Field by field, as a data class of fade, slide, changeSize, scale, hold and effectsMap.
        val expected = ((((fade.hashCode() * 31 + 0) * 31 + size.hashCode()) * 31 + 0) * 31 + true.hashCode()) * 31 + effects.hashCode()
        assertEquals(expected, a.hashCode())
        assertEquals("TransitionData(fade=FadeSpec(alpha=0.5), slide=null, changeSize=ChangeSizeSpec(clip=true), scale=null, veil=null, hold=true, effectsMap={k=1})", a.toString())
    }
}
