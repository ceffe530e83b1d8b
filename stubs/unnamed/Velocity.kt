// Stands in for Compose UI's Velocity: x and y packed as two floats in one long.
package unnamed

data class Velocity(val packedValue: Long)
