package unnamed

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The app's root: signed out, the account screens; signed in, the session screen in its scaffold
 * (the menu above it, the modules' bar below), the pairing flow that "Link another TV" opens, the licence or the podium camera.
 */
class AppRoot(private val activity: Activity, private val viewModel: AuthViewModel) : ComposableContent {
    private val scope = viewModel.viewModelScope
    private val account = AccountScreens(viewModel)

    /** The signed-in session's screen and states, or null while signed out. */
    private val signedIn = ComposeFactories.mutableStateOf(null)

    init {
        scope.launch {
            viewModel.user.collect { state ->
                val session = (state as? SessionState.Active)?.session
                if (session == null) {
                    signedIn.value = null
                } else if ((signedIn.value as SignedIn?)?.session != session) {
                    account.reset()
                    signedIn.value = SignedIn(session).also { it.reloadVenues() }
                }
            }
        }
    }

    /** Closes an account page or the pairing flow, or leaves the venue; false when there is nothing to close. */
    fun back(): Boolean {
        if (account.back()) return true
        val states = signedIn.value as SignedIn? ?: return false
        when {
            states.pairing.value != null -> states.pairing.value = null
            states.venue.value != null -> states.venue.value = null
            else -> return false
        }
        return true
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as UiComposer
        val states = signedIn.value as SignedIn?
        states?.loadDevices(composer)
        composer.startReplaceGroup(if (states == null || account.page.value != null) 0x5f01 else if (states.pairing.value == null) 0x5f02 else 0x5f03)
        when {
            states == null || account.page.value != null -> account.screen(composer)
            states.pairing.value == null -> ComposeFactories.scaffold(null, { _: Any?, _: Any?, _: Any? -> states.topBar(composer) },
                { _: Any?, _: Any?, _: Any? -> if (states.venue.value != null) moduleBar(composer, states.module) }, null, null, 0, 0L, 0L, null,
                states.content, composer, 0, 0)
            else -> states.pairingFlow(composer)
        }
        composer.end(false)
        return Unit
    }

    /** The states of one signed-in session, the session screen over them and the pairing flow. */
    private inner class SignedIn(val session: Session) {
        val client = HttpClient(viewModel.sessionStore)
        val api = ApiClient(client)
        val prefs = DevicePrefs(activity)
        val signage = SignageClient(client)
        val pendingVenueId = ComposeFactories.mutableStateOf(null)
        val members = ComposeFactories.mutableStateOf(null)
        val venue = ComposeFactories.mutableStateOf(null)
        val errorMessage = ComposeFactories.mutableStateOf(null)
        val module = ComposeFactories.mutableStateOf(ModuleTab.ProjectHome)
        val deviceId = ComposeFactories.mutableStateOf(null)
        val tabIndex = ComposeFactories.mutableStateOf(0)
        val loading = ComposeFactories.mutableStateOf(false)
        val webError = ComposeFactories.mutableStateOf(null)
        val ownerEmail = ComposeFactories.mutableStateOf(null)
        val projects = ComposeFactories.mutableStateOf(emptyList<Any>())
        val message = ComposeFactories.mutableStateOf(null)

        /** Null while the pairing flow is closed; "" on the code screen; else the code being paired. */
        val pairing = ComposeFactories.mutableStateOf(null)

        /** The venue list's loads in the pairing flow. */
        val venueLoads = ComposeFactories.mutableStateOf(0)

        val content = SessionScreenContent(AppNavigator(prefs), session, MatrixDelegate(api), members, venue, errorMessage,
            ComposeFactories.mutableStateOf({ reloadVenues() }), ComposeFactories.mutableStateOf({ activity.onBackPressed() }), module, deviceId, tabIndex,
            ComposeFactories.mutableStateOf({ value: Any? -> navigate(value as String) }), loading, webError, ownerEmail, projects, ComposeFactories.mutableStateOf({ pairing.value = "" }))

        fun reloadVenues() {
            errorMessage.value = null
            members.value = null
            scope.launch { loadVenues(pendingVenueId, members, errorMessage, session, prefs, venue, module, api) }
        }

        /** A link the web session follows may name a venue: it becomes the venue. A device id selects the device. */
        fun navigate(target: String) {
            if ("://" in target) {
                SignagePairingScreens.handleSignageUrl(Uri.parse(target), true) { id -> openVenue(id as String) }
                return
            }
            deviceId.value = target
        }

        /** Opens the venue and loads its devices again, as a retry does: a TV may have been paired with it. */
        fun openVenue(id: String) {
            tabIndex.value = tabIndex.value as Int + 1
            pendingVenueId.value = id
            reloadVenues()
        }

        /** The menu and the last message. */
        fun topBar(composer: Composer) {
            account.menu(composer, module, pairing, message)
            (message.value as String?)?.let { showText(it, composer) }
        }

        /**
         * The code screen (typed or scanned), the venue list (its refresh shows it afresh, which
         * loads the venues again), then the connection for the code and the chosen venue; the
         * activated venue is opened.
         */
        fun pairingFlow(composer: UiComposer) {
            val code = pairing.value as String
            if (code.isEmpty()) {
                SignagePairingScreens.PairingCodeScreen(ComposableFunction { scanned ->
                    signage.pendingCode = scanned as String
                    signage.pendingVenueId = null
                    pairing.value = scanned
                }, composer, 0)
            } else if (signage.pendingVenueId == null) {
                composer.startReplaceGroup(venueLoads.value as Int)
                SignagePairingScreens.VenueListScreen(signage, ActionBlock { venueLoads.value = venueLoads.value as Int + 1 },
                    ComposableFunction { signage.pendingVenueId = (it as Venue).id }, composer, 0)
                composer.end(false)
            } else {
                SignagePairingScreens.ConnectionScreen(code, signage, false, ComposableFunction { id ->
                    pairing.value = null
                    openVenue(id as String)
                }, composer, 0)
            }
        }

        /**
         * Loads the chosen venue's TV devices into projects, and its id into ownerEmail, while
         * loading is set: a venue with no TV shows the TV setup. Again when the tab count changes.
         */
        fun loadDevices(composer: Composer) {
            val chosen = venue.value as Venue? ?: return
            Effects.launch(arrayOf(chosen, tabIndex.value), object : ScopeTask() {
                override suspend fun run(scope: CoroutineScope): Any? {
                    loading.value = true
                    (safeApiCall { api.devices(chosen.id) } as? ApiResult.Success)?.let {
                        projects.value = it.data.items
                        ownerEmail.value = chosen.id
                    }
                    loading.value = false
                    return Unit
                }
            }, composer)
        }
    }
}
