package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A page's header (a Discover post's): its image, or "" without one. */
@Serializable
data class ContentHeader(@JvmField val imageUrl: String)

/** One block of a page: its type (text, image, ...) and its attributes, such as an image's src or a text's text. */
@Serializable
data class ContentBlock(@JvmField val type: String, @JvmField val attributes: JsonObject)

/** A page as it is shown: the header and the blocks in order. */
@Serializable
data class ContentState(@JvmField val header: ContentHeader, @JvmField val blocks: List<ContentBlock>)

object ContentBlocks {
    /** The block's attribute as text; [default] when it is missing, null or not a primitive. */
    @JvmStatic
    fun stringAttribute(block: ContentBlock, key: String, default: String) = jsonString(block.attributes, key, default)
}
