// Stands in for library helpers under one short name: loose reads of JSON fields, and Compose's default density.
package unnamed

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

object ResourceKeys {
    /** Compose's default density: one pixel a dp, font scale 1. */
    @JvmStatic
    fun density(): Density = object : Density {
        override fun getDensity() = 1f
        override fun getFontScale() = 1f
    }

    /** true, "true", or a non-zero number (PHP answers 1) read as true; anything else false. */
    @JvmStatic
    fun getBoolean(json: JsonObject, key: String): Boolean {
        val value = json[key] as? JsonPrimitive ?: return false
        return value.booleanOrNull ?: value.doubleOrNull?.let { it != 0.0 } ?: false
    }

    /** The field as text; null when it is missing, null or not a primitive. */
    @JvmStatic
    fun getString(json: JsonObject, key: String): String? {
        val value = json[key] as? JsonPrimitive ?: return null
        return if (value is JsonNull) null else value.content
    }
}
