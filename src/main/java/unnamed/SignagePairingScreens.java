/*
 * Builds the Compose screens that pair a TV with a venue, and turns URLs seen during pairing into
 * a venue id. A code is taken from a QR scan or typed digits and passed to a callback. A
 * connection screen then runs a pairing effect that fills remembered session-URL and error states,
 * and hosts a WebView for the session URL once it is known. Each composable reads its remembered
 * slots in a fixed order, so remember calls can only be moved or added together with matching
 * groups. Link parsing decodes a doubly Base64-encoded query and reports the venue id through a
 * callback.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.webkit.JsResult;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.nio.charset.Charset;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;

/**
 * Holds only static members; every screen here is a static function that takes the composer and a
 * $changed bit set.
 */
public abstract class SignagePairingScreens {
    /**
     * Accepts exactly eight ASCII digits from start to end: "12345678" matches, while "1234567",
     * "123456789" and "1234 5678" do not.
     */
    public static final RegexPattern pairingCodePattern = new RegexPattern("^[0-9]{8}$");

    /**
     * Shows a full-size column with a 360-high QR preview on top, then a padded card with an
     * instruction, a code text field and a submit button. Both the scanner and the button report
     * the code through onCodeValid, and the button is enabled only while the typed text matches
     * pairingCodePattern.
     */
    public static final void PairingCodeScreen(ComposableFunction onCodeValid, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(-1546334609);
        // For the single parameter, bit 4 means the callback instance changed since the last
        // composition and bit 2 means it did not; these land in the 0xe mask.
        int $dirty = $changed | ($composer.changedInstance(onCodeValid) ? 4 : 2);
        // The body is skipped only when the callback is known unchanged, so ($dirty & 3) == 2, and
        // shouldExecute agrees; the low bit from $changed is passed along as the force flag.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            // The first remember slot holds the typed code; it starts as "" and the same state
            // object is reused on every later composition.
            Object codeValue = $composer.rememberedValue();
            ComposeSingleton empty = EmptyValue.EMPTY;
            if (codeValue == empty) {
                codeValue = ComposeFactories.mutableStateOf("");
                $composer.updateRememberedValue(codeValue);
            }
            SnapshotState code$delegate = (SnapshotState) codeValue;
            FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
            VerticalArrangement top = Arrangements.top;
            HorizontalAlignment start = Alignments.start;
            // Each layout node follows the same order: build the measure policy, key hash, locals
            // and modifier, start a reusable node, create or reuse it, then apply the setters and
            // init hook before any children are emitted.
            ColumnPolicy columnMeasurePolicy = LayoutFactory.columnMeasurePolicy(top, start, $composer, 0);
            int keyHash = Long.hashCode($composer.compositionKey);
            CompositionLocalValues localValues = $composer.currentCompositionLocalMap();
            UiModifier layoutModifier = ModifierFactory.materialize($composer, fillMaxSize);
            NodeFactory constructor = UiNodeSetters.constructor;
            $composer.startReusableNode();
            // While inserting, a fresh node is built from the constructor; on recomposition the
            // existing node is reused and only the setters below update it.
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            Updater.set(setMeasurePolicy, $composer, columnMeasurePolicy);
            NodeSetter setLocals = UiNodeSetters.setCompositionLocals;
            Updater.set(setLocals, $composer, localValues);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = UiNodeSetters.setCompositeKeyHash;
            Updater.set(setKeyHash, $composer, keyHashValue);
            NodeInit onCreated = UiNodeSetters.onNodeCreated;
            Updater.initNode($composer, onCreated);
            NodeSetter setModifier = UiNodeSetters.setModifier;
            Updater.set(setModifier, $composer, layoutModifier);
            // Keeps the callback's change bits so both the scanner callback and the submit action
            // can be rebuilt when a different callback arrives.
            int onCodeValidBits = $dirty & 0xe;
            int scanCallbackInvalid = onCodeValidBits == 4 ? 1 : 0;
            Object scanCallback = $composer.rememberedValue();
            // Rebuilt when the callback changed or on first composition, so scanned codes always
            // reach the current onCodeValid rather than one captured earlier.
            if (scanCallbackInvalid != 0 || scanCallback == empty) {
                scanCallback = new CodeForwarder(3, onCodeValid);
                $composer.updateRememberedValue(scanCallback);
            }
            ComposableFunction onScanned = (ComposableFunction) scanCallback;
            FillModifier fillMaxWidth = SizeModifiers.fillMaxWidth;
            // The preview fills the width and is fixed at 360 high; the leading 48 and the
            // composer flags are passed through unchanged.
            QrScanner.preview(48, onScanned, $composer, SizeModifiers.height(fillMaxWidth, 360.0F));
            ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
            // The card column gets 16 of padding on every side and lays out the text, spacers,
            // field and button top to bottom.
            UiModifier cardModifier = PaddingModifiers.padding(modifierRoot, 16.0F);
            ColumnPolicy cardMeasurePolicy = LayoutFactory.columnMeasurePolicy(top, start, $composer, 0);
            int cardKeyHash = Long.hashCode($composer.compositionKey);
            CompositionLocalValues cardLocalValues = $composer.currentCompositionLocalMap();
            UiModifier cardLayoutModifier = ModifierFactory.materialize($composer, cardModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Updater.set(setMeasurePolicy, $composer, cardMeasurePolicy);
            Updater.set(setLocals, $composer, cardLocalValues);
            // Applies the card's key hash and creation hook with the same setter and init objects
            // used for the outer column.
            InlinedHelpers.setCompositeKeyHash(cardKeyHash, $composer, setKeyHash, $composer, onCreated);
            Updater.set(setModifier, $composer, cardLayoutModifier);
            TextFunctions.text("Point the camera at the code shown on the signage device," +
                                " or enter it manually:", null, 0L, 0L, null, 0L,
                               null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 262142);
            Spacers.spacer($composer, SizeModifiers.height(modifierRoot, 12.0F));
            // Reading the state here subscribes this composition, so each keystroke recomposes the
            // field with the new text.
            String code = (String) code$delegate.getValue();
            KeyboardConfig keyboardOptions = new KeyboardConfig(3, 123);
            Object onValueChange = $composer.rememberedValue();
            // Remembered without a key because it only captures the state object, which never
            // changes for the life of this slot.
            if (onValueChange == empty) {
                onValueChange = new StateSetter(21, code$delegate);
                $composer.updateRememberedValue(onValueChange);
            }
            ComposableFunction onCodeChange = (ComposableFunction) onValueChange;
            ComposableSlot codeFieldLabel = PairingSlots.codeFieldLabel;
            ReadableState currentCode = code$delegate;
            TextFields.textField(code, onCodeChange, fillMaxWidth, false,
                              null, codeFieldLabel, null,
                              null, null, keyboardOptions,
                              null, true, 0, 0, null, null,
                              $composer, 1573296, 12779520, 8224696);
            Spacers.spacer($composer, SizeModifiers.height(modifierRoot, 12.0F));
            // Reads the code again after the field so the button's enabled flag follows the same
            // value: typing a seventh digit leaves it false, and the eighth makes it true.
            String value = (String) currentCode.getValue();
            boolean enabled = SignagePairingScreens.pairingCodePattern.matches(value);
            int submitInvalid = onCodeValidBits == 4 ? 1 : 0;
            Object submitAction = $composer.rememberedValue();
            // Rebuilt only when the callback changes; it holds the state object rather than the
            // current string.
            if (submitInvalid != 0 || submitAction == empty) {
                submitAction = new SubmitCodeAction(onCodeValid, 0, currentCode);
                $composer.updateRememberedValue(submitAction);
            }
            Buttons.button((ActionBlock) submitAction, fillMaxWidth, enabled, null, null, null, null, null, PairingSlots.pairButtonContent, $composer, 805306416, 504);
            // The first end closes the card column and the second closes the outer column,
            // matching the two startReusableNode calls.
            $composer.end(true);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        // When a state read in this group changes, the restart block re-runs the screen with the
        // original callback and $changed bits.
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PairingCodeRestart($changed, onCodeValid);
        }
    }


