package unnamed

/** Passes a scanned code on to the screen's onCodeValid; [id] is the compiled lambda's number. */
class CodeForwarder(val id: Int, val onCodeValid: ComposableFunction) : ComposableFunction {
    override fun invoke(code: Any?): Any? = onCodeValid.invoke(code)
}

/** Writes each new value into the state, as a text field's onValueChange. */
class StateSetter(val id: Int, val state: SnapshotState) : ComposableFunction {
    override fun invoke(value: Any?): Any? {
        state.value = value
        return Unit
    }
}

/** Submits the typed code: onCodeValid gets the code state's value at the click. */
class SubmitCodeAction(val onCodeValid: ComposableFunction, val id: Int, val code: ReadableState) : ActionBlock {
    override fun perform(): Any? = onCodeValid.invoke(code.value)
}

/** Composes PairingCodeScreen again with its callback and change bits. */
class PairingCodeRestart(val changed: Int, val onCodeValid: ComposableFunction) : ComposableContent {
    override fun invoke(first: Any?, second: Any?): Any? {
        SignagePairingScreens.PairingCodeScreen(onCodeValid, first as UiComposer, changed or 1)
        return Unit
    }
}

/** The fixed content slots of the pairing screens: labels, the dialog's title, and the view host. */
object PairingSlots {
    @JvmField
    val codeFieldLabel: ComposableSlot = textSlot("8-digit code")

    @JvmField
    val pairButtonContent: (Any?, Any?, Any?) -> Any? = label("Pair TV")

    @JvmField
    val createVenueButtonContent: (Any?, Any?, Any?) -> Any? = MessageButtonFunction(11)

    @JvmField
    val errorActionLabel: (Any?, Any?, Any?) -> Any? = label("Retry")

    @JvmField
    val loadErrorActionLabel: (Any?, Any?, Any?) -> Any? = label("Reload")

    @JvmField
    val retryActionLabel: (Any?, Any?, Any?) -> Any? = MessageButtonFunction(8)

    @JvmField
    val secondaryActionLabel: (Any?, Any?, Any?) -> Any? = label("Start again")

    @JvmField
    val dialogTitle: ComposableSlot = textSlot("Activation")

    /** The view the factory makes, shown in the layout; the change bits and defaults are not used. */
    @JvmStatic
    fun androidView(factory: ComposableFunction, modifier: Modifier?, update: ComposableFunction?, composer: Composer, changed: Int, defaults: Int) {
        AndroidViews.androidView(factory, modifier, update, composer)
    }

    private fun label(text: String) = { _: Any?, composer: Any?, _: Any? -> showText(text, composer) }

    private fun textSlot(text: String) = object : ComposableSlot {
        override fun invoke(first: Any?, second: Any?): Any? = showText(text, first)
    }
}

/** A plain text node. */
internal fun showText(text: String, composer: Any?): Any {
    TextFunctions.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer as Composer, 6, 0, 262142)
    return Unit
}
