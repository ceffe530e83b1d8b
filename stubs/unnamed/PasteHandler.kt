// Stands in for Compose's TextFieldSelectionManager: the field's value and callbacks, its clipboard and selection handler.
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import kotlin.coroutines.CoroutineContext

class PasteHandler(var value: TextFieldValue) {
    var onValueChange: (TextFieldValue) -> Unit = { value = it }
    var editable = true
    var visualTransformation: VisualTransformation? = null
    var clipboard: Any? = null
    var selectionActionHandler: Any? = null
    val textFieldState = FieldState()
    var cursorMode = CursorMode.None
        private set

    fun setHandleState(mode: CursorMode) {
        cursorMode = mode
    }

    /** Lets selection updates already posted to this dispatcher run first. */
    suspend fun awaitSelectionUpdate() = yield()

    fun selectedTextWithRange(): Pair<String, TextRange>? = Pair(value.selectedText().text, TextRange(value.selection))

    class FieldState {
        var valueChanged = false
    }

    companion object {
        @JvmStatic
        fun createValue(text: AnnotatedString, selection: TextRange) = TextFieldValue(text, selection.packed, null)
    }
}

interface VisualTransformation

class PasswordVisualTransformation(val mask: Char = '\u2022') : VisualTransformation

/** Hands a selection to [onProcess] one at a time, in [workContext]. */
class DefaultSelectionActionHandler(val workContext: CoroutineContext, private val onProcess: (String, TextRange) -> Unit) {
    private val mutex = Mutex()

    suspend fun <T> runExclusive(block: suspend () -> T): T = mutex.withLock { block() }

    fun process(text: String, range: TextRange) = onProcess(text, range)
}
