/*
 * Shows a venue's banner list and, once a banner is chosen, an editor for its canvas; Banners
 * picks between them by BannerStates.open. BannerStates holds all of the tool's state for one
 * venue, runs its server calls through CanvasService on a scope tied to its time in the
 * composition, and turns any failure into the shown message. Edits go through ElementEditAction
 * and publish, which keep holder and card on the same EditorState. BannerCanvas draws that state
 * and sends taps back to select. A save renders the state with StoryThumbnailRenderer while saving
 * is set.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The design session's Banners tool: the venue's banners, and the editor of the one chosen. */
object BannerScreens {
    /** The banners of [venue] (its states kept while the venue stays), or the open banner's editor; Back returns [module] to the project home. */
    @JvmStatic
    fun Banners(repository: MatrixDelegate, venue: Venue, module: SnapshotState, composer: Composer) {
        composer.startReplaceGroup(0x7f30)
        // The states are remembered against whether venue changed, so another venue gets fresh
        // states and the old ones are forgotten, which cancels their calls.
        val states = remembered(composer, composer.changed(venue)) { BannerStates(repository.api.client.service as ApiService, venue.id, composer.context) } as BannerStates
        states.run { if (open.value == null) list(composer, module) else editor(composer) }
        composer.end(false)
    }
}

/** The Banners tool's states for one venue; its calls run until it leaves the composition. */
internal class BannerStates(private val api: ApiService, private val venueId: String, context: CoroutineContext) : RememberObserver {
    /**
     * SupervisorJob keeps one failed call from cancelling the scope's other calls.
     */
    private val scope = CoroutineScope(context + SupervisorJob())
    private val service = CanvasService(api)
    val images = HitTester()

    /** The venue's banners; null until they load. */
    private val banners = ComposeFactories.mutableStateOf(null)

    /** The canvas id of the banner in the editor; null on the list. */
    val open = ComposeFactories.mutableStateOf(null)
    private val card = ComposeFactories.mutableStateOf(CardState.Loading)
    private val holder = ElementHolder(null)
    private val grid = ComposeFactories.mutableStateOf(false)

    /** The venue's uploads while Uploads lists them. */
    private val uploads = ComposeFactories.mutableStateOf(null)
    private val saving = ComposeFactories.mutableStateOf(false)
    private val message = ComposeFactories.mutableStateOf(null)

    /**
     * Entering the composition loads the banners at once, so the list shows progress first, then
     * the banners or a message.
     */
    override fun onRemembered() = reload()

    private fun reload() = call { banners.value = service.banners(venueId) }

    override fun onForgotten() = scope.cancel()

    /** Runs [block]; a failure's message is shown, and it ends a save under way. */
    private fun call(block: suspend () -> Unit) {
        // Clearing the message first means a new call hides the last failure, and a success leaves
        // it cleared.
        message.value = null
        scope.launch {
            val result = safeApiCall(block)
            // Only failures go on: saving is reset so the save button returns, and failureMessage
            // turns an expired session, no connection or an error into text.
            if (result is ApiResult.Success) return@launch
            saving.value = false
            message.value = result.failureMessage
        }
    }

