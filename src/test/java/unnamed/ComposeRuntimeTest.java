package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComposeRuntimeTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void text(Object value, Composer composer) {
        TextFunctions.text(String.valueOf(value), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
    }

    /** A restartable composable showing name and state, counting its runs and keeping what it first remembered. */
    private static void counter(String name, pa2 state, List<Object> runs, Composer composer, int changed) {
        composer.startRestartGroup(name.hashCode());
        Object kept = composer.rememberedValue();
        if (kept == EmptyValue.EMPTY) {
            kept = new Object();
            composer.updateRememberedValue(kept);
        }
        runs.add(kept);
        text(name + state.getValue(), composer);
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableContent() {
                @Override
                public Object invoke(Object c, Object ignored) {
                    counter(name, state, runs, (Composer) c, changed | 1);
                    return Unit.INSTANCE;
                }
            };
        }
    }

    @Test
    public void aStateWriteRecomposesOnlyItsReaderAndKeepsItsRememberedValues() {
        pa2 a = ComposeFactories.mutableStateOf(1), b = x72.q(1);
        List<Object> rootRuns = new ArrayList<>(), aRuns = new ArrayList<>(), bRuns = new ArrayList<>();
        HostView host = HostViews.show(new ComposableContent() {
            @Override
            public Object invoke(Object composer, Object changed) {
                rootRuns.add(composer);
                counter("a", a, aRuns, (Composer) composer, 0);
                counter("b", b, bRuns, (Composer) composer, 0);
                return Unit.INSTANCE;
            }
        });
        a.setValue(2);
        idle();
        assertEquals(List.of("a2", "b1"), HostViews.texts(host));
        assertEquals(1, rootRuns.size());
        assertEquals(2, aRuns.size());
        assertEquals(1, bRuns.size());
        assertSame(aRuns.get(0), aRuns.get(1));
        a.setValue(2);
        idle();
        assertEquals(2, aRuns.size());
    }

    @Test
    public void aValueRememberedOnAChangedKeyIsRebuiltOnlyWhenTheKeyChanges() {
        pa2 key = x72.q("k1"), other = x72.q(0);
        List<Object> values = new ArrayList<>();
        HostViews.show(new ComposableContent() {
            @Override
            public Object invoke(Object c, Object changed) {
                l91 composer = (l91) c;
                other.getValue();
                boolean keyChanged = composer.f(key.getValue());
                Object value = composer.L();
                if (keyChanged || value == sd0.a) {
                    value = new Object();
                    composer.g0(value);
                }
                values.add(value);
                return Unit.INSTANCE;
            }
        });
        other.setValue(1);
        idle();
        key.setValue("k2");
        idle();
        assertEquals(3, values.size());
        assertSame(values.get(0), values.get(1));
        assertNotSame(values.get(1), values.get(2));
    }

    @Test
    public void anEffectRelaunchesOnANewKeyAndStopsWhenItsGroupLeaves() {
        pa2 key = x72.q(1), shown = x72.q(true);
        List<Job> jobs = new ArrayList<>();
        ComposableContent effect = new ComposableContent() {
            @Override
            public Object invoke(Object scope, Object continuation) {
                jobs.add(((CoroutineScope) scope).getCoroutineContext().get(Job.Key));
                return DelayKt.awaitCancellation((kotlin.coroutines.Continuation) continuation);
            }
        };
        HostViews.show(new ComposableContent() {
            @Override
            public Object invoke(Object c, Object changed) {
                Composer composer = (Composer) c;
                if ((Boolean) shown.getValue()) {
                    composer.startReplaceGroup(7);
                    Effects.launchedEffect(effect, composer, key.getValue());
                    composer.end(false);
                }
                return Unit.INSTANCE;
            }
        });
        idle();
        assertEquals(1, jobs.size());
        key.setValue(2);
        idle();
        assertEquals(2, jobs.size());
        assertTrue(jobs.get(0).isCancelled());
        assertTrue(jobs.get(1).isActive());
        shown.setValue(false);
        idle();
        assertTrue(jobs.get(1).isCancelled());
    }

    @Test
    public void aButtonClickReachesItsActionAndItsStateWriteShows() {
        pa2 count = x72.q(0);
        HostView host = HostViews.show(new ComposableContent() {
            @Override
            public Object invoke(Object c, Object changed) {
                Composer composer = (Composer) c;
                text(count.getValue(), composer);
                Buttons.button(new ActionBlock() {
                    @Override
                    public Object perform() {
                        count.setValue((Integer) count.getValue() + 1);
                        return Unit.INSTANCE;
                    }
                }, null, false, null, null, null, null, null, new MessageButtonFunction(18), composer, 0, 508);
                return Unit.INSTANCE;
            }
        });
        View button = (View) HostViews.text(host, "OK").getParent();
        assertTrue(button.performClick());
        idle();
        assertEquals(List.of("1", "OK"), HostViews.texts(host));
        assertSame(button, HostViews.text(host, "OK").getParent());
    }

    @Test
    public void typingReachesOnValueChangeAndKeepsTheField() {
        pa2 typed = x72.q("");
        HostView host = HostViews.show(new ComposableContent() {
            @Override
            public Object invoke(Object composer, Object changed) {
                TextFields.textField((String) typed.getValue(), new ComposableFunction() {
                    @Override
                    public Object invoke(Object value) {
                        typed.setValue(value);
                        return Unit.INSTANCE;
                    }
                }, null, false, null, new MessageButtonFunction(8), null, null, null, new KeyboardConfig(3, 123), null, true, 0, 0, null, null,
                        (Composer) composer, 0, 0, 0);
                text("typed " + typed.getValue(), (Composer) composer);
                return Unit.INSTANCE;
            }
        });
        EditText field = HostViews.views(host, EditText.class).get(0);
        assertEquals("Done", field.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
        field.setText("1234");
        idle();
        assertEquals("1234", typed.getValue());
        assertSame(field, HostViews.views(host, EditText.class).get(0));
        assertTrue(HostViews.texts(host).contains("typed 1234"));
    }
}
