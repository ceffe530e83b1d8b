/*
 * Connects a text field to the Android input method for one View. The startInput, restartInput,
 * stopInput and keyboard calls change local fields right away and add an event to a queue. Only
 * one UpdateRunnable is posted on a Choreographer-driven executor at a time. Text updates go to a
 * shared EditProcessor under its lock, and onStateUpdated sends selection, extracted text or an
 * input restart to the InputMethodManager. Weakly held observers receive each new value.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class TextInputSession implements PlatformTextInput {

    @NotNull
    public final View view;

    @NotNull
    public final Lazy inputMethodManager$delegate;

    @NotNull
    public final EditProcessor editProcessor;

    @NotNull
    public final EventQueue pendingEvents;

    @NotNull
    public final ImeHandle imeViewRef;

    @NotNull
    public final FrameExecutor frameExecutor;

    /** Weak references to the observers of the current input state. */
    @NotNull
    public final ArrayList observers = new ArrayList();

    @Nullable
    public ComposableFunction onEditCommand;

    @Nullable
    public ComposableFunction onImeAction;

    @NotNull
    public TextFieldValue value;

    @NotNull
    public ImeAction imeAction;

    @Nullable
    public UpdateRunnable scheduledUpdate;

    @Nullable
    public Rect cursorRect;
    /**
     * Set by startInput and cleared by stopInput.
     */
    public boolean inputStarted;

    /**
     * Choreographer.getInstance throws on a thread without a Looper, which is why construction is
     * tied to such a thread.
     */
    public TextInputSession(@NotNull View view, @NotNull EditCallbacks callbacks) {
        ImeHandle imeView = new ImeHandle(view);
        FrameExecutor dispatcher = new FrameExecutor(0, Choreographer.getInstance());
        this.view = view;
        this.imeViewRef = imeView;
        this.frameExecutor = dispatcher;
        this.onEditCommand = Defaults.EDIT_COMMAND_DEFAULT;
        this.onImeAction = Defaults.IME_ACTION_DEFAULT;
        // Starts with empty text and the zero selection.
        this.value = new TextFieldValue("", TextRange.ZERO, 4);
        this.imeAction = ImeAction.DEFAULT;
        InputMethodInitializer inputManager = new InputMethodInitializer(23, this);
        this.inputMethodManager$delegate = GeometryUtils.lazy(LoadingMode.NONE, inputManager);
        this.editProcessor = new EditProcessor(callbacks, this.imeViewRef);
        this.pendingEvents = new EventQueue(new TextInputEvent[16]);
    }

    @Override
    public void startInput(@NotNull TextFieldValue value, @NotNull ImeAction imeAction, @NotNull EditCommandCallback onEditCommand, @NotNull ImeActionCallback onImeActionPerformed) {
        this.inputStarted = true;
        this.value = value;
        this.imeAction = imeAction;
        this.onEditCommand = onEditCommand;
        this.onImeAction = onImeActionPerformed;
        this.enqueue(TextInputEvent.StartInput);
    }

    @Override
    public void updateState(@NotNull TextFieldValue newValue, @NotNull ImeOptions imeOptions, @NotNull OffsetMapping offsetMapping, @NotNull ImeCallback onImeActionPerformed, @Nullable GeometryRect innerTextFieldBounds, @Nullable GeometryRect decorationBoxBounds) {
        EditProcessor editProcessor = this.editProcessor;
        synchronized (editProcessor.lock) {
            editProcessor.value = newValue;
            editProcessor.imeOptions = imeOptions;
            editProcessor.offsetMapping = offsetMapping;
            editProcessor.imeCallback = onImeActionPerformed;
            editProcessor.innerRect = innerTextFieldBounds;
            editProcessor.decorationRect = decorationBoxBounds;
            if (editProcessor.isEditing || editProcessor.isFocused) {
                editProcessor.flush();
            }
        }
    }

    @Override
    public void restartInput() {
        this.enqueue(TextInputEvent.StartInput);
    }

    @Override
    public void onStateUpdated(@Nullable TextFieldValue oldValue, @NotNull TextFieldValue newValue) {
        // Both comparisons must run before this.value is replaced. They decide whether an
        // unchanged value still needs a selection update.
        boolean selectionChanged = !TextRange.equalsRange(this.value.selection, newValue.selection);
        boolean compositionChanged = !StringEquality.areEqual(this.value.composition, newValue.composition);
        this.value = newValue;
        int observerCount = this.observers.size();
        // Every live observer gets the new value. Cleared weak references are skipped, not
        // removed.
        for (int index = 0; index < observerCount; index++) {
            InputObserver observer = (InputObserver) ((WeakReference) this.observers.get(index)).get();
            if (observer != null) {
                observer.value = newValue;
            }
        }
        EditProcessor editProcessor = this.editProcessor;
        synchronized (editProcessor.lock) {
            // The new value supersedes the snapshot from updateState, so the snapshot is cleared
            // under the same lock. The callback falls back to ImeDefaults.EMPTY instead of null.
            editProcessor.value = null;
            editProcessor.imeOptions = null;
            editProcessor.offsetMapping = null;
            editProcessor.imeCallback = ImeDefaults.EMPTY;
            editProcessor.innerRect = null;
            editProcessor.decorationRect = null;
        }
        // When the value is unchanged, the IME hears only about a selection or composition move
        // relative to the previously held value. Otherwise nothing is sent.
        if (StringEquality.areEqual(oldValue, newValue)) {
            if (selectionChanged || compositionChanged) {
                ImeHandle imeView = this.imeViewRef;
                int selectionStart = TextRange.getStart(newValue.selection);
                int selectionEnd = TextRange.getEnd(newValue.selection);
                TextRange composition = this.value.composition;
                // A missing composition is reported as -1 for both bounds, which
                // InputMethodManager.updateSelection takes as no composing region.
                int compositionStart = composition != null ? TextRange.getStart(composition.packed) : -1;
                TextRange composition2 = this.value.composition;
                int compositionEnd = composition2 != null ? TextRange.getEnd(composition2.packed) : -1;
                ((InputMethodManager) ((Lazy) imeView.imm).getValue()).updateSelection((View) imeView.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
            }
        } else {
            // Input restarts when the text changed, or when the selection stayed the same but the
            // composition differs. For example, "ab" becoming "abc" restarts, while moving the
            // cursor within unchanged text takes the branch below.
            if (oldValue != null && (!StringEquality.areEqual(oldValue.annotatedString.text, newValue.annotatedString.text)
                    || (TextRange.equalsRange(oldValue.selection, newValue.selection) && !StringEquality.areEqual(oldValue.composition, newValue.composition)))) {
                ImeHandle imeView = this.imeViewRef;
                ((InputMethodManager) ((Lazy) imeView.imm).getValue()).restartInput((View) imeView.view);
            } else {
                // Each active observer gets the value. Monitoring observers also get an
                // ExtractedText keyed by their token, then the selection and composition bounds go
                // to the IME.
                int count = this.observers.size();
                for (int index = 0; index < count; index++) {
                    InputObserver info = (InputObserver) ((WeakReference) this.observers.get(index)).get();
                    if (info != null) {
                        TextFieldValue value = this.value;
                        ImeHandle imeView = this.imeViewRef;
                        // Inactive observers are skipped here and receive nothing beyond the value
                        // set earlier.
                        if (info.active) {
                            info.value = value;
                            if (info.monitoring) {
                                int token = info.token;
                                ExtractedText text = ListFactory.toExtractedText(value);
                                ((InputMethodManager) ((Lazy) imeView.imm).getValue()).updateExtractedText((View) imeView.view, token, text);
                            }
                            TextRange composition = value.composition;
                            long selection = value.selection;
                            int compositionStart = composition != null ? TextRange.getStart(composition.packed) : -1;
                            TextRange composition2 = value.composition;
                            int compositionEnd = composition2 != null ? TextRange.getEnd(composition2.packed) : -1;
                            int newSelStart = TextRange.getStart(selection);
                            int newSelEnd = TextRange.getEnd(selection);
                            ((InputMethodManager) ((Lazy) imeView.imm).getValue()).updateSelection((View) imeView.view, newSelStart, newSelEnd, compositionStart, compositionEnd);
                        }
                    }
                }
            }
        }
    }
    

    public final void enqueue(TextInputEvent event) {
        // Events added before the posted runnable runs share it. For example, showKeyboard
        // followed by hideKeyboard in the same frame leaves one runnable and two queued events.
        this.pendingEvents.add(event);
        if (this.scheduledUpdate == null) {
            UpdateRunnable update = new UpdateRunnable(25, this);
            this.frameExecutor.execute(update);
            this.scheduledUpdate = update;
        }
    }

    @Override
    public void stopInput() {
        // The stopped handlers and the null cursor rect take effect at once. Only the IME side
        // waits for the queued StopInput.
        this.inputStarted = false;
        this.onEditCommand = Defaults.EDIT_COMMAND_STOPPED;
        this.onImeAction = Defaults.IME_ACTION_STOPPED;
        this.cursorRect = null;
        this.enqueue(TextInputEvent.StopInput);
    }

    @Override
    public void showKeyboard() {
        this.enqueue(TextInputEvent.ShowKeyboard);
    }

    @Override
    public void hideKeyboard() {
        this.enqueue(TextInputEvent.HideKeyboard);
    }

    @Override
    public void notifyFocusedRect(@NotNull GeometryRect rect) {
        // The float bounds are rounded edge by edge with roundToInt.
        this.cursorRect = new Rect(
                ComposeUtils.roundToInt(rect.left),
                ComposeUtils.roundToInt(rect.top),
                ComposeUtils.roundToInt(rect.right),
                ComposeUtils.roundToInt(rect.bottom)
        );
        // The view scrolls the rect on screen only when there are no observers. It is given a copy
        // so the stored cursorRect stays a separate object.
        if (this.observers.isEmpty()) {
            Rect cursorRect = this.cursorRect;
            if (cursorRect != null) {
                Rect newCursor = new Rect(cursorRect);
                this.view.requestRectangleOnScreen(newCursor);
            }
        }
    }
}
