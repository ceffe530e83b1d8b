/*
 * Renders the body of a session screen as a composable lambda that takes content padding, a
 * Composer and change flags. It emits one box that fills the available size, is inset by the
 * padding, and holds one child picked from the captured snapshot states. The choice runs in this
 * order: a loading view while the venue list is null; an error view, an empty-venue view or a
 * venue picker while no venue is chosen; a native module screen for the two native tabs; otherwise
 * a loading, error, setup, built-in or web-session view. The web-session paths keep a remembered
 * token state, filled by a SessionRefresher, and build a request URL from the module key, the
 * encoded venue id, the user id and, in the generic path, the device id.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Implements Function3 so the composer can call it with padding, the Composer and an Integer
 * change mask; invoke always returns Unit.
 */
public final class SessionScreenContent implements Function3<Object, Object, Object, Object> {
    /**
     * Navigator used only when building the venue-select action; a new instance of it makes that
     * action be rebuilt.
     */
    public final AppNavigator navigator;
    /**
     * Supplies the user id that goes into every web-session URL and native screen, and is a key
     * for rebuilding the venue-select action.
     */
    public final Session session;
    /**
     * Repository handed to the refreshers and to the Discover, DeviceSettings, Banners and native
     * screens; a new instance makes the refreshers be rebuilt.
     */
    public final MatrixDelegate repository;
    /**
     * Holds a nullable List used as the venue list. Null means it is not loaded yet, so the
     * loading view is shown; an empty list leads to the error or no-venue view.
     */
    public final SnapshotState members;
    /**
     * Holds the selected Venue, or null while none is chosen. Nearly every branch below first
     * checks this value.
     */
    public final SnapshotState venue;
    public final SnapshotState errorMessage;
    /**
     * State handed to the remembered retry action of the list-level error screen.
     */
    public final SnapshotState onRetry;
    public final SnapshotState onBack;
    /**
     * Holds the current ModuleTab, which decides which module view is shown once a venue is
     * chosen. The venue picker and the generic web view are also given it, so they can change it.
     */
    public final SnapshotState sessionType;
    public final SnapshotState deviceId;
    /**
     * Holds a Number read as an int. It is a key for the token, error and effect states, so any
     * change to it resets those states and restarts loading.
     */
    public final SnapshotState tabIndex;
    public final SnapshotState onNavigate;
    /**
     * Boolean state; while true, every non-native module shows the loading view before any other
     * check.
     */
    public final SnapshotState loading;
    public final SnapshotState webError;
    /**
     * String compared with the selected venue's id to decide whether the setup screen is shown.
     */
    public final SnapshotState ownerEmail;
    public final SnapshotState projects;
    public final SnapshotState onProjectHome;

    public SessionScreenContent(AppNavigator navigator, Session session, MatrixDelegate repository, SnapshotState members, SnapshotState venue, SnapshotState errorMessage, SnapshotState onRetry, SnapshotState onBack, SnapshotState sessionType, SnapshotState deviceId, SnapshotState tabIndex, SnapshotState onNavigate, SnapshotState loading, SnapshotState webError, SnapshotState ownerEmail, SnapshotState projects, SnapshotState onProjectHome) {
        this.navigator = navigator;
        this.session = session;
        this.repository = repository;
        this.members = members;
        this.venue = venue;
        this.errorMessage = errorMessage;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.sessionType = sessionType;
        this.deviceId = deviceId;
        this.tabIndex = tabIndex;
        this.onNavigate = onNavigate;
        this.loading = loading;
        this.webError = webError;
        this.ownerEmail = ownerEmail;
        this.projects = projects;
        this.onProjectHome = onProjectHome;
    }

