/*
 * Checks that MeasureBlocks exposes the very policy and measurables it was given, and that
 * FlingAnimationLambda starts a decay on its Animatable at the fling velocity with the
 * FlingBehavior's friction.
 */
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
        val calls = mutableListOf<Pair<AnimationVector1D, Float>>()
        val scroll = object : Animatable {
            override suspend fun animateDecay(initialVelocity: AnimationVector1D, friction: Float) {
                calls += initialVelocity to friction
            }
        }
        // Constructing it is enough: the decay call is recorded before any other step.
        FlingAnimationLambda(scroll, 1200f, FlingBehavior(0.8f))
        assertEquals(listOf(AnimationVector1D(1200f) to 0.8f), calls)
    }
}
