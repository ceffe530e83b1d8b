// Stands in for Compose's LaunchedEffect with several keys, under its short name.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class xt2 {
    private xt2() {
    }

    public static void j(Object[] keys, Function2 block, l91 composer) {
        Effects.launch(keys, block, composer);
    }
}
