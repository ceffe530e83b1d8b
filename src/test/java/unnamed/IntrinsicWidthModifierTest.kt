/*
 * Tests how IntrinsicWidthModifier sizes a child to its minimum or maximum intrinsic width, using
 * a child whose intrinsic widths are fixed and whose intrinsic heights are width / 2 and width *
 * 2. The child records the constraints it was measured with and the heights passed to its width
 * queries.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class IntrinsicWidthModifierTest {
    private val inf = ConstraintsUtils.INFINITY

    /** A child 40 by 25 that reports its intrinsic widths and heights. */
    private class Child(val minWidth: Int, val maxWidth: Int) : Measurable {
        val heightsAsked = mutableListOf<Int>()
        var measuredWith = 0L
        override fun measure(constraints: Long): Placeable {
            measuredWith = constraints
            // The size is clamped into the constraints, so an exact width decides the placeable
            // width.
            return Placeable(40.coerceIn(ConstraintsUtils.minWidth(constraints), ConstraintsUtils.maxWidth(constraints)),
                25.coerceIn(ConstraintsUtils.minHeight(constraints), ConstraintsUtils.maxHeight(constraints)))
        }
        override fun minIntrinsicWidth(height: Int) = minWidth.also { heightsAsked += height }
        override fun maxIntrinsicWidth(height: Int) = maxWidth.also { heightsAsked += height }
        override fun minIntrinsicHeight(width: Int) = width / 2
        override fun maxIntrinsicHeight(width: Int) = width * 2
    }

    private fun modifier(type: IntrinsicSize, matchParent: Boolean = false) =
        IntrinsicWidthModifier().apply { intrinsicType = type; matchParentWidth = matchParent }

    private fun bounds(c: Long) = listOf(ConstraintsUtils.minWidth(c), ConstraintsUtils.maxWidth(c),
        ConstraintsUtils.minHeight(c), ConstraintsUtils.maxHeight(c))

    @Test
    fun measuresTheChildAtItsMinOrMaxIntrinsicWidth() {
        val incoming = ConstraintsUtils.create(0, 200, 0, 100)
        val child = Child(20, 60)
        val min = modifier(IntrinsicSize.Min).measure(UiMeasureScope(), child, incoming)
        // The min intrinsic width 20 becomes an exact width, with height left from 0 to infinity.
        assertEquals(listOf(20, 20, 0, inf), bounds(child.measuredWith))
        assertEquals(listOf(20, 25), listOf(min.width, min.height))
        // The width was queried once, with the incoming max height 100.
        assertEquals(listOf(100), child.heightsAsked)
        assertEquals(60, modifier(IntrinsicSize.Max).measure(UiMeasureScope(), child, incoming).width)
        // A negative intrinsic width of -5 is raised to the incoming minimum, 0.
        assertEquals(0, modifier(IntrinsicSize.Min).measure(UiMeasureScope(), Child(-5, 60), incoming).width)
    }

    @Test
    fun matchParentWidthHoldsTheWidthInTheIncomingConstraints() {
        val child = Child(20, 60)
        val result = modifier(IntrinsicSize.Min, matchParent = true).measure(UiMeasureScope(), child, ConstraintsUtils.create(50, 200, 0, 100))
        // With matchParentWidth the incoming min width 50 becomes the exact width instead of the
        // intrinsic 20, and the incoming height range is kept.
        assertEquals(listOf(50, 50, 0, 100), bounds(child.measuredWith))
        assertEquals(50, result.width)
    }

    @Test
    fun intrinsicQueriesAnswerAsTheMeasureDoes() {
        val child = Child(20, 60)
        val min = modifier(IntrinsicSize.Min)
        val max = modifier(IntrinsicSize.Max)
        // Both width queries answer the chosen intrinsic, 20 for Min and 60 for Max, whatever the
        // height.
        assertEquals(listOf(20, 20, 60, 60), listOf(min.minIntrinsicWidth(IntrinsicMeasureScope(), child, 7), min.maxIntrinsicWidth(IntrinsicMeasureScope(), child, 7), max.minIntrinsicWidth(IntrinsicMeasureScope(), child, 7), max.maxIntrinsicWidth(IntrinsicMeasureScope(), child, 7)))
        // Height queries reach the child: 100 / 2 = 50 and 100 * 2 = 200.
        assertEquals(listOf(50, 200), listOf(min.minIntrinsicHeight(IntrinsicMeasureScope(), child, 100), min.maxIntrinsicHeight(IntrinsicMeasureScope(), child, 100)))
    }
}
