package unnamed

import kotlinx.serialization.json.JsonObject

/** A venue page's header: its image, or "" without one. */
data class ContentHeader(@JvmField val imageUrl: String)

/** One block of a venue page: its type (text, image, ...) and its attributes, such as an image's src. */
data class ContentBlock(@JvmField val type: String, @JvmField val attributes: JsonObject)

/** A venue page as it is shown: the header and the blocks in order. */
data class ContentState(@JvmField val header: ContentHeader, @JvmField val blocks: List<ContentBlock>)

object ContentBlocks {
    /** The block's attribute as text; [default] when it is missing, null or not a primitive. */
    @JvmStatic
    fun stringAttribute(block: ContentBlock, key: String, default: String) = jsonString(block.attributes, key, default)
}
