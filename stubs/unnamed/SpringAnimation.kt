// Stands in for Compose animation's vectorized spring specs: animation vectors, per-dimension float springs.
package unnamed

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

/** An animation spec over vectors of floats. */
interface VectorSpec {
    fun isInfinite(): Boolean
    fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long
    fun valueFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
    fun velocityFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
    fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
}

/** A vector of animated floats, one per dimension. */
class AnimVector(vararg values: Float) {
    /**
     * Compose's AnimationVector1D to AnimationVector4D hold one to four floats that can be set
     * after creation; this one holds any number of floats, copied from the arguments and fixed
     * from then on.
     */
    private val values = values.copyOf()
    fun size(): Int = values.size
    operator fun get(index: Int): Float = values[index]
    override fun equals(other: Any?) = other is AnimVector && values.contentEquals(other.values)
    override fun hashCode() = values.contentHashCode()
    override fun toString() = values.contentToString()
}

/** The animation tables loaded before a spec is built. */
object SpecTables {
    val ids: Array<String> get() = arrayOf("spring", "tween", "keyframes", "snap")
}

/** One float animation. */
interface FloatCurve {
    fun durationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long
    fun valueFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun velocityFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun endVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}

/** Animates each dimension with the curve that [anims] (a spring holder) gives for it. */
class VectorFloatSpec(private val anims: Any) {
    private fun curve(index: Int) = (anims as DelegateHolder).curveAt(index)

    private inline fun map(size: Int, f: (Int) -> Float) = AnimVector(*FloatArray(size) { f(it) })

    fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long =
        (0 until initialValue.size()).maxOfOrNull { curve(it).durationNanos(initialValue[it], targetValue[it], initialVelocity[it]) } ?: 0L

    fun valueFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector) =
        map(initialValue.size()) { curve(it).valueFromNanos(playTimeNanos, initialValue[it], targetValue[it], initialVelocity[it]) }

    fun velocityFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector) =
        map(initialValue.size()) { curve(it).velocityFromNanos(playTimeNanos, initialValue[it], targetValue[it], initialVelocity[it]) }

    fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector) =
        map(initialValue.size()) { curve(it).endVelocity(initialValue[it], targetValue[it], initialVelocity[it]) }
}

/**
 * A damped spring (damping ratio, stiffness) that is done once it stays within
 * [visibilityThreshold] of the target.
 */
class SpringCurve(val dampingRatio: Float, val stiffness: Float, val visibilityThreshold: Float) : FloatCurve {

    /** Displacement from the target and velocity at [seconds]; with [bound], an upper bound of |displacement| from then on. */
    private fun motion(seconds: Double, x0: Double, v0: Double, bound: Boolean = false): Pair<Double, Double> {
        val w = sqrt(stiffness.toDouble())
        val z = dampingRatio.toDouble()
        return when {
            z > 1 -> {
                val root = w * sqrt(z * z - 1)
                val gPlus = -z * w + root
                val gMinus = -z * w - root
                val b = (gMinus * x0 - v0) / (gMinus - gPlus)
                val a = x0 - b
                if (bound) Pair(abs(a) * exp(gMinus * seconds) + abs(b) * exp(gPlus * seconds), 0.0)
                else Pair(a * exp(gMinus * seconds) + b * exp(gPlus * seconds), a * gMinus * exp(gMinus * seconds) + b * gPlus * exp(gPlus * seconds))
            }
            z == 1.0 -> {
                val b = v0 + w * x0
                val e = exp(-w * seconds)
                if (bound) Pair((abs(x0) + abs(b) * seconds) * e, 0.0)
                else Pair((x0 + b * seconds) * e, (b - w * (x0 + b * seconds)) * e)
            }
            else -> {
                val wd = w * sqrt(1 - z * z)
                val sinC = (z * w * x0 + v0) / wd
                val e = exp(-z * w * seconds)
                val x = e * (x0 * cos(wd * seconds) + sinC * sin(wd * seconds))
                if (bound) Pair(sqrt(x0 * x0 + sinC * sinC) * e, 0.0)
                else Pair(x, -z * w * x + e * (-wd * x0 * sin(wd * seconds) + wd * sinC * cos(wd * seconds)))
            }
        }
    }

    /** The first whole millisecond after which the spring stays within the threshold. */
    override fun durationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long {
        val x0 = (initialValue - targetValue).toDouble()
        val v0 = initialVelocity.toDouble()
        var end = 0L
        var ms = 0L
        // Compose's FloatSpringSpec estimates this duration from the spring's equations, but this
        // stub steps one millisecond at a time while the bound from motion stays above the
        // threshold. It stops at MAX_MILLIS (ten minutes) and reports one millisecond past the
        // last step whose real displacement was still above the threshold.
        while (ms < MAX_MILLIS && motion(ms / 1000.0, x0, v0, bound = true).first > visibilityThreshold) {
            if (abs(motion(ms / 1000.0, x0, v0).first) > visibilityThreshold) end = ms + 1
            ms++
        }
        return end * 1_000_000L
    }

    override fun valueFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
        targetValue + motion(playTimeNanos / 1e9, (initialValue - targetValue).toDouble(), initialVelocity.toDouble()).first.toFloat()

    override fun velocityFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
        motion(playTimeNanos / 1e9, (initialValue - targetValue).toDouble(), initialVelocity.toDouble()).second.toFloat()

    /** A spring comes to rest at its target. */
    override fun endVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float = 0f

    private companion object {
        const val MAX_MILLIS = 600_000L
    }
}
