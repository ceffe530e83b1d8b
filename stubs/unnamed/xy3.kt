// Stands in for Compose UI's Velocity: x and y packed as two floats in one long (a).
package unnamed

data class xy3(val a: Long)
