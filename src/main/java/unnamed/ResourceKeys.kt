package unnamed

object ResourceKeys {
    /** Compose's default density: one pixel a dp, font scale 1. */
    @JvmStatic
    fun density(): Density = object : Density {
        override fun getDensity() = 1f
        override fun getFontScale() = 1f
    }
}
