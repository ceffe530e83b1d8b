/*
 * Runs PasteHandler against the Robolectric system clipboard through AndroidClipboard and
 * AndroidClipboardManager. It checks cut, paste, reading styled text back and passing a selection
 * to a selection action handler. Each test builds its handler over a TextFieldValue with the given
 * selection, then inspects both the handler's value and the native ClipboardManager. Styles travel
 * as Annotation spans holding Base64 text of a Parcel, and the decoding test writes such a parcel
 * by hand.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PasteClipboardTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val native = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * start and end are packed into the selection range, and the composition is null. Every
     * handler gets its own wrapper over the same application context, so all of them share one
     * system clipboard.
     */
    private fun handler(text: AnnotatedString, start: Int, end: Int) =
        PasteHandler(TextFieldValue(text, TextRange.pack(start, end), null)).apply {
            clipboard = AndroidClipboard(AndroidClipboardManager(context))
        }

    /**
     * Every SpanStyle field is set to a non-default value except the two left null and the
     * decoration and shadow passed in, so a round trip that dropped a field would fail the
     * equality check.
     */
    private fun style(color: Long, decoration: TextDecoration?, shadow: Shadow?) = SpanStyle(
        Color(color), TextUnit(14f, TextUnit.SP), FontWeight(700), FontStyle(1), FontSynthesis(65535), null, "smcp",
        TextUnit(0.5f, TextUnit.EM), BaselineShift(0.3f), TextGeometricTransform(1.5f, -0.25f), null, Color(0x33L shl 32),
        decoration, shadow,
    )

    @Test
    fun cutMovesTheSelectionToTheClipboard() = runBlocking {
        val handler = handler(AnnotatedString("hello world"), 6, 11)
        // The handle state is set to Selection first so the test can see cutSelection reset it to
        // None.
        handler.setHandleState(CursorMode.Selection)
        handler.cutSelection()
        // Cutting 6..11 of hello world removes world, leaves the text up to and including the
        // space with the cursor collapsed at 6, and puts world on the system clipboard.
        assertEquals(TextFieldValue(AnnotatedString("hello "), TextRange.pack(6, 6), null), handler.value)
        assertEquals("world", native.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(CursorMode.None, handler.cursorMode)
        assertTrue(handler.textFieldState.valueChanged)
    }

    @Test
    fun cutLeavesCollapsedReadOnlyAndPasswordFieldsAlone() = runBlocking {
        // Three cases that must not cut: a collapsed selection at 2, a field with editable off,
        // and a field masked by PasswordVisualTransformation.
        val collapsed = handler(AnnotatedString("secret"), 2, 2)
        val readOnly = handler(AnnotatedString("secret"), 0, 6).apply { editable = false }
        val password = handler(AnnotatedString("secret"), 0, 6).apply { visualTransformation = PasswordVisualTransformation() }
        for (handler in listOf(collapsed, readOnly, password)) {
            val before = handler.value
            handler.cutSelection()
            assertEquals(before, handler.value)
            assertFalse(handler.textFieldState.valueChanged)
        }
        // None of the three wrote anything to the clipboard.
        assertFalse(native.hasPrimaryClip())
    }

    @Test
    fun pasteReplacesTheSelectionAndPutsTheCursorAfterIt() = runBlocking {
        native.setPrimaryClip(ClipData.newPlainText("label", "XY"))
        // Selection 1..3 covers bc. Pasting XY gives aXYd with the cursor at 3, just past the
        // pasted text.
        val handler = handler(AnnotatedString("abcd"), 1, 3)
        handler.pasteFromClipboard()
        assertEquals(TextFieldValue(AnnotatedString("aXYd"), TextRange.pack(3, 3), null), handler.value)
        // With editable off, a second paste leaves the text as it was.
        handler.editable = false
        handler.pasteFromClipboard()
        assertEquals("aXYd", handler.value.annotatedString.text)
    }

    @Test
    fun stylesSurviveCutAndReadBack() = runBlocking {
        // The shadow offset packs two floats into one long: the raw bits of 2f shifted into the
        // high half, and the raw bits of -1f masked to the low half so their sign does not spread
        // upward.
        val both = style(0x11223344L shl 32, TextDecoration(3), Shadow(Color(5L shl 32), Offset(java.lang.Float.floatToRawIntBits(2f).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(-1f).toLong() and 0xffffffffL)), 4f))
        val underline = style(7L shl 32, TextDecoration.Underline, null)
        // Two ranges with a gap at 3, one with decoration and shadow and one underlined, so the
        // read-back must keep each range's bounds as well as its style.
        val text = AnnotatedString(listOf(AnnotatedStringRange(0, 3, both), AnnotatedStringRange(4, 6, underline)), "styled text")
        val handler = handler(text, 0, 11)
        handler.cutSelection()
        val read = handler.readClipboardSpans()!!
        assertEquals(text, read)
    }

    @Test
    fun decodingStopsAtAPropertyCutShortAndSkipsOtherAnnotations() = runBlocking {
        // Hand-made payload of byte tags each followed by an int. Per the expected style below,
        // the first two entries come back as weight 300 and line-through. The last entry, after
        // which the parcel ends, adds nothing.
        val parcel = Parcel.obtain()
        parcel.writeByte(3)
        parcel.writeInt(300)
        parcel.writeByte(11)
        parcel.writeInt(2)
        parcel.writeByte(1)
        parcel.writeInt(9)
        // The marshalled bytes are Base64-encoded because an Annotation value is a string.
        val encoded = Base64.encodeToString(parcel.marshall(), Base64.DEFAULT)
        parcel.recycle()
        val spanned = SpannableString("abc")
        spanned.setSpan(Annotation("androidx.compose.text.SpanStyle", encoded), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The same payload under another key on 0..1 is skipped, so only the 1..3 range appears in
        // the result.
        spanned.setSpan(Annotation("other", encoded), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        native.setPrimaryClip(ClipData.newPlainText("label", spanned))
        val read = handler(AnnotatedString(""), 0, 0).readClipboardSpans()!!
        val expected = SpanStyle(Color.Unspecified, TextUnit.Unspecified, FontWeight(300), null, null, null, null,
            TextUnit.Unspecified, null, null, null, Color.Unspecified, TextDecoration.LineThrough, null)
        assertEquals(listOf(AnnotatedStringRange(1, 3, expected)), read.spanStyles)
        native.setPrimaryClip(ClipData.newPlainText("label", "plain"))
        // A plain-text clip with no annotations reads back as an unstyled AnnotatedString; with no
        // clip at all the result is null.
        assertEquals(AnnotatedString("plain"), handler(AnnotatedString(""), 0, 0).readClipboardSpans())
        native.clearPrimaryClip()
        assertNull(handler(AnnotatedString(""), 0, 0).readClipboardSpans())
    }

    @Test
    fun processSelectedTextHandsOnANonEmptySelection() = runBlocking {
        val seen = mutableListOf<String>()
        // 2..5 selects cde and is handed on. 3..3 is collapsed and never reaches the callback, so
        // seen ends with one entry.
        for ((start, end) in listOf(2 to 5, 3 to 3)) {
            val handler = handler(AnnotatedString("abcdefg"), start, end)
            // Dispatchers.Unconfined starts the callback in the calling thread without
            // dispatching, so seen is filled before the assertion.
            handler.selectionActionHandler = DefaultSelectionActionHandler(Dispatchers.Unconfined) { text, range ->
                seen += "$text $range"
            }
            handler.processSelectedText(Offset(0L))
        }
        assertEquals(listOf("cde TextRange(2, 5)"), seen)
    }
}
