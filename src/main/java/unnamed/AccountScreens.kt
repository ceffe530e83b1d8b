package unnamed

import android.view.Gravity
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * The account's screens by [page]: sign in, register and the licence; and the session's top-bar
 * menu, whose last items (the licence, account deletion, sign-out) are the account's too.
 */
internal class AccountScreens(private val viewModel: AuthViewModel) {
    private val scope = viewModel.viewModelScope
    private val name = ComposeFactories.mutableStateOf("")
    private val userName = ComposeFactories.mutableStateOf("")
    private val password = ComposeFactories.mutableStateOf("")
    private val message = ComposeFactories.mutableStateOf(null)
    private val menuOpen = ComposeFactories.mutableStateOf(false)
    private val confirmingDeletion = ComposeFactories.mutableStateOf(false)

    /** The page shown in place of sign-in or the session: [REGISTER], [LICENCE], [PODIUM], or null for none. */
    val page = ComposeFactories.mutableStateOf(null)
    private val podium = PodiumCamera({ CameraOpener() }, PodiumCamera.BACK_CAMERA) { open(null) }

    /** A new session: the typed password, the message, the menu and its dialog go. */
    fun reset() {
        password.value = ""
        message.value = null
        menuOpen.value = false
        confirmingDeletion.value = false
    }

    /** Closes the open page; false when there is none. */
    fun back(): Boolean {
        if (page.value == null) return false
        open(null)
        return true
    }

    private fun open(to: Int?) {
        message.value = null
        page.value = to
    }

    fun screen(composer: Composer) {
        composer.startReplaceGroup(0x5f10 + (page.value as Int? ?: 0))
        when (page.value) {
            REGISTER -> register(composer)
            LICENCE -> licence(composer)
            PODIUM -> podium.screen(composer)
            else -> signIn(composer)
        }
        composer.end(false)
    }

    /** Sign in by e-mail or user name and password; recover the password by what the first field holds. */
    private fun signIn(composer: Composer) = column(composer, 0x5f13) {
        showText("Aktif Masjid", composer)
        field(composer, ScreenContent(22), userName, null)
        field(composer, "Password", password, ScreenContent(23))
        button(composer, "Sign in") { run(message) { viewModel.signIn(text(userName), text(password)) } }
        button(composer, "Forgot password") {
            run(message) {
                viewModel.recoverPassword(text(userName))
                message.value = "A new password was sent to ${text(userName)}."
            }
        }
        button(composer, "Register") { open(REGISTER) }
        button(composer, MessageButtonFunction(5)) { open(LICENCE) }
        (message.value as String?)?.let { showText(it, composer) }
    }

    /** A new account by full name and e-mail address, its user name too; the password comes by mail. */
    private fun register(composer: Composer) = column(composer, 0x5f14) {
        textButton(composer, ScreenContent(27)) { open(null) }
        field(composer, ScreenContent(26), name, null)
        field(composer, ScreenContent(28), userName, null)
        button(composer, "Register") {
            run(message) {
                viewModel.register(text(name), text(userName))
                open(null)
                message.value = "Your account was created. Your password was sent to ${text(userName)}."
            }
        }
        (message.value as String?)?.let { showText(it, composer) }
    }

    /** The licence's title and the way back; the app holds no licence text. */
    private fun licence(composer: Composer) = column(composer, 0x5f15) {
        ScreenContent(24).invoke(composer, 0)
        textButton(composer, ScreenContent(25)) { open(null) }
    }

