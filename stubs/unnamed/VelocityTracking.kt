// Stands in for Compose UI's velocity tracking: per-axis trackers and velocities packed in a Long.
package unnamed

/** Velocities packed as two floats in one Long: x in the high half, y in the low half. */
object PackedVelocity {
    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    fun asString(packed: Long): String = "(${x(packed)}, ${y(packed)}) px/sec"
}

typealias VelocityPacker = PackedVelocity

object Requirements {
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

/** Tracks a pointer's x and y positions over time. */
class PointerVelocityTracker {
    val xTracker: Any = AxisTracker()
    val yTracker: Any = AxisTracker()

    fun addPosition(timeMillis: Long, x: Float, y: Float) {
        (xTracker as AxisTracker).addDataPoint(timeMillis, x)
        (yTracker as AxisTracker).addDataPoint(timeMillis, y)
    }
}

/** The velocity of one axis: the least-squares slope of the last samples within 100 ms of the newest. */
class AxisTracker {
    private val times = LongArray(HISTORY)
    private val values = FloatArray(HISTORY)
    private var count = 0

    fun addDataPoint(timeMillis: Long, dataPoint: Float) {
        val i = count % HISTORY
        times[i] = timeMillis
        values[i] = dataPoint
        count++
    }

    /** In units per second, limited to +/- [maximumVelocity]. */
    fun velocity(maximumVelocity: Float): Float {
        val n = minOf(count, HISTORY)
        if (n < 2) return 0f
        val newest = times[(count - 1) % HISTORY]
        val ts = ArrayList<Double>()
        val vs = ArrayList<Double>()
        for (k in 0 until n) {
            val i = (count - 1 - k) % HISTORY
            if (newest - times[i] > HORIZON_MILLIS) break
            ts.add((times[i] - newest).toDouble())
            vs.add(values[i].toDouble())
        }
        if (ts.size < 2) return 0f
        val mt = ts.average()
        val mv = vs.average()
        val den = ts.sumOf { (it - mt) * (it - mt) }
        if (den == 0.0) return 0f
        val slope = ts.indices.sumOf { (ts[it] - mt) * (vs[it] - mv) } / den
        return (slope * 1000).toFloat().coerceIn(-maximumVelocity, maximumVelocity)
    }

    private companion object {
        const val HISTORY = 20
        const val HORIZON_MILLIS = 100L
    }
}
