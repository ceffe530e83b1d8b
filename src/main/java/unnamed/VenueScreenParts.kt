package unnamed

import android.view.Gravity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The tabs of the venue scaffold's top bar. */
enum class VenueTab(val label: String) {
    DEFAULT("Venue"),
    SCREENS("TV screens"),
}

/**
 * The venue scaffold's top bar: a row with a button per tab, which selects it (the selected one is
 * disabled), and the action button that calls onActionChange.
 */
class VenueTopBar(val onActionChange: ActionBlock, val tab: SnapshotState, val id: Int) : ComposableContent {
    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        val row = composer.startNode(0x5e01, "layout")
        row.measurePolicy = MeasurePolicy(MeasurePolicy.ROW, Gravity.CENTER_VERTICAL)
        row.modifier = SizeModifiers.fillMaxWidth
        val selected = tab.value
        for (entry in VenueTab.entries) {
            composer.startReplaceGroup(entry.ordinal)
            Buttons.textButton({ tab.value = entry }, null, entry != selected, null, null, null,
                { _, c, _ -> showText(entry.label, c) }, composer, 0, 506)
            composer.end(false)
        }
        Buttons.textButton(onActionChange, null, false, null, null, null, MessageButtonFunction(4), composer, 0, 510)
        composer.end(true)
        return Unit
    }
}

/**
 * The venue scaffold's body inside its padding: the default tab shows the selected tab's name and
 * the block's number; another tab shows the coming-soon content.
 */
class VenueScaffoldBody(
    val selectedTab: String,
    val blockIndex: Int,
    val client: SignageClient,
    val comingSoonContent: ComposableFunction,
    val tab: SnapshotState,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val composer = second as Composer
        val column = composer.startNode(0x5e02, "layout")
        column.measurePolicy = ColumnPolicy(Gravity.START)
        column.modifier = if (first is ContentPadding) PaddingModifiers.padding(SizeModifiers.fillMaxSize, first) else SizeModifiers.fillMaxSize
        if (tab.value == VenueTab.DEFAULT) {
            composer.startReplaceGroup(1)
            showText(selectedTab, composer)
            showText("Block ${blockIndex + 1}", composer)
            composer.end(false)
        } else {
            composer.startReplaceGroup(2)
            composer.compose(comingSoonContent, null)
            composer.end(false)
        }
        composer.end(true)
        return Unit
    }
}

/** Composes VenueScaffold again with its arguments and change bits. */
class VenueScaffoldUpdate(
    val client: SignageClient,
    val blockIndex: Int,
    val selectedTab: String,
    val onActionChange: ActionBlock,
    val comingSoonContent: ComposableFunction,
    val changed: Int,
) : ComposableContent {
    override fun invoke(first: Any?, second: Any?): Any? {
        SignagePairingScreens.VenueScaffold(client, blockIndex, selectedTab, onActionChange, comingSoonContent, first as UiComposer, changed or 1)
        return Unit
    }
}

/** Loads the user's venues into the state; a failed load leaves the list empty. */
class LoadVenuesEffect(val id: Int, completion: Continuation<*>?, val client: SignageClient, val venues: SnapshotState) : SuspendEffect() {
    override suspend fun run(scope: CoroutineScope) {
        venues.value = (client.venues() as? ApiResult.Success)?.data ?: emptyList<Venue>()
    }
}

/** The lazy list's items: a full-width button per venue, which calls onSelect with it. */
class VenueItems(val venues: List<*>, val onSelect: ComposableFunction, val id: Int) : ComposableFunction {
    override fun invoke(scope: Any?): Any? {
        (scope as LazyListScope).items(venues, { venue, composer, _ ->
            Buttons.button({ onSelect.invoke(venue) }, SizeModifiers.fillMaxWidth, false, null, null, null, null, null,
                { _, c, _ -> showText((venue as Venue).name, c) }, composer as Composer, 48, 508)
        })
        return Unit
    }
}

/** Composes VenueListScreen again with its arguments and change bits. */
class VenueListContent(val client: SignageClient, val onRefresh: ActionBlock, val onSelect: ComposableFunction, val changed: Int, val id: Int) :
    ComposableContent {
    override fun invoke(first: Any?, second: Any?): Any? {
        SignagePairingScreens.VenueListScreen(client, onRefresh, onSelect, first as UiComposer, changed or 1)
        return Unit
    }
}
