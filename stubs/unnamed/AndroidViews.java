// Stands in for Compose UI's AndroidView: a node showing the view its factory makes once from the context.
package unnamed;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class AndroidViews {
    private AndroidViews() {
    }

    public static void androidView(ComposableFunction factory, Modifier modifier, ComposableFunction update, Composer composer) {
        Object context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        UiNode node = composer.startNode(0x7e0c, "view");
        if (node.get("view") == null) node.props.put("view", factory.invoke(context));
        node.modifier = modifier == null ? Modifier.EMPTY : modifier;
        if (update != null) update.invoke(node.get("view"));
        composer.end(true);
    }
}