    /** Opens the banner [id] in the editor, loading its canvas (the card shows loading at once). */
    private fun edit(id: Int) {
        open.value = id
        uploads.value = null
        // UNDISPATCHED runs the block in the calling thread up to its first suspension, instead of
        // waiting for a dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            @Suppress("UNCHECKED_CAST")
            CanvasStateUpdater(id, service, card as androidx.compose.runtime.MutableState<CardState>)
            // After the load, holder takes the loaded document, or null when the card is not a
            // success, leaving select and the edit actions nothing to act on.
            holder.value = (card.value as? CardState.Success)?.document
        }
    }

    /**
     * Holder and card change together here, so the edit actions and the drawn canvas see the same
     * state.
     */
    private fun publish(state: EditorState) {
        holder.value = state
        card.value = CardState.Success(state)
    }

    /** Selects the top layer at canvas pixel ([x], [y]), or none; in Background Mode (locked) layers are not selected. */
    fun select(x: Float, y: Float) {
        val state = holder.value as EditorState? ?: return
        // lastOrNull takes the last matching layer in list order. If layers A then B both contain
        // the point, B is selected; a tap on empty canvas sets the selection to null.
        if (!state.locked) publish(state.copy(selectedId = state.layers.lastOrNull { SceneRenderer.layerRect(it.properties).contains(x, y) }?.id))
    }

    fun list(composer: Composer, module: SnapshotState) = column(composer, 0x7f31) {
        row(composer) {
            textButton(composer, ScreenContent(12)) { module.value = ModuleTab.ProjectHome }
            ScreenContent(11).invoke(composer, 0)
            // The banner is created on the server first and opened by the id it returns; on
            // failure the list stays, with the message.
            textButton(composer, ScreenContent(13)) { call { edit(service.newBanner(venueId)) } }
        }
        @Suppress("UNCHECKED_CAST")
        val list = banners.value as List<Banner>?
        if (list == null && message.value == null) progress(composer)
        // Each row's group is keyed by the banner's id, so a row's state follows its banner when
        // the list changes.
        list?.forEach { banner ->
            composer.startReplaceGroup(banner.id)
            row(composer) {
                textButton(composer, banner.name) { edit(banner.id) }
                // After a delete the whole list is loaded again from the server.
                textButton(composer, ScreenContent(14)) { call { service.deleteBanner(banner.id); reload() } }
            }
            composer.end(false)
        }
        (message.value as String?)?.let { showText(it, composer) }
    }

    fun editor(composer: Composer) = column(composer, 0x7f32) {
        val shown = card.value as CardState
        row(composer) {
            textButton(composer, ScreenContent(3)) {
                open.value = null
                reload()
            }
            ScreenContent(2).invoke(composer, 0)
            // While saving is set, progress replaces the save button, so a second save cannot
            // start; call resets it on failure, and saving is handed to the renderer too.
            if (saving.value == true) {
                progress(composer)
            } else if (shown is CardState.Success) {
                textButton(composer, ScreenContent(5)) {
                    saving.value = true
                    call { StoryThumbnailRenderer(holder.value as EditorState, images, RemoteHost(api), open.value as Int, saving).render() }
                }
            }
        }
        when (shown) {
            CardState.Loading -> ScreenContent(0).invoke(composer, 0)
            is CardState.Error -> showText(shown.message, composer)
            is CardState.Success -> {
                row(composer) {
                    textButton(composer, ScreenContent(4)) { grid.value = grid.value != true }
                    // Each pair is a label and an ElementEditAction kind: label 7 runs kind 1, 8
                    // runs 2, 10 runs 3; the lock below runs kind 0.
                    for ((label, kind) in listOf(7 to 1, 8 to 2, 10 to 3)) textButton(composer, ScreenContent(label)) { ElementEditAction(holder, card, kind).perform() }
                    textButton(composer, ScreenContent(9)) { call { uploads.value = service.uploads(venueId) } }
                }
                val lock = ActionBlock { ElementEditAction(holder, card, 0).perform() }
                Buttons.textButton(lock, null, true, null, null, null,
                    { _, c, _ -> ComposeUtils.drawContent(shown.document.locked, lock, c as Composer, 0); ScreenContent(6).invoke(c, 0) }, composer, 0, 2)
                // The factory makes the view once; the update block hands it the current document
                // and grid flag on each recomposition.
                AndroidViews.androidView({ BannerCanvas(it as Context, this) }, SizeModifiers.height(SizeModifiers.fillMaxWidth, 160f),
                    { (it as BannerCanvas).show(shown.document, grid.value == true) }, composer)
                @Suppress("UNCHECKED_CAST")
                (uploads.value as List<Upload>?)?.forEachIndexed { index, upload ->
                    composer.startReplaceGroup(index)
                    textButton(composer, upload.name) {
                        val state = holder.value as EditorState
                        // The chosen upload becomes the canvas's visible image background, and the
                        // uploads list closes.
                        publish(state.copy(canvasSize = state.canvasSize.copy(backgroundImageUrl = upload.url, backgroundMediaType = "image", backgroundVisible = true)))
                        uploads.value = null
                    }
                    composer.end(false)
                }
            }
        }
        (message.value as String?)?.let { showText(it, composer) }
    }

    private fun row(composer: Composer, content: () -> Unit) {
        val node = composer.startNode(0x7f33, "layout")
        node.measurePolicy = MeasurePolicy(MeasurePolicy.ROW, Gravity.CENTER_VERTICAL)
        node.modifier = SizeModifiers.fillMaxWidth
        content()
        composer.end(true)
    }
}