    /**
     * The more icon and, opened, the items of `MessageButtonFunction` 0 to 7: three modules, the
     * podium camera, the pairing flow, the licence, account deletion (asked first)
     * and sign-out. A failure goes to [failure].
     */
    fun menu(composer: Composer, module: SnapshotState, pairing: SnapshotState, failure: SnapshotState) {
        val row = composer.startNode(0x5f20, "layout")
        row.measurePolicy = MeasurePolicy(MeasurePolicy.ROW, Gravity.END)
        row.modifier = SizeModifiers.fillMaxWidth
        textButton(composer, ScreenContent(18)) { menuOpen.value = !(menuOpen.value as Boolean) }
        composer.end(true)
        if (menuOpen.value as Boolean) {
            val items = listOf({ module.value = ModuleTab.CoAdmins }, { module.value = ModuleTab.DeviceSettings },
                { module.value = ModuleTab.NativeSecondary }, { open(PODIUM) }, { pairing.value = "" }, { open(LICENCE) },
                { confirmingDeletion.value = true }, { viewModel.sessionStore.clearSession() })
            val column = composer.startNode(0x5f16, "layout")
            column.measurePolicy = MeasurePolicy(MeasurePolicy.COLUMN, Gravity.END)
            items.forEachIndexed { index, item ->
                textButton(composer, MessageButtonFunction(index)) { menuOpen.value = false; item() }
            }
            composer.end(true)
        }
        if (!(confirmingDeletion.value as Boolean)) return
        Dialogs.alertDialog({ confirmingDeletion.value = false },
            { _: Any?, c: Any?, _: Any? -> textButton(c as Composer, MessageButtonFunction(14)) { confirmingDeletion.value = false; run(failure) { viewModel.deleteAccount() } } }, null,
            { _: Any?, c: Any?, _: Any? -> textButton(c as Composer, MessageButtonFunction(17)) { confirmingDeletion.value = false } },
            null, MessageButtonFunction(6), null, null, 0L, 0L, 0L, 0L, null, composer, 0, 0)
    }

    /** Runs [call] in the view model's scope; its failure's message goes to [message]. */
    private fun run(message: SnapshotState, call: suspend () -> Unit) {
        scope.launch {
            try {
                call()
            } catch (e: IllegalStateException) {
                message.value = e.message
            } catch (e: IOException) {
                message.value = "Couldn't reach the server. Check your connection and try again."
            }
        }
    }

    companion object {
        const val REGISTER = 1
        const val LICENCE = 2
        const val PODIUM = 3
    }
}

/** [state]'s text, trimmed. */
internal fun text(state: SnapshotState) = (state.value as String).trim()

/** A text field of the full width, with its label and leading icon, showing and setting [state]'s text. */
internal fun field(composer: Composer, label: Any, state: SnapshotState, leadingIcon: ScreenContent?) =
    TextFields.textField(state.value as String, ComposableFunction { state.value = it }, SizeModifiers.fillMaxWidth, false, null,
        slot(label), null, leadingIcon, null, null, null, true, 0, 0, null, null, composer, 0, 0, 0)

/** A button of the full width. */
internal fun button(composer: Composer, label: Any, onClick: () -> Unit) =
    Buttons.button({ onClick() }, SizeModifiers.fillMaxWidth, true, null, null, null, null, null, slot(label), composer, 0, 0)

/** A text button showing [label] (see [slot]). */
internal fun textButton(composer: Composer, label: Any, enabled: Boolean = true, onClick: () -> Unit) =
    Buttons.textButton({ onClick() }, null, enabled, null, null, null, slot(label), composer, 0, 2)

/** Slot content: a composable lambda as it is, a [ComposableContent] composed, or a text shown. */
internal fun slot(label: Any): (Any?, Any?, Any?) -> Any? = when (label) {
    is Function3<*, *, *, *> -> label as (Any?, Any?, Any?) -> Any?
    is ComposableContent -> { _, c, _ -> label.invoke(c, 0) }
    else -> { _, c, _ -> showText(label as String, c) }
}

/** The scaffold's bottom bar: the two modules the app shows itself, by their titles. */
internal fun moduleBar(composer: Composer, module: SnapshotState) {
    val row = composer.startNode(0x5f17, "layout")
    row.measurePolicy = MeasurePolicy(MeasurePolicy.ROW, Gravity.CENTER)
    row.modifier = SizeModifiers.fillMaxWidth
    for (tab in listOf(ModuleTab.ProjectHome, ModuleTab.Discover)) {
        textButton(composer, tab.title) { module.value = tab }
    }
    composer.end(true)
}
