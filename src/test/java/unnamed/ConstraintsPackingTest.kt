/*
 * Tests for ConstraintsUtils, which packs minimum and maximum width and height into one Long. They
 * cover exact round trips, rejection of bounds that cannot be packed or are invalid, clamping one
 * set of constraints into another, and height queries. The unpack helper reads values back in the
 * order minW, maxW, minH, maxH to match create's arguments.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ConstraintsPackingTest {
    private val inf = ConstraintsUtils.INFINITY

    private fun unpack(c: Long) = listOf(
        ConstraintsUtils.minWidth(c), ConstraintsUtils.maxWidth(c),
        ConstraintsUtils.minHeight(c), ConstraintsUtils.maxHeight(c))

    @Test
    fun boundsRoundTripWhicheverSideNeedsTheBits() {
        // Either dimension may use large values (for example a height of 200_000 with a width up
        // to 8000, or a width of 200_000 with a height of 20) as long as the other stays small.
        // INFINITY must survive the round trip unchanged.
        listOf(
            listOf(0, inf, 0, inf),
            listOf(5, 100, 7, 200),
            listOf(0, 8000, 0, 200_000),
            listOf(200_000, 200_000, 10, 20),
            listOf(40_000, 60_000, 0, 30_000),
            listOf(0, 20_000, 0, 60_000),
            listOf(300, inf, 9, 9),
        ).forEach { (minW, maxW, minH, maxH) ->
            assertEquals(listOf(minW, maxW, minH, maxH), unpack(ConstraintsUtils.create(minW, maxW, minH, maxH)))
        }
    }

    @Test
    fun boundsThatDoNotFitOrAreInvertedAreRejected() {
        // 100_000 on both sides does not fit, and 300_000 does not fit even with a height of 0. A
        // minimum above its maximum (20 > 10) and a negative minimum are also rejected.
        assertThrows(IllegalArgumentException::class.java) { ConstraintsUtils.create(0, 100_000, 0, 100_000) }
        assertThrows(IllegalArgumentException::class.java) { ConstraintsUtils.create(0, 300_000, 0, 0) }
        assertThrows(IllegalArgumentException::class.java) { ConstraintsUtils.create(20, 10, 0, 0) }
        assertThrows(IllegalArgumentException::class.java) { ConstraintsUtils.create(-1, 10, 0, 0) }
    }

    @Test
    fun constrainHoldsEachBoundInTheOuterRange() {
        val outer = ConstraintsUtils.create(10, 100, 10, 100)
        // Each inner bound is clamped into the outer range: minW 0 becomes 10, maxW 500 becomes
        // 100, and heights 20 and 30 already lie inside. In the next case, INFINITY clamps to 100.
        assertEquals(listOf(10, 100, 20, 30), unpack(ConstraintsUtils.constrain(outer, ConstraintsUtils.create(0, 500, 20, 30))))
        assertEquals(listOf(10, 100, 10, 100), unpack(ConstraintsUtils.constrain(outer, ConstraintsUtils.create(0, inf, 0, inf))))
    }

    @Test
    fun fixedAndBoundedHeight() {
        val fixed = ConstraintsUtils.create(0, inf, 40, 40)
        val open = ConstraintsUtils.create(0, 10, 0, inf)
        // A fixed height means minH equals maxH (40 and 40), which also counts as bounded. An
        // INFINITY maximum is neither fixed nor bounded.
        assertEquals(listOf(true, true, 40), listOf(ConstraintsUtils.hasFixedHeight(fixed), ConstraintsUtils.hasBoundedHeight(fixed), ConstraintsUtils.maxHeight(fixed)))
        assertEquals(listOf(false, false, inf), listOf(ConstraintsUtils.hasFixedHeight(open), ConstraintsUtils.hasBoundedHeight(open), ConstraintsUtils.maxHeight(open)))
    }
}