/**
 * The editor's canvas: SceneRenderer draws the state fitted into the view, a grid over it when
 * asked; the images it names load through the image loader, and it draws again as each arrives.
 * A tap selects the layer under it.
 */
internal class BannerCanvas(context: Context, private val states: BannerStates) : View(context) {
    /**
     * Set only through show; onDraw draws nothing while it is null.
     */
    var state: EditorState? = null
        private set
    private var grid = false
    /**
     * The fit of the last draw, kept so a tap maps through the same scale and offset as what is on
     * screen.
     */
    private var fit = CanvasFit(1f, 0f, 0f)
    /**
     * URLs already given to the image loader, so each is prefetched once per view.
     */
    private val requested = HashSet<String>()

    init {
        // A tap is mapped to canvas pixels by undoing the fit: with scale 0.5 and offsetX 20, x
        // 120 becomes (120 - 20) / 0.5 = 200. Returning true takes every touch event, so ACTION_UP
        // arrives.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) states.select((event.x - fit.offsetX) / fit.scale, (event.y - fit.offsetY) / fit.scale)
            true
        }
    }

    /**
     * Blank sources are skipped and HashSet.add's false drops repeats; postInvalidate can redraw
     * from whichever thread completes the load.
     */
    fun show(state: EditorState, grid: Boolean) {
        this.state = state
        this.grid = grid
        (state.layers.map { jsonString(it.properties, "src", "") } + state.canvasSize.backgroundImageUrl)
            .filter { it.isNotBlank() && requested.add(it) }
            .forEach { states.images.prefetch(context, it).invokeOnCompletion { postInvalidate() } }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val state = state ?: return
        val config = state.canvasSize
        // The view's size reaches SizeMath.fit packed in one Long: the width's float bits in the
        // high 32 bits, the height's in the low 32.
        fit = SizeMath.fit(config.width, config.height, (width.toFloat().toRawBits().toLong() shl 32) or height.toFloat().toRawBits().toLong())
        val scope = Canvas2()
        scope.settings.target = CanvasWrapper().also { it.nativeCanvas = canvas }
        SceneRenderer.drawScene(scope, state, fit, states.images, true, 40f, false)
        if (!grid) return
        val paint = Paint().apply { color = Color.WHITE; alpha = 128 }
        val right = fit.offsetX + config.width * fit.scale
        val bottom = fit.offsetY + config.height * fit.scale
        // Nine lines each way split the fitted canvas into tenths: for a fitted width of 300
        // starting at offsetX 10, lines fall at x 40, 70 and so on to 280.
        for (i in 1 until 10) {
            val x = fit.offsetX + (right - fit.offsetX) * i / 10
            val y = fit.offsetY + (bottom - fit.offsetY) * i / 10
            canvas.drawLine(x, fit.offsetY, x, bottom, paint)
            canvas.drawLine(fit.offsetX, y, right, y, paint)
        }
    }
}
