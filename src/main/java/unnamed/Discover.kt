package unnamed

import android.text.Html
import org.json.JSONObject

/** The signed-in account, as the comment loader names it. */
typealias UserSession = Session

typealias Post = DiscoverItem

/** A Discover post: its id, its author's user id and name, its title and its content. */
@kotlinx.serialization.Serializable
data class DiscoverItem(val postId: Int, val authorId: Int, val author: String, val title: String, val content: ContentState) {
    val id: Int get() = postId
}

/** A comment on a post: who wrote it, its text and its date as the server gives them. */
data class Comment(val nickname: String, val content: String, val date: String)

object JsonHelpers {
    /** The string at [key], or "" when it is missing or null. */
    fun readString(item: JSONObject, key: String): String = if (item.isNull(key)) "" else item.optString(key)

    /** The text without its HTML markup and entities, trimmed. */
    fun cleanText(text: String): String = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim()
}

/** Gets each forwarded event, with the two states of the screen that forwards them. */
fun interface EventTarget {
    fun onEvent(event: Any?, firstState: MutableValue, secondState: MutableValue)
}

/** The task launched for one forwarded event: it hands the event to the target. */
class EventTask(
    private val event: Any?,
    private val target: EventTarget,
    private val firstState: MutableValue,
    private val secondState: MutableValue,
    completion: TaskContinuation?,
    private val kind: Int
) : SuspendLambdaBase(2, completion), TwoArgFunction {
    override fun invoke(first: Any?, second: Any?): Any? =
        (create(second as TaskContinuation, first) as EventTask).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation =
        EventTask(event, target, firstState, secondState, completion, kind)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        target.onEvent(event, firstState, secondState)
        return UnitValue.INSTANCE
    }
}