    /**
     * Runs the composable body. It skips all work when the change flags show that nothing it
     * depends on needs recomposing.
     */
    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        ContentPadding padding = (ContentPadding) paddingArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When the caller has not already said whether padding changed (bits 2 and 4 both clear),
        // the composer is asked, and 4 (changed) or 2 (unchanged) is recorded.
        if ((changed & 6) == 0) {
            changed |= composer.changed(padding) ? 4 : 2;
        }
        // The second argument is false only when the masked flags equal 18, meaning padding is
        // unchanged, bit 16 is set and bit 1 is clear. For example, 18 gives 18 & 0x13 = 18, so
        // the body may skip, while 20 gives 16 and the body runs.
        if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            // The plain fill-max-size modifier is kept apart from the padded one because both
            // web-view calls below reuse it for their own size.
            FillModifier fillModifier = SizeModifiers.fillMaxSize;
            UiModifier paddedModifier = PaddingModifiers.padding(fillModifier, padding);
            MeasurePolicy measurePolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false);
            // Hash of the composition key, stored on the node below so the node can be matched to
            // its place in the composition.
            int compositeKeyHash = Long.hashCode(composer.compositionKey);
            CompositionLocalValues localMap = composer.currentCompositionLocalMap();
            UiModifier materializedModifier = (UiModifier) ModifierFactory.materialize(composer, paddedModifier);
            NodeFactory nodeFactory = UiNodeSetters.constructor;
            // Emit the box node that hosts the screen content
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(UiNodeSetters.setMeasurePolicy, composer, measurePolicy);
            Updater.set(UiNodeSetters.setCompositionLocals, composer, localMap);
            Integer boxedHash = compositeKeyHash;
            Updater.set(UiNodeSetters.setCompositeKeyHash, composer, boxedHash);
            // Runs the node-created hook once, between setting the composite key hash and setting
            // the materialized modifier.
            Updater.initNode(composer, UiNodeSetters.onNodeCreated);
            Updater.set(UiNodeSetters.setModifier, composer, materializedModifier);
            ReadableState membersState = this.members;
            // Labeled block: the error and no-venue branches break out of it so they fall straight
            // to end(true) without going into later checks.
            content: {
                // A null list is checked before anything else, so all later branches can treat the
                // list as loaded.
                if ((List) membersState.getValue() == null) {
                    composer.startReplaceGroup(-205157203);
                    StatusScreens.LoadingScreen(null, composer, 0, 1);
                    composer.end(false);
                } else {
                    ReadableState venueState = this.venue;
                    Venue currentVenue = (Venue) venueState.getValue();
                    // Fallback used wherever the list is null. Later, if the list is not null, the
                    // picker branch replaces it with the real list.
                    List emptyList = CollectionsKt.emptyList();
                    // Sentinel that rememberedValue returns for an empty slot. Each remember block
                    // below compares against it to build its value only once.
                    ComposeSingleton empty = EmptyValue.EMPTY;
                    if (currentVenue == null) {
                        List venues = (List) membersState.getValue();
                        // Both the error and no-venue views need no venue and an empty list; when
                        // an error message is also set, the error view wins.
                        if ((venues == null ? emptyList : venues).isEmpty()) {
                            ReadableState errorState = this.errorMessage;
                            if ((String) errorState.getValue() != null) {
                                composer.startReplaceGroup(-205153482);
                                String message = (String) errorState.getValue();
                                Object retryAction = composer.rememberedValue();
                                // The retry action is made once and kept for all later
                                // recompositions, holding the onRetry state itself and not its
                                // current value.
                                if (retryAction == empty) {
                                    retryAction = new StateAction(3, this.onRetry);
                                    composer.updateRememberedValue(retryAction);
                                }
                                StatusScreens.ErrorScreen(message, (Function0) retryAction, null, composer, 48, 4);
                                composer.end(false);
                                break content;
                            }
                        }
                    }
                    // Reaching here with no venue and an empty list means the error message was
                    // null, so the no-venue view is shown with a back action.
                    Venue venueForEmpty = (Venue) venueState.getValue();
                    SnapshotState onBackState = this.onBack;
                    if (venueForEmpty == null) {
                        List venues = (List) membersState.getValue();
                        if ((venues == null ? emptyList : venues).isEmpty()) {
                            composer.startReplaceGroup(-205147395);
                            Object backAction = composer.rememberedValue();
                            if (backAction == empty) {
                                backAction = new StateAction(4, onBackState);
                                composer.updateRememberedValue(backAction);
                            }
                            ComposeUtils.NoVenueContent((Function0) backAction, composer, 6);
                            composer.end(false);
                            break content;
                        }
                    }
                    Venue selectedVenue = (Venue) venueState.getValue();
                    Session session = this.session;
                    SnapshotState moduleState = this.sessionType;
                    // A null venue here implies a non-empty list, because both empty-list cases
                    // already broke out of the block. The user then picks from the list.
                    if (selectedVenue == null) {
                        composer.startReplaceGroup(-205142847);
                        List venues = (List) membersState.getValue();
                        if (venues != null) {
                            emptyList = venues;
                        }
                        AppNavigator navigator = this.navigator;
                        // Both checks always run, since the result uses a non-short-circuit OR, so
                        // the composer records both instances. The select action is rebuilt when
                        // either the navigator or the session changes.
                        boolean selectChanged = composer.changedInstance(navigator) | composer.changedInstance(session);
                        Object selectAction = composer.rememberedValue();
                        if (selectChanged || selectAction == empty) {
                            // The select action gets the venue and module states so that picking
                            // an entry can write to them. The 8 is passed through as is.
                            VenueSelectAction venueSelectAction = new VenueSelectAction(navigator, session, venueState, moduleState, 8);
                            composer.updateRememberedValue(venueSelectAction);
                            selectAction = venueSelectAction;
                        }
                        Function1 onSelect = (Function1) selectAction;
                        Object backAction = composer.rememberedValue();
                        if (backAction == empty) {
                            backAction = new StateAction(5, onBackState);
                            composer.updateRememberedValue(backAction);
                        }
                        // The list passed here is the real list, since it was put in place of the
                        // empty fallback above when it was not null.
                        ComposeUtils.VenueListSection(emptyList, onSelect, (Function0) backAction, composer, 384);
                        composer.end(false);
                    } else {
                        ModuleTab currentModule = (ModuleTab) moduleState.getValue();
                        ModuleTab nativePrimary = ModuleTab.NativePrimary;
                        MatrixDelegate repository = this.repository;
                        ReadableState deviceIdState = this.deviceId;
                        SnapshotState tabIndexState = this.tabIndex;
                        SnapshotState onNavigateState = this.onNavigate;
                        String fallback = "";
                        // NativePrimary and NativeSecondary skip all web logic and go to the
                        // native module screen in the final else branch.
                        if (currentModule != nativePrimary && (ModuleTab) moduleState.getValue() != ModuleTab.NativeSecondary) {
                            // While loading is true, no module-specific view is built, so no token
                            // state or refresher is remembered on this pass.
                            if ((Boolean) this.loading.getValue()) {
                                composer.startReplaceGroup(-205096275);
                                StatusScreens.LoadingScreen(null, composer, 0, 1);
                                composer.end(false);
                            } else if ((ModuleTab) moduleState.getValue() == ModuleTab.CoAdmins) {
                                composer.startReplaceGroup(-2062914555);
                                ModuleTab tokenModule = (ModuleTab) moduleState.getValue();
                                Venue tokenVenue = (Venue) venueState.getValue();
                                int tokenTab = ((Number) tabIndexState.getValue()).intValue();
                                // The token state is keyed on the module ordinal, the venue and
                                // the tab index. Changing any of them replaces it with a fresh
                                // null state, so an old token is never shown for a new selection.
                                boolean tokenKeysChanged = composer.changed(tokenModule.ordinal()) | composer.changed(tokenVenue) | composer.changed(tokenTab);
                                Object tokenHolder = composer.rememberedValue();
                                if (tokenKeysChanged || tokenHolder == empty) {
                                    tokenHolder = ComposeFactories.mutableStateOf(null);
                                    composer.updateRememberedValue(tokenHolder);
                                }
                                SnapshotState tokenState = (SnapshotState) tokenHolder;
                                ModuleTab effectModule = (ModuleTab) moduleState.getValue();
                                Venue effectVenue = (Venue) venueState.getValue();
                                Integer effectTab = ((Number) tabIndexState.getValue()).intValue();
                                // The refresher is rebuilt only when the token state instance or
                                // the repository changes. It gets no error state here, only the
                                // null third argument.
                                boolean refresherChanged = composer.changed(tokenState) | composer.changedInstance(repository);
                                Object refresherHolder = composer.rememberedValue();
                                if (refresherChanged || refresherHolder == empty) {
                                    refresherHolder = new SessionRefresher(repository, tokenState, null);
                                    composer.updateRememberedValue(refresherHolder);
                                }
                                Function2 refreshBlock = (Function2) refresherHolder;
                                CoroutineContext parentContext = composer.context;
                                // A new effect holder, built on the composer's coroutine context
                                // and the current refresher, is stored only when the module, venue
                                // or tab changes.
                                boolean effectChanged = composer.changed(effectModule) | composer.changed(effectVenue) | composer.changed(effectTab);
                                Object effectHolder = composer.rememberedValue();
                                if (effectChanged || effectHolder == empty) {
                                    effectHolder = new LaunchedEffectImpl(parentContext, refreshBlock);
                                    composer.updateRememberedValue(effectHolder);
                                }
                                // With no separate loading state in this branch, a null token
                                // shows the error screen, including before the refresher has set a
                                // value. The retry action holds the tab-index state, which is one
                                // of the token keys.
                                if ((String) tokenState.getValue() == null) {
                                    composer.startReplaceGroup(-205080984);
                                    Object retryAction = composer.rememberedValue();
                                    if (retryAction == empty) {
                                        retryAction = new StateAction(6, tabIndexState);
                                        composer.updateRememberedValue(retryAction);
                                    }
                                    StatusScreens.ErrorScreen("Couldn't open Co-admins. Check your connection and try again.", (Function0) retryAction, null, composer, 54, 4);
                                    composer.end(false);
                                } else {
                                    composer.startReplaceGroup(-205076582);
                                    // Builds the Co-admins URL from the module key, the
                                    // URI-encoded venue id and the integer user id. Unlike the
                                    // generic branch, device_id is given no value and no platform
                                    // parameter follows.
                                    String moduleKey = ((ModuleTab) moduleState.getValue()).moduleKey;
                                    Venue urlVenue = (Venue) venueState.getValue();
                                    String encodedVenueId = Uri.encode(urlVenue.id);
                                    int userId = session.user.id;
                                    String url = "https://www.studio.example/api/v1/auth/design-session.php?module=" + moduleKey + "&venue_id=" + encodedVenueId + "&user_id=" + userId + "&device_id=";
                                    String token = (String) tokenState.getValue();
                                    // The web view gets the unpadded fill modifier, since the
                                    // enclosing box already applies the padding.
                                    WebSessionScreens.DesignSessionWebView(url, token, fillModifier, null, null, null, null, composer, 384, 120);
                                    composer.end(false);
                                }
                                // Closes the Co-admins group opened at the start of this branch,
                                // after whichever inner group ran.
                                composer.end(false);
                            } else {
                                ReadableState webErrorState = this.webError;
                                // A set web error takes precedence over every view below,
                                // including the setup, Discover, DeviceSettings and Banners
                                // screens.
                                if ((String) webErrorState.getValue() != null) {
                                    composer.startReplaceGroup(-205064741);
                                    String message = (String) webErrorState.getValue();
                                    Object retryAction = composer.rememberedValue();
                                    if (retryAction == empty) {
                                        retryAction = new StateAction(7, tabIndexState);
                                        composer.updateRememberedValue(retryAction);
                                    }
                                    StatusScreens.ErrorScreen(message, (Function0) retryAction, null, composer, 48, 4);
                                    composer.end(false);
                                } else {
                                    String owner = (String) this.ownerEmail.getValue();
                                    Venue ownerVenue = (Venue) venueState.getValue();
                                    // The setup screen appears only when all three hold:
                                    // ownerEmail equals the venue id under
                                    // StringEquality.equalValues, the projects list is empty, and
                                    // the module is ProjectHome. Otherwise Discover and
                                    // DeviceSettings and Banners are tried; everything else falls to the
                                    // generic web session.
                                    if (StringEquality.equalValues(owner, ownerVenue.id) && ((List) this.projects.getValue()).isEmpty() && (ModuleTab) moduleState.getValue() == ModuleTab.ProjectHome) {
                                        composer.startReplaceGroup(-205058672);
                                        Venue setupVenue = (Venue) venueState.getValue();
                                        String venueName = setupVenue.name;
                                        Object setupAction = composer.rememberedValue();
                                        if (setupAction == empty) {
                                            // The setup action holds the onProjectHome state and
                                            // is made only once for the life of this slot.
                                            setupAction = new StateAction(8, this.onProjectHome);
                                            composer.updateRememberedValue(setupAction);
                                        }
                                        ComposeUtils.SetupTvScreen(venueName, (Function0) setupAction, composer, 48);
                                        composer.end(false);
                                    } else if ((ModuleTab) moduleState.getValue() == ModuleTab.Discover) {
                                        composer.startReplaceGroup(-205052127);
                                        CropIcon.DiscoverScreen(repository, session, composer, 8);
                                        composer.end(false);
                                    } else if ((ModuleTab) moduleState.getValue() == ModuleTab.DeviceSettings) {
                                        composer.startReplaceGroup(-205048817);
                                        Venue settingsVenue = (Venue) venueState.getValue();
                                        StringEquality.DeviceSettingsScreen(repository, settingsVenue, composer, 8);
                                        composer.end(false);
                                    } else if ((ModuleTab) moduleState.getValue() == ModuleTab.Banners) {
                                        composer.startReplaceGroup(-205045501);
                                        // Banners also gets the module state, so that screen can
                                        // change the current module.
                                        BannerScreens.Banners(repository, (Venue) venueState.getValue(), moduleState, composer);
                                        composer.end(false);
                                    } else {
                                        // Generic web session: it keeps its own token and error
                                        // states and shows one of an error, a loading view or the
                                        // web view.
                                        composer.startReplaceGroup(-2061418185);
                                        ModuleTab tokenModule = (ModuleTab) moduleState.getValue();
                                        Venue tokenVenue = (Venue) venueState.getValue();
                                        String tokenDevice = (String) deviceIdState.getValue();
                                        int tokenTab = ((Number) tabIndexState.getValue()).intValue();
                                        boolean tokenModuleChanged = composer.changed(tokenModule.ordinal());
                                        // The token state is keyed on module ordinal, venue,
                                        // device id and tab index; a change to any of them resets
                                        // the token to null and shows the loading view until it is
                                        // filled.
                                        boolean tokenKeysChanged = composer.changed(tokenVenue) | tokenModuleChanged | composer.changed(tokenDevice);
                                        boolean tokenChanged = composer.changed(tokenTab) | tokenKeysChanged;
                                        Object tokenHolder = composer.rememberedValue();
                                        if (tokenChanged || tokenHolder == empty) {
                                            tokenHolder = ComposeFactories.mutableStateOf(null);
                                            composer.updateRememberedValue(tokenHolder);
                                        }
                                        SnapshotState tokenState = (SnapshotState) tokenHolder;
                                        ModuleTab errorModule = (ModuleTab) moduleState.getValue();
                                        Venue errorVenue = (Venue) venueState.getValue();
                                        String errorDevice = (String) deviceIdState.getValue();
                                        int errorTab = ((Number) tabIndexState.getValue()).intValue();
                                        // The error state uses the same four keys as the token
                                        // state, so both reset together, and a stale error does
                                        // not outlast a new selection.
                                        boolean errorModuleChanged = composer.changed(errorModule.ordinal());
                                        boolean errorKeysChanged = composer.changed(errorVenue) | errorModuleChanged | composer.changed(errorDevice);
                                        boolean errorChanged = composer.changed(errorTab) | errorKeysChanged;
                                        Object errorHolder = composer.rememberedValue();
                                        if (errorChanged || errorHolder == empty) {
                                            errorHolder = ComposeFactories.mutableStateOf(null);
                                            composer.updateRememberedValue(errorHolder);
                                        }
                                        SnapshotState loadErrorState = (SnapshotState) errorHolder;
                                        // The same four values in the same order form the keys of
                                        // the launched effect, so the refresh restarts under
                                        // exactly the conditions that reset the two states.
                                        Object[] effectKeys = {(ModuleTab) moduleState.getValue(), (Venue) venueState.getValue(), (String) deviceIdState.getValue(), ((Number) tabIndexState.getValue()).intValue()};
                                        // The refresher is rebuilt when the token state, the error
                                        // state or the repository changes, so it always writes
                                        // into the states currently shown.
                                        boolean refresherChanged = composer.changed(tokenState) | composer.changedInstance(repository) | composer.changed(loadErrorState);
                                        Object refresherHolder = composer.rememberedValue();
                                        if (refresherChanged || refresherHolder == empty) {
                                            refresherHolder = new SessionRefresher(repository, tokenState, loadErrorState, null, 2);
                                            composer.updateRememberedValue(refresherHolder);
                                        }
                                        // The effect is launched with the remembered refresher
                                        // block and the four keys.
                                        Effects.launch(effectKeys, (Function2) refresherHolder, composer);
                                        // An error is checked before the token, so a failed load
                                        // shows the error even if a token was set. The retry
                                        // action holds the tab-index state, one of the effect
                                        // keys.
                                        if ((String) loadErrorState.getValue() != null) {
                                            composer.startReplaceGroup(-205015723);
                                            String message = (String) loadErrorState.getValue();
                                            Object retryAction = composer.rememberedValue();
                                            if (retryAction == empty) {
                                                retryAction = new StateAction(9, tabIndexState);
                                                composer.updateRememberedValue(retryAction);
                                            }
                                            StatusScreens.ErrorScreen(message, (Function0) retryAction, null, composer, 48, 4);
                                            composer.end(false);
                                        } else if ((String) tokenState.getValue() == null) {
                                            composer.startReplaceGroup(-205012531);
                                            StatusScreens.LoadingScreen(null, composer, 0, 1);
                                            composer.end(false);
                                        } else {
                                            composer.startReplaceGroup(-2060353676);
                                            String moduleKey = ((ModuleTab) moduleState.getValue()).moduleKey;
                                            Venue urlVenue = (Venue) venueState.getValue();
                                            String encodedVenueId = Uri.encode(urlVenue.id);
                                            int userId = session.user.id;
                                            String deviceIdValue = (String) deviceIdState.getValue();
                                            // A null device id becomes the empty fallback before
                                            // encoding. For example, venue id "a b", user id 7 and
                                            // no device id give
                                            // venue_id=a%20b&user_id=7&device_id=&native_platform=android.
                                            String encodedDeviceId = Uri.encode(deviceIdValue != null ? deviceIdValue : fallback);
                                            String url = "https://www.studio.example/api/v1/auth/design-session.php?module=" + moduleKey + "&venue_id=" + encodedVenueId + "&user_id=" + userId + "&device_id=" + encodedDeviceId + "&native_platform=android";
                                            String token = (String) tokenState.getValue();
                                            // Both callbacks are made once and hold the navigate
                                            // and module states, so the web view can report
                                            // navigation and switch modules.
                                            Object navigateCallback = composer.rememberedValue();
                                            if (navigateCallback == empty) {
                                                navigateCallback = new StateCallback(15, onNavigateState);
                                                composer.updateRememberedValue(navigateCallback);
                                            }
                                            Function1 onNavigateCallback = (Function1) navigateCallback;
                                            Object moduleCallback = composer.rememberedValue();
                                            if (moduleCallback == empty) {
                                                moduleCallback = new StateCallback(13, moduleState);
                                                composer.updateRememberedValue(moduleCallback);
                                            }
                                            // Unlike the Co-admins view, this web view gets both
                                            // callbacks.
                                            WebSessionScreens.DesignSessionWebView(url, token, fillModifier, null, null, onNavigateCallback, (Function1) moduleCallback, composer, 1769856, 24);
                                            composer.end(false);
                                        }
                                        // Closes the generic web-session group after whichever of
                                        // its three inner groups ran.
                                        composer.end(false);
                                    }
                                }
                            }
                        } else {
                            // Two nested groups are opened here, and both are closed right after
                            // the native screen call, in the reverse order.
                            composer.startReplaceGroup(-2064039328);
                            composer.startReplaceGroup(-2064000299);
                            Venue nativeVenue = (Venue) venueState.getValue();
                            int userId = session.user.id;
                            ModuleTab nativeModule = (ModuleTab) moduleState.getValue();
                            String deviceIdValue = (String) deviceIdState.getValue();
                            // A null device id is passed as an empty string, so the native screen
                            // always gets a non-null String.
                            if (deviceIdValue == null) {
                                deviceIdValue = "";
                            }
                            int tab = ((Number) tabIndexState.getValue()).intValue();
                            Object navigateCallback = composer.rememberedValue();
                            if (navigateCallback == empty) {
                                navigateCallback = new StateCallback(14, onNavigateState);
                                composer.updateRememberedValue(navigateCallback);
                            }
                            // The native screen gets the repository, venue, user id, module,
                            // device id, tab index and a callback that is made once and holds the
                            // navigate state.
                            NativeModuleScreens.NativeModuleScreen(repository, nativeVenue, userId, nativeModule, deviceIdValue, tab, (Function1) navigateCallback, composer, 1572872);
                            composer.end(false);
                            composer.end(false);
                        }
                    }
                }
            }
            // Closes the box node started before the branches. Every path, including the early
            // breaks out of the labeled block, arrives here.
            composer.end(true);
        } else {
            // When nothing changed, the composer skips this group and keeps the children composed
            // last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
