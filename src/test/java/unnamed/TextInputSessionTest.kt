/*
 * Tests TextInputSession under Robolectric, with RecordingImeShadow replacing InputMethodManager
 * so that each restart, selection, extracted-text and cursor-anchor call is logged as a string.
 * The session is built on a view that records every rectangle it is asked to show. Tests feed in
 * commands, state updates and focus rects, then compare the log, which is cleared before each
 * test, with the expected calls. Commands take effect only after frame(), which advances the main
 * looper 100 ms.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import java.lang.ref.WeakReference
import java.time.Duration

/** Robolectric's InputMethodManager, also noting the calls it ignores. */
@Implements(InputMethodManager::class)
class RecordingImeShadow : ShadowInputMethodManager() {
    /**
     * Each override logs the call in a fixed text form instead of passing it on.
     */
    @Implementation
    public override fun restartInput(view: View) {
        calls += "restart"
    }

    @Implementation
    fun updateSelection(view: View, selStart: Int, selEnd: Int, candidatesStart: Int, candidatesEnd: Int) {
        calls += "selection $selStart $selEnd $candidatesStart $candidatesEnd"
    }

    @Implementation
    fun updateExtractedText(view: View, token: Int, text: ExtractedText) {
        calls += "extracted $token ${text.text} ${text.selectionStart}"
    }

    @Implementation
    fun updateCursorAnchorInfo(view: View, info: CursorAnchorInfo) {
        calls += "anchor ${info.selectionStart} ${info.selectionEnd} ${info.composingTextStart} ${info.composingText}"
    }

    companion object {
        val calls = mutableListOf<String>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingImeShadow::class])
class TextInputSessionTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val shown = mutableListOf<Rect>()
    /**
     * Stores a copy of each requested rectangle and reports it as shown.
     */
    private val view = object : View(context) {
        override fun requestRectangleOnScreen(rectangle: Rect): Boolean {
            shown += Rect(rectangle)
            return true
        }
    }
    private val session = TextInputSession(view) { }
    private val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private val calls = RecordingImeShadow.calls
    /**
     * No-op callbacks that ignore their argument, passed to startInput.
     */
    private val noCommands = object : EditCommandCallback { override fun invoke(p1: Any?): Any? = null }
    private val noActions = object : ImeActionCallback { override fun invoke(p1: Any?): Any? = null }

    /**
     * The selection is packed from start and end by TextRange.pack, and the composition range is
     * optional.
     */
    private fun value(text: String, start: Int, end: Int, composition: TextRange? = null) =
        TextFieldValue(AnnotatedString(text), TextRange.pack(start, end), composition)

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Before
    fun clear() = calls.clear()

    @Test
    fun commandsWaitForTheFrameAndAreFoldedThere() {
        // Start, hide and show are all held back; at the frame they fold into one restart with the
        // keyboard left visible.
        session.startInput(value("ab", 1, 1), ImeAction.DEFAULT, noCommands, noActions)
        session.hideKeyboard()
        session.showKeyboard()
        assertTrue(calls.isEmpty())
        frame()
        assertEquals(listOf("restart"), calls)
        assertTrue(shadowOf(imm).isSoftInputVisible)

        // After stopInput, a later show still ends hidden. The frame adds one more restart and
        // swaps the edit callback for the stopped default.
        session.stopInput()
        session.showKeyboard()
        frame()
        assertEquals(listOf("restart", "restart"), calls)
        assertTrue(!shadowOf(imm).isSoftInputVisible)
        assertTrue(session.onEditCommand === Defaults.EDIT_COMMAND_STOPPED)
    }

    @Test
    fun stateUpdatesTellTheImeWhatChanged() {
        // One observer is monitoring with token 7 and one is inactive; the inactive one only keeps
        // the latest value.
        val active = InputObserver().apply { monitoring = true; token = 7 }
        val inactive = InputObserver().apply { this.active = false }
        session.observers.add(WeakReference(active))
        session.observers.add(WeakReference(inactive))
        // Seeds the session's value, and the calls this makes are dropped.
        session.onStateUpdated(null, value("abc", 0, 0))
        calls.clear()

        // Same value, new selection against the session's: selection only, no composition as -1.
        session.onStateUpdated(value("abc", 1, 2), value("abc", 1, 2))
        assertEquals(listOf("selection 1 2 -1 -1"), calls)
        // Changed text, then changed composition with the same selection: restart.
        session.onStateUpdated(value("abc", 1, 2), value("abd", 1, 2))
        session.onStateUpdated(value("abd", 1, 2), value("abd", 1, 2, TextRange(0, 2)))
        assertEquals(listOf("selection 1 2 -1 -1", "restart", "restart"), calls)
        calls.clear()
        // Another change: the active observer gets its extracted text and the selection.
        session.onStateUpdated(value("abd", 0, 0), value("abd", 3, 3, TextRange(0, 2)))
        assertEquals(listOf("extracted 7 abd 3", "selection 3 3 0 2"), calls)
        // The inactive observer causes no IME calls; it just stores the new value.
        assertEquals(value("abd", 3, 3, TextRange(0, 2)), inactive.value)
    }

    @Test
    fun updateStateSendsCursorInfoOnlyWhenAskedFor() {
        val processor = session.editProcessor
        val bounds = GeometryRect(0f, 0f, 100f, 20f)
        val state = value("hello", 1, 3, TextRange(0, 2))
        // Without isEditing, updateState sends nothing. With it, one anchor call goes out and the
        // flag is cleared.
        session.updateState(state, ImeOptions(), { it + 1 }, ImeDefaults.EMPTY, bounds, bounds)
        assertTrue(calls.isEmpty())
        processor.isEditing = true
        session.updateState(state, ImeOptions(), { it + 1 }, ImeDefaults.EMPTY, bounds, bounds)
        // The mapping it + 1 moves selection 1..3 to 2..4 and composition start 0 to 1, while the
        // composing text is he, the range 0..2 of hello.
        assertEquals(listOf("anchor 2 4 1 he"), calls)
        assertTrue(!processor.isEditing)
        session.onStateUpdated(state, state)
        // After the update, the processor's value is null.
        assertEquals(null, processor.value)
    }

    @Test
    fun focusedRectIsRoundedAndShownOnlyWithoutObservers() {
        // Edges are rounded to the nearest pixel, so 1.4, 2.5, 10.6 and 20.2 become 1, 3, 11 and
        // 20, and the view is asked to show that rect.
        session.notifyFocusedRect(GeometryRect(1.4f, 2.5f, 10.6f, 20.2f))
        assertEquals(listOf(Rect(1, 3, 11, 20)), shown)
        // Once an observer is registered, the rect is only kept as cursorRect and is no longer
        // requested on screen.
        session.observers.add(WeakReference(InputObserver()))
        session.notifyFocusedRect(GeometryRect(5f, 5f, 6f, 6f))
        assertEquals(1, shown.size)
        assertEquals(Rect(5, 5, 6, 6), session.cursorRect)
    }
}
