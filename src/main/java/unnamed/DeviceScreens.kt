package unnamed

import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The native tabs' TV device screens: Beacon Screen devices (the venue's active devices, their
 * commands and deactivation) and Remove inactive devices (reactivate or remove). Each reloads its
 * list when the tab count or its own count of changes moves, and shows the last outcome's message.
 */
object DeviceScreens {
    /** The commands a device takes: the label that offers each and the mode it sends as its action. */
    private val COMMANDS = listOf(22 to "dark_screen", 23 to "resume", 24 to "restart", 26 to "restart_app")

    /** Each active device with its commands, sent once OK is given, and its deactivation, asked first. */
    fun beaconDevices(repository: MatrixDelegate, venue: Venue, tab: Int, composer: Composer) =
        screen(composer, 0x7f25, venue, ModuleTab.NativePrimary) { scope, message, refresh ->
            val pending = remember(composer, null)
            val deactivating = remember(composer, null)
            val busy = remember(composer, false)
            SessionScreens.devices(repository, venue.id, tab + refresh.value as Int, composer, null) { list ->
                val devices = list.devices(true)
                if (devices.isEmpty()) MessageButtonFunction(21).invoke(null, composer, 0)
                for (device in devices) {
                    showText(device.name, composer)
                    for ((label, mode) in COMMANDS) button(composer, label, true) { pending.value = PendingCommand(device, mode) }
                    button(composer, 25, true) { deactivating.value = device }
                }
            }
            (pending.value as PendingCommand?)?.let { command ->
                dialog(composer, COMMANDS.first { it.second == command.mode }.first, command.device, 18, true, {
                    pending.value = null
                    scope.launch {
                        message.value = safeApiCall { repository.api.control(request(venue.id, command)) }.failureMessage
                    }
                }, 20) { pending.value = null }
            }
            (deactivating.value as Device?)?.let { device ->
                val onDeactivated = Runnable { deactivating.value = null; refresh.value = refresh.value as Int + 1 }
                @Suppress("UNCHECKED_CAST")
                val deactivate = SuspendStateMachine(onDeactivated, busy, repository.api, device, DeviceOptions(venue.id), message, null) as suspend CoroutineScope.() -> Unit
                dialog(composer, 25, device, 28, !(busy.value as Boolean), { scope.launch(block = deactivate) }, 27) { deactivating.value = null }
            }
        }

    /** Each inactive device, to reactivate or to remove (the delete icon), under what the list holds. */
    fun inactiveDevices(repository: MatrixDelegate, venue: Venue, tab: Int, composer: Composer) =
        screen(composer, 0x7f28, venue, ModuleTab.NativeSecondary) { scope, message, refresh ->
            val action = remember(composer, null)
            MessageButtonFunction(12).invoke(null, composer, 0)
            SessionScreens.devices(repository, venue.id, tab + refresh.value as Int, composer, MessageButtonFunction(13)) { list ->
                val devices = list.devices(false)
                if (devices.isEmpty()) MessageButtonFunction(15).invoke(null, composer, 0)
                for (device in devices) {
                    val apply = { name: String ->
                        action.value = name
                        scope.launch { applyVenueState(refresh, message, device, action, { Unit }, action, repository.api, venue) }
                    }
                    showText(device.name, composer)
                    button(composer, 16, action.value == null) { apply("activate") }
                    textButton(composer, { _: Any?, c: Any?, _: Any? -> IconComposables.icon(DeleteIcons.`delete$Composable`(), "Remove", null, 0L, c as Composer, 48, 12) },
                        action.value == null) { apply("remove") }
                }
            }
        }

    /** The venue's name, the tab's title and the last message above [content], which gets a scope for its calls, the message and the count of changes. */
    private fun screen(composer: Composer, key: Int, venue: Venue, module: ModuleTab, content: (CoroutineScope, SnapshotState, SnapshotState) -> Unit) = column(composer, key) {
        val message = remember(composer, null)
        val refresh = remember(composer, 0)
        showText(venue.name, composer)
        showText(module.title, composer)
        (message.value as String?)?.let { showText(it, composer) }
        content(CoroutineScope(composer.context), message, refresh)
    }

    /** A state kept at this place of the composition, first holding [initial]. */
    private fun remember(composer: Composer, initial: Any?) = remembered(composer, false) { ComposeFactories.mutableStateOf(initial) } as SnapshotState

    private fun button(composer: Composer, label: Int, enabled: Boolean, onClick: () -> Unit) =
        textButton(composer, MessageButtonFunction(label), enabled, onClick)

    /** A dialog titled by the label [title] about the device: [confirm] runs [onConfirm] when [enabled]; [dismiss] runs [onDismiss]. */
    private fun dialog(composer: Composer, title: Int, device: Device, confirm: Int, enabled: Boolean, onConfirm: () -> Unit, dismiss: Int, onDismiss: () -> Unit) =
        Dialogs.alertDialog({ onDismiss() }, { _: Any?, c: Any?, _: Any? -> button(c as Composer, confirm, enabled, onConfirm) }, null,
            { _: Any?, c: Any?, _: Any? -> button(c as Composer, dismiss, true, onDismiss) }, null, MessageButtonFunction(title),
            { _: Any?, c: Any?, _: Any? -> showText(device.name, c) }, null, 0L, 0L, 0L, 0L, null, composer, 0, 0)

    /**
     * The request of [command] in the venue, with the fields its mode carries, timed now: dark
     * screen is enabled at its dark time, resume disables it at its resume time, restart is
     * enabled at its restart time; restarting the app carries none.
     */
    private fun request(venueId: String, command: PendingCommand): DeviceControlRequest {
        val mode = command.mode
        val now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES).toString()
        return DeviceControlRequest(0xff, venueId, command.device.id, mode, if (mode == "dark_screen") true else if (mode == "resume") false else null,
            now.takeIf { mode == "dark_screen" }, now.takeIf { mode == "resume" }, true.takeIf { mode == "restart" }, now.takeIf { mode == "restart" })
    }
}
