/*
 * Tests LazyItemMeasurer.createItem with a right-to-left scope whose subcompose yields one
 * measurable per index that records its constraints and measures index * 10 wide by the minimum
 * height. The provider gives a key only for index 3 and a content type per index.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class LazyItemMeasurerTest {
    private val measured = mutableListOf<Long>()
    private val scope = object : MeasureScope(LayoutScope().apply { layoutDirection = ResolveContext.Rtl }) {
        override fun subcompose(index: Int): List<Measurable> = listOf(object : Measurable {
            override fun measure(constraints: Long): Placeable {
                measured += constraints
                return Placeable(index * 10, ConstraintsUtils.minHeight(constraints))
            }
            override fun minIntrinsicWidth(height: Int) = 0
            override fun maxIntrinsicWidth(height: Int) = 0
            override fun minIntrinsicHeight(width: Int) = 0
            override fun maxIntrinsicHeight(width: Int) = 0
        })
    }
    private val provider = LazyItemProvider(object : LazyItemProvider.Content {
        override fun getKey(index: Int): Any? = if (index == 3) "third" else null
        override fun getContentType(index: Int): Any = "row$index"
    })
    private val placement = LazyItemPlacement()
    /**
     * 4 and 8 come back as the item's main- and cross-axis spacing.
     */
    private val measurer = LazyItemMeasurer(provider, scope, 0, LazyLayoutInfo(placement), 4, 8, 0L)

    @Test
    fun createItemMeasuresTheIndexWithTheFixedHeight() {
        val constraints = ConstraintsUtils.create(0, 100, 30, 30)
        // 2 and 5 become the before and after padding.
        val item = measurer.createItem(3, constraints, 2, 5, 1)
        assertEquals(listOf(3, "third", "row3", 30, ResolveContext.Rtl, 4, 8, 2, 5), listOf(item.index, item.key, item.contentType,
            item.height, item.layoutDirection, item.mainAxisSpacing, item.crossAxisSpacing, item.beforePadding, item.afterPadding))
        assertEquals(listOf(constraints), measured)
        // Width 3 * 10 from the measurable; the item height 30 comes from the exact height range.
        assertEquals(30, (item.placeables.single() as Placeable).width)
        assertSame(placement, item.placement)
    }

    @Test
    fun heightIsTheBoundedMaxElseTheItemFails() {
        // With heights 10 to 50 the item takes the max, 50, though the measurable itself would be
        // 10 high.
        assertEquals(50, measurer.createItem(0, ConstraintsUtils.create(0, 100, 10, 50), 0, 0, 1).height)
        val e = assertThrows(IllegalArgumentException::class.java) {
            // An unbounded max height gives no fixed height, so creation is rejected.
            measurer.createItem(0, ConstraintsUtils.create(0, 100, 10, ConstraintsUtils.INFINITY), 0, 0, 1)
        }
        assertEquals("does not have fixed height", e.message)
    }
}
