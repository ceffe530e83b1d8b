// Stands in for Compose's CursorAnchorInfoController: sends the selection, composition and field bounds to the IME.
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;

public final class EditProcessor {
    public final Object lock = new Object();
    public TextFieldValue value;
    public ImeOptions imeOptions;
    public OffsetMapping offsetMapping;
    public ImeCallback imeCallback = ImeDefaults.EMPTY;
    public GeometryRect innerRect;
    public GeometryRect decorationRect;
    /** The IME asked for one immediate update, which flush sends and clears. */
    public boolean isEditing;
    /** The IME monitors the cursor: each flush sends an update. */
    public boolean isFocused;

    private final EditCallbacks callbacks;
    private final ImeHandle imeView;

    public EditProcessor(EditCallbacks callbacks, ImeHandle imeView) {
        this.callbacks = callbacks;
        this.imeView = imeView;
    }

    /** Sends the cursor information when the whole state is known. */
    public void flush() {
        TextFieldValue value = this.value;
        OffsetMapping mapping = this.offsetMapping;
        if (value == null || mapping == null || innerRect == null || decorationRect == null) {
            return;
        }
        Matrix matrix = new Matrix();
        imeCallback.transform(matrix);
        callbacks.localToScreen(matrix);
        CursorAnchorInfo.Builder builder = new CursorAnchorInfo.Builder();
        builder.setMatrix(matrix);
        builder.setSelectionRange(mapping.originalToTransformed(TextRange.getMin(value.selection)),
                mapping.originalToTransformed(TextRange.getMax(value.selection)));
        TextRange composition = value.composition;
        if (composition != null) {
            int start = TextRange.getMin(composition.packed);
            builder.setComposingText(mapping.originalToTransformed(start),
                    value.annotatedString.text.substring(start, TextRange.getMax(composition.packed)));
        }
        builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder()
                .setEditorBounds(toRectF(innerRect))
                .setHandwritingBounds(toRectF(decorationRect))
                .build());
        imeView.imm.getValue().updateCursorAnchorInfo(imeView.view, builder.build());
        isEditing = false;
    }

    private static RectF toRectF(GeometryRect rect) {
        return new RectF(rect.left, rect.top, rect.right, rect.bottom);
    }
}
