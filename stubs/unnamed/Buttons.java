// Stands in for Material 3's Button, TextButton and loading indicator: a clickable node holding its content.
package unnamed;

import kotlin.jvm.functions.Function3;

public final class Buttons {
    private Buttons() {
    }

    /** Bit 1 of defaults leaves the modifier out, bit 2 makes it enabled. */
    public static void button(ActionBlock onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation,
                              Object border, Object contentPadding, Function3<Object, Object, Object, Object> content, Composer composer, int changed, int defaults) {
        emit(0x7e04, onClick, modifier, enabled, content, composer, defaults);
    }

    public static void textButton(ActionBlock onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
                                  Object contentPadding, Function3<Object, Object, Object, Object> content, Composer composer, int changed, int defaults) {
        emit(0x7e05, onClick, modifier, enabled, content, composer, defaults);
    }

    private static void emit(int key, ActionBlock onClick, Modifier modifier, boolean enabled, Function3<Object, Object, Object, Object> content, Composer composer, int defaults) {
        UiNode node = composer.startNode(key, "button");
        node.props.put("onClick", onClick);
        node.props.put("enabled", (defaults & 4) != 0 || enabled);
        node.modifier = (defaults & 2) != 0 || modifier == null ? Modifier.EMPTY : modifier;
        content.invoke(null, composer, 6);
        composer.end(true);
    }

    /** The loading indicator under Material's name for it. */
    public static void loadingIndicator(Modifier modifier, Composer composer, int changed, int defaults) {
        CommonViews.LoadingIndicator(modifier, composer, changed, defaults);
    }
}
