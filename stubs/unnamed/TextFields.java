// Stands in for Material 3's TextField: an editable field with its label as hint and its leading icon at its start; typing goes to onValueChange.
package unnamed;

public final class TextFields {
    private TextFields() {
    }

    public static void textField(String value, ComposableFunction onValueChange, Modifier modifier, boolean readOnly, Object textStyle,
                                 Object label, Object placeholder, Object leadingIcon, Object trailingIcon, Object keyboardOptions,
                                 Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object visualTransformation,
                                 Object interactionSource, Composer composer, int changed, int changed1, int defaults) {
        UiNode node = composer.startNode(0x7e0b, "field");
        node.props.put("value", value);
        node.props.put("onValueChange", onValueChange);
        node.props.put("singleLine", singleLine);
        node.props.put("keyboard", keyboardOptions);
        node.modifier = modifier == null ? Modifier.EMPTY : modifier;
        // The label's text nodes become the field's hint.
        composer.compose(label, null);
        composer.compose(leadingIcon, null);
        composer.end(true);
    }
}
