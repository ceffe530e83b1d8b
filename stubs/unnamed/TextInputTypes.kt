// Stands in for Compose's platform text input types: the service interface, its commands, options and callbacks.
package unnamed

import android.graphics.Matrix

interface PlatformTextInput {
    fun startInput(value: TextFieldValue, imeAction: ImeAction, onEditCommand: EditCommandCallback, onImeActionPerformed: ImeActionCallback)
    fun updateState(newValue: TextFieldValue, imeOptions: ImeOptions, offsetMapping: OffsetMapping, onImeActionPerformed: ImeCallback, innerTextFieldBounds: GeometryRect?, decorationBoxBounds: GeometryRect?)
    fun restartInput()
    fun onStateUpdated(oldValue: TextFieldValue?, newValue: TextFieldValue)
    fun stopInput()
    fun showKeyboard()
    fun hideKeyboard()
    fun notifyFocusedRect(rect: GeometryRect)
}

enum class TextInputEvent { StartInput, StopInput, ShowKeyboard, HideKeyboard }

enum class ImeAction { DEFAULT }

/** The field's IME options; none is read here. */
class ImeOptions

/** Maps an offset in the field's text to one in the text shown. */
fun interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int
}

/** Applies the field's transform to the root onto a matrix. */
fun interface ImeCallback {
    fun transform(matrix: Matrix)
}

/** Applies the root's transform to the screen onto a matrix. */
fun interface EditCallbacks {
    fun localToScreen(matrix: Matrix)
}

interface EditCommandCallback : ComposableFunction

interface ImeActionCallback : ComposableFunction

/** The callbacks a session holds before input starts and after it stops: they ignore what they get. */
object Defaults {
    private object Ignore : EditCommandCallback, ImeActionCallback {
        override fun invoke(value: Any?): Any? = kotlin.Unit
    }

    @JvmField val EDIT_COMMAND_DEFAULT: ComposableFunction = Ignore
    @JvmField val IME_ACTION_DEFAULT: ComposableFunction = Ignore
    @JvmField val EDIT_COMMAND_STOPPED: ComposableFunction = Ignore
    @JvmField val IME_ACTION_STOPPED: ComposableFunction = Ignore
}

object ImeDefaults {
    @JvmField val EMPTY = ImeCallback { }
}
