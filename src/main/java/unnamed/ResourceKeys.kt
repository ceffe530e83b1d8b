package unnamed

object ResourceKeys {
    /** Compose's default density: one pixel a dp, font scale 1. */
    @JvmStatic
    fun density(): Density = Density(1f, 1f)
}
