// Stands in for Compose animation's ChangeSize transition part: whether the content is clipped.
package unnamed

data class ChangeSizeSpec(val clip: Boolean)
