// Stands in for kotlinx serialization JSON helpers that read loosely typed fields of a JSON object.
package unnamed

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

/** Reads of loosely typed fields in JSON answers. */
object ResourceKeys {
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
