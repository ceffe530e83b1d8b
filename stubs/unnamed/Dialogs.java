// Stands in for Material 3's AlertDialog, shown in place as a padded column (icon, title, text, buttons); it is left by its buttons.
package unnamed;

public final class Dialogs {
    private Dialogs() {
    }

    public static void alertDialog(ActionBlock onDismissRequest, Object confirmButton, Modifier modifier, Object dismissButton,
                                   Object icon, Object title, Object text, Object shape, long containerColor, long iconColor,
                                   long titleColor, long textColor, Object properties, Composer composer, int changed, int defaults) {
        UiNode node = composer.startNode(0x7e09, "layout");
        node.measurePolicy = new ColumnPolicy(android.view.Gravity.START);
        node.modifier = PaddingModifiers.padding(modifier == null ? Modifier.EMPTY : modifier, 24.0f);
        composer.compose(icon, null);
        composer.compose(title, null);
        composer.compose(text, null);
        UiNode buttons = composer.startNode(0x7e0a, "layout");
        buttons.measurePolicy = new MeasurePolicy(MeasurePolicy.ROW, android.view.Gravity.END);
        composer.compose(dismissButton, null);
        composer.compose(confirmButton, null);
        composer.end(true);
        composer.end(true);
    }
}
