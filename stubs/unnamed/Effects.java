// Stands in for Compose's LaunchedEffect: a remembered coroutine, relaunched when its keys change.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class Effects {
    static final int KEY = 0x7e10;

    private Effects() {
    }

    public static void launchedEffect(ComposableContent block, Composer composer, Object key) {
        launch(new Object[] {key}, block, composer);
    }

    public static void launchedEffectKeyed(Object key1, Object key2, ComposableContent block, Composer composer) {
        launch(new Object[] {key1, key2}, block, composer);
    }

    static void launch(Object[] keys, Function2 block, Composer composer) {
        composer.startReplaceGroup(KEY);
        boolean changed = false;
        for (Object key : keys) changed |= composer.changed(key);
        Object effect = composer.rememberedValue();
        if (changed || effect == EmptyValue.EMPTY) composer.updateRememberedValue(new LaunchedEffectImpl(composer.context, block));
        composer.end(false);
    }
}
