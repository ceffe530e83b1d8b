package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class IntrinsicWidthModifierTest {
    private val inf = ConstraintsUtils.INFINITY

    /** A child 40 by 25 that reports its intrinsic widths and heights. */
    private class Child(val minWidth: Int, val maxWidth: Int) : u42 {
        val heightsAsked = mutableListOf<Int>()
        var measuredWith = 0L
        override fun c(constraints: Long): no2 {
            measuredWith = constraints
            return no2(40.coerceIn(ConstraintsUtils.minWidth(constraints), ConstraintsUtils.maxWidth(constraints)),
                25.coerceIn(ConstraintsUtils.minHeight(constraints), ConstraintsUtils.maxHeight(constraints)))
        }
        override fun S(height: Int) = minWidth.also { heightsAsked += height }
        override fun X(height: Int) = maxWidth.also { heightsAsked += height }
        override fun Z(width: Int) = width / 2
        override fun f(width: Int) = width * 2
    }

    private fun modifier(type: qm1, matchParent: Boolean = false) =
        IntrinsicWidthModifier().apply { intrinsicType = type; matchParentWidth = matchParent }

    private fun bounds(c: Long) = listOf(ConstraintsUtils.minWidth(c), ConstraintsUtils.maxWidth(c),
        ConstraintsUtils.minHeight(c), ConstraintsUtils.maxHeight(c))

    @Test
    fun measuresTheChildAtItsMinOrMaxIntrinsicWidth() {
        val incoming = ConstraintsUtils.create(0, 200, 0, 100)
        val child = Child(20, 60)
        val min = modifier(qm1.Min).e(a52(), child, incoming)
        assertEquals(listOf(20, 20, 0, inf), bounds(child.measuredWith))
        assertEquals(listOf(20, 25), listOf(min.width, min.height))
        assertEquals(listOf(100), child.heightsAsked)
        assertEquals(60, modifier(qm1.Max).e(a52(), child, incoming).width)
        assertEquals(0, modifier(qm1.Min).e(a52(), Child(-5, 60), incoming).width)
    }

    @Test
    fun matchParentWidthHoldsTheWidthInTheIncomingConstraints() {
        val child = Child(20, 60)
        val result = modifier(qm1.Min, matchParent = true).e(a52(), child, ConstraintsUtils.create(50, 200, 0, 100))
        assertEquals(listOf(50, 50, 0, 100), bounds(child.measuredWith))
        assertEquals(50, result.width)
    }

    @Test
    fun intrinsicQueriesAnswerAsTheMeasureDoes() {
        val child = Child(20, 60)
        val min = modifier(qm1.Min)
        val max = modifier(qm1.Max)
        assertEquals(listOf(20, 20, 60, 60), listOf(min.h(b12(), child, 7), min.V(b12(), child, 7), max.h(b12(), child, 7), max.V(b12(), child, 7)))
        assertEquals(listOf(50, 200), listOf(min.E(b12(), child, 100), min.q(b12(), child, 100)))
    }
}
