/*
 * Applies one editor edit, chosen by the kind passed at construction, to the EditorState kept in
 * an ElementHolder. Kind 0 toggles the locked flag, 1 adds a text layer, 2 adds a shape layer, and
 * any other value deletes the selected layer. Each edit builds a new state with EditorState.copy
 * and stores it in the holder. It then publishes the same state as CardState.Success on the
 * mutable state. Because every edit reads the holder first, successive perform calls build on each
 * other's results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import kotlin.Unit;
import kotlinx.serialization.json.JsonObject;

public final class ElementEditAction implements ActionBlock {
    /**
     * Selects the edit in perform. Values other than 0, 1 and 2 fall through to deletion.
     */
    public final int kind;
    public final MutableState stateFlow;
    public final ElementHolder holder;

    public ElementEditAction(ElementHolder holder,
                              MutableState mutableState,
                              int mode) {
        this.kind = mode;
        this.holder = holder;
        this.stateFlow = mutableState;

    }

    @Override
    public final Object perform() {
        switch (this.kind) {
            case 0: {
                // toggle lock
                EditorState state = (EditorState) this.holder.value;
                // Copies the state with only the lock flag inverted. Repeating the action flips it
                // back.
                EditorState edit = EditorState.copy(state, null, null, null, !state.locked, 7);
                // The holder is written before the state is published, so a later perform call
                // starts from this edit.
                this.holder.value = edit;
                this.stateFlow.setValue(new CardState.Success(edit));
                return Unit.INSTANCE;
            }
            case 1: {
                // add text layer
                String id = UUID.randomUUID().toString();
                // Each new layer gets a fresh random UUID as its id. The layer is centred on the
                // canvas, for example at x 960 and y 540 on a 1920 by 1080 canvas, and is 400 by
                // 100 with font size 60.
                Map props = MapUtils.mapOf(new NameValuePair[]{
                        new NameValuePair("text", JsonValues.ofString("New text")),
                        new NameValuePair("x", JsonValues.ofNumber(((EditorState) this.holder.value).canvasSize.width / 2.0)),
                        new NameValuePair("y", JsonValues.ofNumber(((EditorState) this.holder.value).canvasSize.height / 2.0)),
                        new NameValuePair("width", JsonValues.ofNumber(400.0)),
                        new NameValuePair("height", JsonValues.ofNumber(100.0)),
                        new NameValuePair("fontSize", JsonValues.ofNumber(60.0)),
                        new NameValuePair("color", JsonValues.ofString("#FFFFFF")),
                        new NameValuePair("visible", JsonValues.ofBoolean(Boolean.TRUE))
                });
                Layer layer = new Layer(id, "text", null, new JsonObject(props));
                EditorState state = (EditorState) this.holder.value;
                // Appends the layer after the existing ones and makes its id the selection.
                EditorState edit = EditorState.copy(
                        state,
                        null,
                        CollectionUtils.plus(state.layers, layer),
                        id,
                        false,
                        9
                );
                this.holder.value = edit;
                this.stateFlow.setValue(new CardState.Success(edit));
                return Unit.INSTANCE;
            }
            case 2: {
                // add shape layer
                String id = UUID.randomUUID().toString();
                // The shape has the same centring as the text layer, with a 300 by 200 rect at
                // full opacity.
                Map props = MapUtils.mapOf(new NameValuePair[]{
                        new NameValuePair("shapeType", JsonValues.ofString("rect")),
                        new NameValuePair("x", JsonValues.ofNumber(((EditorState) this.holder.value).canvasSize.width / 2.0)),
                        new NameValuePair("y", JsonValues.ofNumber(((EditorState) this.holder.value).canvasSize.height / 2.0)),
                        new NameValuePair("width", JsonValues.ofNumber(300.0)),
                        new NameValuePair("height", JsonValues.ofNumber(200.0)),
                        new NameValuePair("color", JsonValues.ofString("#CFB53B")),
                        new NameValuePair("opacity", JsonValues.ofNumber(1.0)),
                        new NameValuePair("visible", JsonValues.ofBoolean(Boolean.TRUE))
                });
                Layer layer = new Layer(id, "shape", null, new JsonObject(props));
                EditorState state = (EditorState) this.holder.value;
                EditorState edit = EditorState.copy(
                        state,
                        null,
                        CollectionUtils.plus(state.layers, layer),
                        id,
                        false,
                        9
                );
                this.holder.value = edit;
                this.stateFlow.setValue(new CardState.Success(edit));
                return Unit.INSTANCE;
            }
            default: {
                // delete selected layer
                EditorState state = (EditorState) this.holder.value;
                String sel = state.selectedId;
                // With nothing selected, the state is left unchanged and nothing is published.
                if (sel != null) {
                    // Keeps every layer whose id differs from the selection. For example, layers
                    // a, b and c with b selected leave a and c. Several layers sharing that id
                    // would all be removed.
                    List newLayers = new ArrayList();
                    Iterator it = ((Iterable) state.layers).iterator();
                    while (it.hasNext()) {
                        Object layer = it.next();
                        if (!StringEquality.areEqual(((Layer) layer).id, sel)) {
                            newLayers.add(layer);
                        }
                    }
                    // The selection is passed as null, clearing it after the deletion.
                    EditorState edit = EditorState.copy(state, null, (List) newLayers, null, false, 9);
                    this.holder.value = edit;
                    this.stateFlow.setValue(new CardState.Success(edit));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
