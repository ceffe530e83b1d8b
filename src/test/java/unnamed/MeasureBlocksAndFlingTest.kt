package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class MeasureBlocksAndFlingTest {
    @Test
    fun measureBlocksHandsThePolicyAndMeasurablesOn() {
        val policy = MeasurePolicy(MeasurePolicy.COLUMN, 0)
        val measurables = arrayOf<Measurable>()
        val blocks = MeasureBlocks(policy, measurables)
        assertSame(policy, blocks.measurePolicy)
        assertSame(measurables, blocks.measurables)
    }

    @Test
    fun flingAnimationStartsTheDecayAtTheVelocityWithTheFlingsFriction() = runBlocking {
        val calls = mutableListOf<Pair<ys0, Float>>()
        val scroll = object : fg {
            override suspend fun a(initialVelocity: ys0, friction: Float) {
                calls += initialVelocity to friction
            }
        }
        FlingAnimationLambda(scroll, 1200f, xj3(0.8f))
        assertEquals(listOf(ys0(1200f) to 0.8f), calls)
    }
}
