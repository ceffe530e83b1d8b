package unnamed

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Discover's posts as a repository on the API client. A refresh loads the whole list again, so it
 * covers any ids, forced or not; its outcome is the [ApiResult] of the load.
 */
class DiscoverRepository(private val api: ApiClient, private val scope: CoroutineScope) : Repository, Refresher {
    override fun refresher(): Refresher = this

    override fun refresh(ids: Set<String>, force: Boolean): Deferred<*> = scope.async { safeApiCall { api.discoverPosts() } }
}

/**
 * One Discover screen's states: the posts (items), loading, the chosen post (selected) with its
 * content, comments and images, and its options menu. Its scope's work stops when the screen goes.
 */
private class DiscoverStates(val api: ApiClient, val session: Session) : RememberObserver {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val items = ComposeFactories.mutableStateOf(emptyList<DiscoverItem>())
    val loading = ComposeFactories.mutableStateOf(false)
    val failure = ComposeFactories.mutableStateOf(null)
    val selected = ComposeFactories.mutableStateOf(null)
    val content = ComposeFactories.mutableStateOf(ContentState(ContentHeader(""), emptyList()))
    val comments = ComposeFactories.mutableStateOf(emptyList<Comment>())
    val commentError = ComposeFactories.mutableStateOf(null)
    val commentsLoading = ComposeFactories.mutableStateOf(false)
    val menuOpen = ComposeFactories.mutableStateOf(false)
    val images = HitTester()

    /** Counts the image loads finished, so that the images shown are read again. */
    val imagesLoaded = ComposeFactories.mutableStateOf(0)

    init {
        load(false)
    }

    override fun onRemembered() {}

    override fun onForgotten() = scope.cancel()

    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(state: SnapshotState) = state as MutableState<T>

    /** Loads the posts through [refreshSet] with the shown posts' ids. */
    fun load(force: Boolean) = scope.launch {
        loading.value = true
        @Suppress("UNCHECKED_CAST")
        val ids = LinkedHashSet((items.value as List<DiscoverItem>).map { it.id.toString() })
        when (val result = DiscoverRepository(api, this).refreshSet(ids, force)) {
            is ApiResult.Success<*> -> {
                items.value = result.data
                failure.value = null
            }
            else -> failure.value = "Couldn't load the posts. Check your connection and try again."
        }
        loading.value = false
    }

    /** Shows [post] with its comments, whose loading starts; the chosen post again closes it. */
    fun choose(post: DiscoverItem) {
        menuOpen.value = false
        if (selected.value == post) {
            selected.value = null
            return
        }
        content.value = post.content
        comments.value = emptyList<Comment>()
        commentError.value = null
        commentsLoading.value = true
        selected.value = post
    }

    /** Hides [post], or with [block] blocks its author, through updatePreferences, whose toasts tell how it went. */
    fun prefer(context: Context, block: Boolean, post: DiscoverItem) = scope.launch {
        updatePreferences(context, block, post, session, RemoteHost(api.client.service as ApiService), typed(items), typed(loading), typed(selected))
    }
}

/** Discover: the posts by title and author; the chosen one opens under its title. */
object DiscoverScreens {
    @JvmStatic
    fun DiscoverScreen(repository: MatrixDelegate, session: Session, composer: Composer, changed: Int) = column(composer, 0x7f23) {
        val states = remembered(composer, false) { DiscoverStates(repository.api, session) } as DiscoverStates
        val context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
        showText("Discover", composer)
        showText(session.user.name, composer)
        textButton(composer, ScreenContent(17)) { states.load(true) }
        if (states.loading.value as Boolean) progress(composer)
        (states.failure.value as String?)?.let { showText(it, composer) }
        (states.items.value as List<*>).forEach { item ->
            val post = item as DiscoverItem
            composer.startReplaceGroup(post.postId)
            textButton(composer, post.title) { states.choose(post) }
            showText(post.author, composer)
            if (post == states.selected.value) post(states, post, context, composer)
            composer.end(false)
        }
    }

    /**
     * The chosen post: its header and blocks (text, or an image once the loader has it), which the
     * two prefetches load; its options and share; its comments through kind 2, or their error.
     */
    private fun post(states: DiscoverStates, post: DiscoverItem, context: Context, composer: Composer) {
        composer.startReplaceGroup(0x7f28)
        Effects.launch(arrayOf(post), ImagePrefetchContinuation(states.images, context, states.content, null), composer)
        Effects.launch(arrayOf(post), ImagePrefetchContinuation(states.content, states.images, context, null), composer)
        Effects.launch(arrayOf(post), SuspendStateMachine(states.api, states.session, post, states.commentError, states.comments, states.commentsLoading, null, 2), composer)
        Effects.launch(arrayOf(post), object : ScopeTask() {
            override suspend fun run(scope: CoroutineScope): Any? {
                states.images.scope.coroutineContext.job.children.toList().joinAll()
                states.imagesLoaded.value = states.imagesLoaded.value as Int + 1
                return Unit
            }
        }, composer)
        states.imagesLoaded.value // read, so that finished loads compose the images again
        image(states, post.content.header.imageUrl, composer)
        for (block in post.content.blocks) {
            if (block.type == "image") image(states, ContentBlocks.stringAttribute(block, "src", ""), composer)
            else showText(ContentBlocks.stringAttribute(block, "text", ""), composer)
        }
        val idle = !(states.loading.value as Boolean)
        textButton(composer, ScreenContent(18)) { states.menuOpen.value = !(states.menuOpen.value as Boolean) }
        if (states.menuOpen.value as Boolean) {
            textButton(composer, ScreenContent(19), idle) { states.prefer(context, false, post) }
            textButton(composer, ScreenContent(20), idle) { states.prefer(context, true, post) }
        }
        textButton(composer, ScreenContent(21)) { share(context, post) }
        when {
            states.commentsLoading.value as Boolean -> progress(composer)
            states.commentError.value != null -> showText(states.commentError.value as String, composer)
            else -> for (comment in states.comments.value as List<*>) {
                (comment as Comment).let { showText(it.nickname + ": " + it.content, composer); showText(it.date, composer) }
            }
        }
        composer.end(false)
    }

    /** The image the loader holds for [url], if any; nothing for a post without one. */
    private fun image(states: DiscoverStates, url: String, composer: Composer) {
        if (url.isBlank()) return
        AndroidViews.androidView(ComposableFunction { ImageView(it as Context) }, SizeModifiers.height(SizeModifiers.fillMaxWidth, 120f),
            ComposableFunction { (it as ImageView).setImageBitmap(states.images.cachedBitmap(url)) }, composer)
    }

    /** Shares the post's title and text through the platform's share sheet. */
    private fun share(context: Context, post: DiscoverItem) {
        val text = post.content.blocks.filter { it.type == "text" }.map { ContentBlocks.stringAttribute(it, "text", "") }
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, (listOf(post.title) + text).joinToString("\n\n")), null))
    }
}
