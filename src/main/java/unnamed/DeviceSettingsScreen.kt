package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The states of Device Settings for one venue and its calls: a setting change (kind 3), the save
 * (saveSettings under the screen's guard) and the password change (kind 1). They run in a scope
 * that ends when the screen leaves.
 */
internal class DeviceSettings(private val repository: MatrixDelegate, private val venue: Venue, context: CoroutineContext) : RememberObserver {
    private val scope = CoroutineScope(context + SupervisorJob())
    private val guard = ExclusiveGuard()

    /** The venue's settings by key: none at first, each change merged in. */
    val values = ComposeFactories.mutableStateOf(emptyMap<String, String>())
    val changeError = ComposeFactories.mutableStateOf(null)

    /** The key of the change being sent, or null. */
    val changing = ComposeFactories.mutableStateOf(null)
    val key = ComposeFactories.mutableStateOf("")
    val value = ComposeFactories.mutableStateOf("")
    val name = ComposeFactories.mutableStateOf(venue.name)

    /** The saved settings as shown: the saved text, put back when a save fails. */
    val saved = ComposeFactories.mutableStateOf("")
    val status = ComposeFactories.mutableStateOf("")
    val saveError = ComposeFactories.mutableStateOf("")
    val saving = ComposeFactories.mutableStateOf(false)
    val current = ComposeFactories.mutableStateOf("")
    val password = ComposeFactories.mutableStateOf("")
    val passwordText = ComposeFactories.mutableStateOf(null)
    val passwordDone = ComposeFactories.mutableStateOf(false)
    val passwordError = ComposeFactories.mutableStateOf(null)

    /** Sends the typed value of the typed setting; the venue's id names its settings. */
    fun change() {
        val change = SettingChange(Setting(text(key)), text(value))
        changing.value = change.setting.key
        Helpers.launch(scope, null, null, SuspendStateMachine(change, changeError, repository.api, venue.id, values, changing, null), 3)
    }

    /** Shows the settings as saved and saves them with the venue's name; a save started meanwhile takes over from this one. */
    @Suppress("UNCHECKED_CAST")
    fun save() {
        val original = saved.value as String
        val settings = JSONObject(values.value as Map<*, *>).toString()
        saved.value = settings
        status.value = ""
        saveError.value = ""
        saving.value = true
        scope.launch {
            guard.runExclusive(GuardPriority.Default, repository.api.client) {
                saveSettings(original, this, venue.id, text(name), settings, status as MutableState<String>, saved as MutableState<String>,
                    saveError as MutableState<String>, saving as MutableState<Boolean>)
            }
        }
    }

    fun changePassword() {
        passwordDone.value = false
        passwordError.value = null
        Helpers.launch(scope, null, null, SuspendStateMachine(repository.api, text(current), text(password), passwordText, passwordDone, passwordError, null, 1), 3)
    }

    override fun onRemembered() {}

    override fun onForgotten() = scope.cancel()
}

/** Device Settings below the venue's devices: its settings and their change, the save, and the password change. */
internal fun deviceSettings(repository: MatrixDelegate, venue: Venue, composer: Composer) {
    composer.startReplaceGroup(0x7f28)
    with(remembered(composer, composer.changed(venue)) { DeviceSettings(repository, venue, composer.context) } as DeviceSettings) {
        @Suppress("UNCHECKED_CAST")
        (values.value as Map<String, String>).forEach { (k, v) -> showText("$k: $v", composer) }
        field(composer, "Setting", key, null)
        field(composer, "Value", value, null)
        if (changing.value == null) button(composer, "Change") { change() } else progress(composer)
        (changeError.value as String?)?.let { showText(it, composer) }
        field(composer, "Masjid name", name, null)
        button(composer, "Save") { save() }
        if (saving.value as Boolean) progress(composer)
        (saved.value as String).takeIf { it.isNotEmpty() }?.let { showText("Saved: $it", composer) }
        listOf(status.value as String, saveError.value as String).filter { it.isNotEmpty() }.forEach { showText(it, composer) }
        field(composer, "Current password", current, null)
        field(composer, "New password", password, null)
        button(composer, "Change password") { changePassword() }
        ((if (passwordDone.value as Boolean) passwordText.value else passwordError.value) as String?)?.let { showText(it, composer) }
    }
    composer.end(false)
}