    /**
     * Hosts a scaffold whose top bar and body are remembered composable lambdas sharing one
     * remembered tab state. The body gets the selected tab, block index, client and coming-soon
     * content; the top bar gets the action callback and the tab state.
     */
    public static final void VenueScaffold(SignageClient client, int blockIndex, String selectedTab, ActionBlock onActionChange, ComposableFunction comingSoonContent, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(1585580215);
        // Packs change bits for client (4 or 2), blockIndex (32 or 16) and selectedTab (256 or
        // 128); only these three parameters are compared here.
        int $dirty = $changed | ($composer.changedInstance(client) ? 4 : 2) | ($composer.changed(blockIndex) ? 32 : 16) | ($composer.changed(selectedTab) ? 256 : 128);
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x2493) != 9362)) {
            // The tab state starts at VenueTab.DEFAULT and is created once, so switching tabs
            // survives recomposition of the scaffold.
            Object tabValue = $composer.rememberedValue();
            if (tabValue == EmptyValue.EMPTY) {
                tabValue = ComposeFactories.mutableStateOf(VenueTab.DEFAULT);
                $composer.updateRememberedValue(tabValue);
            }
            SnapshotState tab$delegate = (SnapshotState) tabValue;
            // Both lambdas are keyed by fixed group ids; rememberComposableLambda updates their
            // captured values in place, so the scaffold sees stable lambda objects.
            ComposeFactories.scaffold(null, ComposableLambdas.rememberComposableLambda(-505234821, new VenueTopBar(onActionChange, tab$delegate, 2), $composer), null, null, null, 0, 0L, 0L, null,
                    ComposableLambdas.rememberComposableLambda(1893733638, new VenueScaffoldBody(selectedTab, blockIndex, client, comingSoonContent, tab$delegate), $composer), $composer, 805306416, 509);
        } else {
            $composer.skipToGroupEnd();
        }

        RestartScope retval = $composer.endRestartGroup();
        if (retval != null) {
            retval.block = new VenueScaffoldUpdate(client, blockIndex, selectedTab, onActionChange, comingSoonContent, $changed);
        }
    }


    /**
     * Loads venues with a launched effect into a remembered list state, then shows a heading, a
     * full-width refresh button and one of three bodies. A null list shows a loading indicator, an
     * empty list shows a hint, and any other list becomes a spaced lazy column whose items call
     * onSelect.
     */
    public static final void VenueListScreen(SignageClient client, ActionBlock onRefresh, ComposableFunction onSelect, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(891424015);
        int $dirty = $changed | ($composer.changedInstance(client) ? 4 : 2) | ($composer.changedInstance(onRefresh) ? 32 : 16) | ($composer.changedInstance(onSelect) ? 256 : 128);
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            // A null value means the load has not finished yet; the effect fills this state with
            // the loaded list.
            Object venuesValue = $composer.rememberedValue();
            ComposeSingleton empty = EmptyValue.EMPTY;
            if (venuesValue == empty) {
                venuesValue = ComposeFactories.mutableStateOf(null);
                $composer.updateRememberedValue(venuesValue);
            }
            SnapshotState venueRecords$delegate = (SnapshotState) venuesValue;
            // The load effect is rebuilt when the client's change bits are 4 or the instance
            // differs from the one remembered, so it always captures the current client.
            int loadInvalid = ($dirty & 0xe) != 4 && !$composer.changedInstance(client) ? 0 : 1;
            Object loadEffect = $composer.rememberedValue();
            if (loadInvalid != 0 || loadEffect == empty) {
                loadEffect = new LoadVenuesEffect(0, null, client, venueRecords$delegate);
                $composer.updateRememberedValue(loadEffect);
            }
            // The effect is keyed by the constant Unit instance and receives the remembered effect
            // object.
            Effects.launchedEffect((ComposableContent) loadEffect, $composer, UnitValue.INSTANCE);
            UiModifier column = PaddingModifiers.padding(SizeModifiers.fillMaxSize, 12.0F);
            ColumnPolicy columnMeasurePolicy = LayoutFactory.columnMeasurePolicy(Arrangements.top, Alignments.start, $composer, 0);
            int keyHash = Long.hashCode($composer.compositionKey);
            CompositionLocalValues localValues = $composer.currentCompositionLocalMap();
            UiModifier layoutModifier = ModifierFactory.materialize($composer, column);
            NodeFactory constructor = UiNodeSetters.constructor;
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Updater.set(UiNodeSetters.setMeasurePolicy, $composer, columnMeasurePolicy);
            Updater.set(UiNodeSetters.setCompositionLocals, $composer, localValues);
            Integer keyHashValue = keyHash;
            Updater.set(UiNodeSetters.setCompositeKeyHash, $composer, keyHashValue);
            Updater.initNode($composer, UiNodeSetters.onNodeCreated);
            Updater.set(UiNodeSetters.setModifier, $composer, layoutModifier);
            ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
            TextFunctions.text("Which venue is this TV for?",
                                             PaddingModifiers.paddingParts(modifierRoot, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                                             0L, 0L, null, 0L, null, 0L,
                                             0, false, 0, 0, null, $composer, 54,
                                             0, 262140);
            // Shifting $dirty right by 3 moves onRefresh's change bits into the 0xe slot that the
            // button expects for its first argument.
            Buttons.button(onRefresh, SizeModifiers.fillMaxWidth, false, null, null, null, null, null,
                           PairingSlots.createVenueButtonContent, $composer, $dirty >> 3 & 0xe | 0x30000030, 508);
            List venues = (List) venueRecords$delegate.getValue();
            // Each branch opens its own replace group with a distinct key, so the loading, empty
            // and list layouts never share slot positions.
            if (venues == null) {
                $composer.startReplaceGroup(152371943);
                Buttons.loadingIndicator(null, $composer, 0, 1);
                $composer.end(false);
            } else if (venues.isEmpty()) {
                $composer.startReplaceGroup(152373361);
                TextFunctions.text("No existing venues - create one above.",
                                                 PaddingModifiers.paddingParts(modifierRoot, 0.0F, 16.0F, 0.0F, 0.0F, 13),
                                                 0L, 0L, null, 0L, null, 0L,
                                                 0, false, 0, 0, null, $composer, 54,
                                                 0, 262140);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(428723829);
                // Items are spaced 8 apart, and the content padding values are passed as given.
                SpacedArrangement itemSpacing = new SpacedArrangement(8.0F, new SpacingAlignment(8));
                ContentPadding contentPadding = PaddingModifiers.contentPadding(0.0F, 13);
                // The item builder is rebuilt when onSelect's bits are 256 (changed) or a
                // different list instance arrives, so a reloaded list redraws with the current
                // callback.
                boolean cacheInvalid = ($dirty & 0x380) == 256 | $composer.changedInstance(venues);
                Object venueList = $composer.rememberedValue();
                if (cacheInvalid || venueList == empty) {
                    venueList = new VenueItems(venues, onSelect, 1);
                    $composer.updateRememberedValue(venueList);
                }
                LazyLists.lazyColumn(24960, 491, null, null, itemSpacing, null, (ComposableFunction) venueList, $composer, null, null, contentPadding, false);
                $composer.end(false);
            }
            // Closes the outer column node opened before the heading.
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }

        RestartScope retval = $composer.endRestartGroup();
        if (retval != null) {
            // The restart block re-invokes the screen with the same client, refresh and select
            // arguments.
            retval.block = new VenueListContent(client, onRefresh, onSelect, $changed, 8);
        }
    }


    /**
     * Drives one pairing attempt per pending code and retry count. A pairing effect fills the
     * session-URL or error state, and a timer effect marks the attempt slow. An error replaces
     * everything with a message and retry button, no URL yet shows a spinner, and a URL shows a
     * WebView with overlays for load errors, progress and slowness. Alerts from the page's
     * JavaScript become a dialog that answers the JsResult.
     */
    public static final void ConnectionScreen(String pendingCode, SignageClient client, boolean deepLinkApplied, ComposableFunction onPairingSuccess, UiComposer $composer, int $changed) {
        HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
        ComposeSingleton center = Arrangements.center;
        $composer.startRestartGroup(-636900090);
        // Change bits per parameter: pendingCode 4/2, client 32/16, deepLinkApplied 256/128,
        // onPairingSuccess 2048/1024; the 0x493 mask checks the low bit of each.
        int $dirty = $changed | ($composer.changed(pendingCode) ? 4 : 2) | ($composer.changedInstance(client) ? 32 : 16) | ($composer.changed(deepLinkApplied) ? 256 : 128) | ($composer.changedInstance(onPairingSuccess) ? 2048 : 1024);
        RestartScope retval;
        ConnectionLambda restart;
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            // The Android context is needed to build the page bridge and the WebView below.
            Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Session URL, error message, retry count and JavaScript alert are created once and
            // keep their values across retries.
            Object sessionValue = $composer.rememberedValue();
            ComposeSingleton empty = EmptyValue.EMPTY;
            if (sessionValue == empty) {
                sessionValue = ComposeFactories.mutableStateOf(null);
                $composer.updateRememberedValue(sessionValue);
            }
            SnapshotState sessionUrl$delegate = (SnapshotState) sessionValue;
            Object errorValue = $composer.rememberedValue();
            if (errorValue == empty) {
                errorValue = ComposeFactories.mutableStateOf(null);
                $composer.updateRememberedValue(errorValue);
            }
            SnapshotState errorMessage$delegate = (SnapshotState) errorValue;
            Object retryValue = $composer.rememberedValue();
            if (retryValue == empty) {
                // Starts at 0; a new value invalidates every per-attempt state and relaunches both
                // effects.
                retryValue = ComposeFactories.mutableStateOf(0);
                $composer.updateRememberedValue(retryValue);
            }
            SnapshotState retryCount$delegate = (SnapshotState) retryValue;
            Object alertValue = $composer.rememberedValue();
            if (alertValue == empty) {
                alertValue = ComposeFactories.mutableStateOf(null);
                $composer.updateRememberedValue(alertValue);
            }
            SnapshotState jsAlert$delegate = (SnapshotState) alertValue;
            // the states below are recreated whenever the code or the retry count changes
            int retryCount = ((Number) retryCount$delegate.getValue()).intValue();
            // Bits equal to 4 mean the pending code changed since the last composition, which
            // resets each per-attempt state just as a retry does.
            int pendingCodeBits = $dirty & 0xe;
            boolean connectingInvalid = pendingCodeBits == 4 | $composer.changed(retryCount);
            Object connectingValue = $composer.rememberedValue();
            if (connectingInvalid || connectingValue == empty) {
                // Each attempt starts in the connecting state, so a retry shows the progress
                // overlay again.
                connectingValue = ComposeFactories.mutableStateOf(Boolean.TRUE);
                $composer.updateRememberedValue(connectingValue);
            }
            SnapshotState connecting$delegate = (SnapshotState) connectingValue;
            boolean slowInvalid = pendingCodeBits == 4 | $composer.changed(((Number) retryCount$delegate.getValue()).intValue());
            Object slowValue = $composer.rememberedValue();
            if (slowInvalid || slowValue == empty) {
                // Each attempt starts as not slow; the timer effect is given this state.
                slowValue = ComposeFactories.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(slowValue);
            }
            SnapshotState slow$delegate = (SnapshotState) slowValue;
            boolean loadErrorInvalid = pendingCodeBits == 4 | $composer.changed(((Number) retryCount$delegate.getValue()).intValue());
            Object loadErrorValue = $composer.rememberedValue();
            if (loadErrorInvalid || loadErrorValue == empty) {
                // A null load error means the page has not reported a failure in this attempt.
                loadErrorValue = ComposeFactories.mutableStateOf(null);
                $composer.updateRememberedValue(loadErrorValue);
            }
            SnapshotState loadError$delegate = (SnapshotState) loadErrorValue;
            int pageRetryCount = ((Number) retryCount$delegate.getValue()).intValue();
            boolean pendingCodeChanged = pendingCodeBits == 4;
            boolean pageInvalid = $composer.changed(pageRetryCount) | pendingCodeChanged;
            Object pageValue = $composer.rememberedValue();
            if (pageInvalid || pageValue == empty) {
                // Holds a handle to the page for this attempt; it starts null and is passed to the
                // WebView factory and the retry handler.
                pageValue = ComposeFactories.mutableStateOf(null);
                $composer.updateRememberedValue(pageValue);
            }
            SnapshotState pageHandle$delegate = (SnapshotState) pageValue;
            // The retry count joins the pending code as effect keys, so either a new code or a
            // retry restarts the pairing effect.
            Integer pairingKey = ((Number) retryCount$delegate.getValue()).intValue();
            // The effect object is rebuilt when any per-attempt state object is replaced or the
            // client bits are 32 or its instance differs.
            boolean pairingInvalid = $composer.changed(connecting$delegate) | $composer.changed(slow$delegate) | $composer.changed(loadError$delegate) | (($dirty & 0x70) == 32 || $composer.changedInstance(client));
            Object pairingEffect = $composer.rememberedValue();
            if (pairingInvalid || pairingEffect == empty) {
                pairingEffect = new PairingEffect(client, sessionUrl$delegate, errorMessage$delegate, connecting$delegate, slow$delegate, loadError$delegate, null);
                $composer.updateRememberedValue(pairingEffect);
            }
            Effects.launchedEffectKeyed(pendingCode, pairingKey, (ComposableContent) pairingEffect, $composer);
            Integer timerKey = ((Number) retryCount$delegate.getValue()).intValue();
            // The timer captures the connecting and slow states, so it is rebuilt whenever a retry
            // replaces them.
            boolean timerInvalid = $composer.changed(connecting$delegate) | $composer.changed(slow$delegate);
            Object timerEffect = $composer.rememberedValue();
            if (timerInvalid || timerEffect == empty) {
                timerEffect = new SlowConnectionTimer(connecting$delegate, slow$delegate, null, 7);
                $composer.updateRememberedValue(timerEffect);
            }
            // Uses the same keys as the pairing effect, so the slow timer restarts with every new
            // attempt.
            Effects.launchedEffectKeyed(pendingCode, timerKey, (ComposableContent) timerEffect, $composer);
            String errorMessage = (String) errorMessage$delegate.getValue();
            ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
            // A pairing error takes over the whole screen; this branch returns early without
            // emitting the WebView.
            if (errorMessage != null) {
                $composer.startReplaceGroup(1276315295);
                UiModifier errorModifier = PaddingModifiers.padding(SizeModifiers.fillMaxSize, 24.0F);
                ColumnPolicy errorMeasurePolicy = LayoutFactory.columnMeasurePolicy(center, centerHorizontally, $composer, 54);
                int errorKeyHash = Long.hashCode($composer.compositionKey);
                CompositionLocalValues errorLocalValues = $composer.currentCompositionLocalMap();
                UiModifier errorLayoutModifier = ModifierFactory.materialize($composer, errorModifier);
                NodeFactory constructor = UiNodeSetters.constructor;
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                Updater.set(UiNodeSetters.setMeasurePolicy, $composer, errorMeasurePolicy);
                Updater.set(UiNodeSetters.setCompositionLocals, $composer, errorLocalValues);
                Integer errorKeyHashValue = errorKeyHash;
                Updater.set(UiNodeSetters.setCompositeKeyHash, $composer, errorKeyHashValue);
                Updater.initNode($composer, UiNodeSetters.onNodeCreated);
                Updater.set(UiNodeSetters.setModifier, $composer, errorLayoutModifier);
                String shownError = (String) errorMessage$delegate.getValue();
                TextFunctions.text(shownError, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262142);
                Object retryAction = $composer.rememberedValue();
                if (retryAction == empty) {
                    // Remembered once because it only captures the retry-count state, whose change
                    // resets the per-attempt states above.
                    retryAction = new RetryAction(12, retryCount$delegate);
                    $composer.updateRememberedValue(retryAction);
                }
                Buttons.button((ActionBlock) retryAction, PaddingModifiers.paddingParts(modifierRoot, 0.0F, 16.0F, 0.0F, 0.0F, 13), false, null, null, null, null, null, PairingSlots.errorActionLabel,
                        $composer, 805306422, 508);
                $composer.end(true);
                $composer.end(false);
                // Because this branch returns early, it must close the restart group and install
                // the restart block itself; leaving it out would leave the group open.
                retval = $composer.endRestartGroup();
                if (retval != null) {
                    restart = new ConnectionLambda(pendingCode, client, deepLinkApplied, onPairingSuccess, $changed, 1);
                    retval.block = restart;
                    return;
                }
                return;
            }
            // An empty group keeps slot positions aligned with the error branch that emits content
            // here.
            $composer.startReplaceGroup(1276619932);
            $composer.end(false);
            String sessionUrl = (String) sessionUrl$delegate.getValue();
            // No session URL yet means pairing is still running, so only a loading indicator is
            // shown and the function returns early.
            if (sessionUrl == null) {
                $composer.startReplaceGroup(1276681839);
                Buttons.loadingIndicator(null, $composer, 0, 1);
                $composer.end(false);
                retval = $composer.endRestartGroup();
                if (retval != null) {
                    restart = new ConnectionLambda(pendingCode, client, deepLinkApplied, onPairingSuccess, $changed, 2);
                    retval.block = restart;
                    return;
                }
                return;
            }
            $composer.startReplaceGroup(1276725084);
            $composer.end(false);
            // The page bridge is rebuilt for a new code or retry, so each attempt's WebView gets a
            // fresh bridge bound to the current success callback.
            int bridgeRetryCount = ((Number) retryCount$delegate.getValue()).intValue();
            boolean bridgeCodeChanged = pendingCodeBits == 4;
            boolean bridgeInvalid = $composer.changed(bridgeRetryCount) | bridgeCodeChanged;
            Object bridgeValue = $composer.rememberedValue();
            if (bridgeInvalid || bridgeValue == empty) {
                bridgeValue = new PageBridge(context, onPairingSuccess);
                $composer.updateRememberedValue(bridgeValue);
            }
            PageBridge bridge = (PageBridge) bridgeValue;
            FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
            BoxPolicy boxMeasurePolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false);
            int boxKeyHash = Long.hashCode($composer.compositionKey);
            CompositionLocalValues boxLocalValues = $composer.currentCompositionLocalMap();
            UiModifier boxLayoutModifier = ModifierFactory.materialize($composer, fillMaxSize);
            NodeFactory constructor = UiNodeSetters.constructor;
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            Updater.set(setMeasurePolicy, $composer, boxMeasurePolicy);
            NodeSetter setLocals = UiNodeSetters.setCompositionLocals;
            Updater.set(setLocals, $composer, boxLocalValues);
            Integer boxKeyHashValue = boxKeyHash;
            NodeSetter setKeyHash = UiNodeSetters.setCompositeKeyHash;
            Updater.set(setKeyHash, $composer, boxKeyHashValue);
            NodeInit onCreated = UiNodeSetters.onNodeCreated;
            Updater.initNode($composer, onCreated);
            NodeSetter setModifier = UiNodeSetters.setModifier;
            Updater.set(setModifier, $composer, boxLayoutModifier);
            // Notes whether context, the page-handle state or the bridge instance changed; any of
            // these forces a new WebView factory.
            boolean viewInputsChanged = $composer.changedInstance(context) | $composer.changed(pageHandle$delegate) | $composer.changedInstance(bridge);
            int callbackBits = $dirty & 0x1c00;
            // deepLinkApplied bits 256, onPairingSuccess bits 2048, a changed code, a changed
            // session URL or any replaced per-attempt state all rebuild the factory, so the
            // WebView never captures stale values.
            boolean viewInvalid = ($dirty & 0x380) == 256 | viewInputsChanged | callbackBits == 2048 | $composer.changed(connecting$delegate) | $composer.changed(loadError$delegate) | $composer.changed(slow$delegate) | pendingCodeBits == 4
                    | $composer.changed(sessionUrl);
            Object viewFactory = $composer.rememberedValue();
            if (viewInvalid || viewFactory == empty) {
                // The factory receives every state it may read or write: page handle, connecting,
                // load error, slow and JavaScript alert.
                WebViewFactory factory = new WebViewFactory(context, bridge, pendingCode, sessionUrl, pageHandle$delegate, deepLinkApplied, onPairingSuccess, connecting$delegate, loadError$delegate, slow$delegate, jsAlert$delegate);
                $composer.updateRememberedValue(factory);
                viewFactory = factory;
            }
            // The WebView fills the box, and the overlays emitted after it in the same box are
            // drawn on top.
            PairingSlots.androidView((ComposableFunction) viewFactory, fillMaxSize, null, $composer, 48, 4);
            // A load error takes priority over the progress overlay; if neither applies, an empty
            // group is emitted instead.
            if ((String) loadError$delegate.getValue() != null) {
                $composer.startReplaceGroup(-1681473203);
                UiModifier loadErrorModifier = PaddingModifiers.padding(fillMaxSize, 24.0F);
                ColumnPolicy loadErrorMeasurePolicy = LayoutFactory.columnMeasurePolicy(center, centerHorizontally, $composer, 54);
                int loadErrorKeyHash = Long.hashCode($composer.compositionKey);
                CompositionLocalValues loadErrorLocalValues = $composer.currentCompositionLocalMap();
                UiModifier loadErrorLayoutModifier = ModifierFactory.materialize($composer, loadErrorModifier);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                Updater.set(setMeasurePolicy, $composer, loadErrorMeasurePolicy);
                Updater.set(setLocals, $composer, loadErrorLocalValues);
                InlinedHelpers.setCompositeKeyHash(loadErrorKeyHash, $composer, setKeyHash, $composer, onCreated);
                Updater.set(setModifier, $composer, loadErrorLayoutModifier);
                String loadError = (String) loadError$delegate.getValue();
                TextFunctions.text(loadError, null, 0L, 0L, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, null, $composer, 0, 0, 261118);
                Object reloadAction = $composer.rememberedValue();
                if (reloadAction == empty) {
                    // Captures the retry-count state like the pairing error's button, with its own
                    // remembered slot.
                    reloadAction = new RetryAction(13, retryCount$delegate);
                    $composer.updateRememberedValue(reloadAction);
                }
                Buttons.button((ActionBlock) reloadAction, PaddingModifiers.paddingParts(modifierRoot, 0.0F, 16.0F, 0.0F, 0.0F, 13), false, null, null, null, null, null, PairingSlots.loadErrorActionLabel,
                        $composer, 805306422, 508);
                $composer.end(true);
                $composer.end(false);
            } else if ((Boolean) connecting$delegate.getValue()) {
                $composer.startReplaceGroup(-1681086943);
                UiModifier progressModifier = PaddingModifiers.padding(fillMaxSize, 24.0F);
                ColumnPolicy progressMeasurePolicy = LayoutFactory.columnMeasurePolicy(center, centerHorizontally, $composer, 54);
                int progressKeyHash = Long.hashCode($composer.compositionKey);
                CompositionLocalValues progressLocalValues = $composer.currentCompositionLocalMap();
                UiModifier progressLayoutModifier = ModifierFactory.materialize($composer, progressModifier);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                Updater.set(setMeasurePolicy, $composer, progressMeasurePolicy);
                Updater.set(setLocals, $composer, progressLocalValues);
                InlinedHelpers.setCompositeKeyHash(progressKeyHash, $composer, setKeyHash, $composer, onCreated);
                Updater.set(setModifier, $composer, progressLayoutModifier);
                ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, 0.0F, $composer, 0, 63);
                TextFunctions.text("Connecting this TV to your venue\u2026", PaddingModifiers.paddingParts(modifierRoot, 0.0F, 16.0F, 0.0F, 0.0F, 13), 0L, 0L, null,
                        0L, new TextAlignValue(3), 0L, 0, false, 0, 0, null, $composer, 54, 0, 261116);
                // The slow flag adds a notice and two buttons; the else branch emits an empty
                // group so slot positions stay the same.
                if ((Boolean) slow$delegate.getValue()) {
                    $composer.startReplaceGroup(-1314571697);
                    TextFunctions.text("This is taking longer than usual.", PaddingModifiers.paddingParts(modifierRoot, 0.0F, 12.0F, 0.0F, 0.0F, 13), 0L, 0L, null,
                            0L, new TextAlignValue(3), 0L, 0, false, 0, 0, null, $composer, 54, 0, 261116);
                    // The retry handler is rebuilt when the page handle, connecting or load-error
                    // state is replaced, the code changes, or onPairingSuccess bits are 2048.
                    boolean retryInvalid = $composer.changed(pageHandle$delegate) | pendingCodeBits == 4 | callbackBits == 2048 | $composer.changed(connecting$delegate) | $composer.changed(loadError$delegate);
                    Object retryConnect = $composer.rememberedValue();
                    if (retryInvalid || retryConnect == empty) {
                        // Unlike the RetryAction buttons, this handler gets the callback, the code
                        // and the page and status states, not the retry count.
                        RetryHandler retryHandler = new RetryHandler(onPairingSuccess, pendingCode, pageHandle$delegate, connecting$delegate, loadError$delegate);
                        $composer.updateRememberedValue(retryHandler);
                        retryConnect = retryHandler;
                    }
                    Buttons.button((ActionBlock) retryConnect, PaddingModifiers.paddingParts(modifierRoot, 0.0F, 12.0F, 0.0F, 0.0F, 13), false, null, null, null, null, null,
                            PairingSlots.retryActionLabel, $composer, 805306416, 508);
                    Object restartAction = $composer.rememberedValue();
                    if (restartAction == empty) {
                        // The secondary text button captures only the retry-count state, like the
                        // error buttons.
                        restartAction = new RetryAction(14, retryCount$delegate);
                        $composer.updateRememberedValue(restartAction);
                    }
                    Buttons.textButton((ActionBlock) restartAction, null, false, null, null, null, PairingSlots.secondaryActionLabel, $composer, 805306374, 510);
                    $composer.end(false);
                } else {
                    $composer.startReplaceGroup(-1313821156);
                    $composer.end(false);
                }
                $composer.end(true);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(-1679978910);
                $composer.end(false);
            }
            // Closes the box holding the WebView and its overlays.
            $composer.end(true);
            // alert raised by the page's JavaScript: message and the result to answer
            NameValuePair jsAlert = (NameValuePair) jsAlert$delegate.getValue();
            // The two keys 1283519725 and 1283519726 keep the with-dialog and without-dialog
            // branches in distinct groups.
            if (jsAlert == null) {
                $composer.startReplaceGroup(1283519725);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(1283519726);
                String message = (String) jsAlert.first;
                JsResult result = (JsResult) jsAlert.second;
                // Both the dismiss action and the confirm button capture the same JsResult, so a
                // new alert rebuilds the dismiss action.
                boolean resultChanged = $composer.changedInstance(result);
                Object dismissAction = $composer.rememberedValue();
                if (resultChanged || dismissAction == empty) {
                    // Holds the result and the alert state.
                    dismissAction = new DismissDialogAction(result, jsAlert$delegate, 1);
                    $composer.updateRememberedValue(dismissAction);
                }
                // Title and button come from fixed slots; the message lambda captures the text
                // from the alert pair.
                Dialogs.alertDialog((ActionBlock) dismissAction, ComposableLambdas.rememberComposableLambda(-1356625965, new DialogConfirmButton(result, 16, jsAlert$delegate), $composer), null, null, null, PairingSlots.dialogTitle,
                        ComposableLambdas.rememberComposableLambda(259570414, new DialogMessage(5, message), $composer), null, 0L, 0L, 0L, 0L, null, $composer, 1769520, 16284);
                $composer.end(false);
            }
        } else {
            $composer.skipToGroupEnd();
        }
        retval = $composer.endRestartGroup();
        if (retval == null) {
            return;
        }
        // This restart block covers the normal path and the skipped path; the two early returns
        // install their own.
        restart = new ConnectionLambda(pendingCode, client, deepLinkApplied, onPairingSuccess, $changed, 0);
        retval.block = restart;
    }

    /**
     * Boxes the flag and stores it, which recomposes anything that read this state.
     */
    public static final void setBooleanState(MutableState state, boolean value) {
        state.setValue(value);
    }

    // the payload is Base64 encoded twice and holds a query string
    public static final Uri decodeDeepLink(String encoded) {
        Uri uri = null;
        // Null, empty or whitespace-only input returns null without decoding.
        if (encoded != null && !TextChecks.isBlank(encoded)) {
            Object result;
            try {
                // Decodes Base64 with default flags, reads the bytes as UTF-8, decodes that text
                // as Base64 again, then reads the result as UTF-8. Input that is not valid Base64
                // at either step throws.
                byte[] decode = Base64.decode(encoded, Base64.DEFAULT);
                Charset charset = kotlin.text.Charsets.UTF_8;
                byte[] decode2 = Base64.decode(new String(decode, charset), Base64.DEFAULT);
                // Prefixing a fixed scheme, host and "?" makes the decoded text the query of a
                // hierarchical Uri, so getQueryParameter can read its pairs. For example, a
                // payload "venueId=7&section=x" yields venueId 7.
                result = Uri.parse("https://x/?".concat(new String(decode2, charset)));
            } catch (Throwable th) {
                // Any throwable from decoding or parsing is wrapped, so the caller gets null
                // rather than an exception.
                result = ResultKt.createFailure(th);
            }
            if (!(result instanceof Result.Failure)) {
                uri = (Uri) result;
            }
        }
        return uri;
    }

    /**
     * Returns true only after passing a venue id to onVenueFound. For WebView navigations, the
     * dashboard path is refused outright, the main signage path needs a decoded query with section
     * "project-dashboard" and a non-blank id, and any path other than the home-screens path is
     * refused. The home-screens path from the WebView, and every URL from outside it, go on to the
     * shared checks below.
     */
    public static final boolean handleSignageUrl(Uri uri, boolean fromWebView, ComposableFunction onVenueFound) {
        String queryParameter;
        String queryParameter2;
        String path = uri.getPath();
        if (path == null) {
            path = "";
        }
        if (fromWebView) {
            if (PathMatcher.matches(path, "/signagetv/dashboard.php", false)) {
                return false;
            }
            if (PathMatcher.matches(path, "/masjid/AktifSignageMain.php", false)) {
                Uri decodeDeepLink = decodeDeepLink(uri.getQuery());
                // Tries "venueid" first and falls back to "venueId"; when decoding failed both
                // stay null.
                if (decodeDeepLink == null || (queryParameter2 = decodeDeepLink.getQueryParameter("venueid")) == null) {
                    queryParameter2 = decodeDeepLink != null ? decodeDeepLink.getQueryParameter("venueId") : null;
                }
                // Both conditions must hold: a decoded section other than "project-dashboard", or
                // a missing or blank id, refuses the URL.
                if (!Equality.areEqual(decodeDeepLink != null ? decodeDeepLink.getQueryParameter("section") : null, "project-dashboard") || queryParameter2 == null || TextChecks.isBlank(queryParameter2)) {
                    return false;
                }
                onVenueFound.invoke(queryParameter2);
                return true;
            } else if (!PathMatcher.matches(path, "/design/AktifSurauHomeScreens.php", false)) {
                return false;
            }
        }
        // Reached only for non-WebView URLs or the WebView home-screens path, so a WebView
        // dashboard URL never gets here.
        String path2 = uri.getPath();
        if (path2 == null) {
            path2 = "";
        }
        // Reads venueid straight from the plain query, without decoding; a blank value falls
        // through to false.
        if (PathMatcher.matches(path2, "/signagetv/dashboard.php", false) && (queryParameter = uri.getQueryParameter("venueid")) != null && !TextChecks.isBlank(queryParameter)) {
            onVenueFound.invoke(queryParameter);
            return true;
        }
        if (PathMatcher.matches(path2, "/design/AktifSurauHomeScreens.php", false)) {
            Uri decodeDeepLink2 = decodeDeepLink(uri.getQuery());
            // Here "venueId" is tried before "venueid", the reverse of the WebView branch; a
            // blank id is refused.
            String queryParameter3 = decodeDeepLink2 != null ? decodeDeepLink2.getQueryParameter("venueId") : null;
            if (queryParameter3 == null) {
                queryParameter3 = decodeDeepLink2 != null ? decodeDeepLink2.getQueryParameter("venueid") : null;
            }
            if (queryParameter3 != null && !TextChecks.isBlank(queryParameter3)) {
                onVenueFound.invoke(queryParameter3);
                return true;
            }
        }
        return false;
    }

    /**
     * Appends keyid, venue_id and user_id to the fixed web-session endpoint in that order, as
     * given; keyId "k1", userId 42, venueId "7" ends with "?keyid=k1&venue_id=7&user_id=42".
     */
    public static final String buildWebSessionUrl(String keyId, int userId, String venueId) {
        StringBuilder url = InlinedHelpers.stringBuilderOf("https://www.signage.example/api/v1/auth/web-session.php?keyid=", keyId, "&venue_id=", venueId, "&user_id=");
        url.append(userId);
        return url.toString();
    }
}
