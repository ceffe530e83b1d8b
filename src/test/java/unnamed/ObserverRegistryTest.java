/*
 * Checks ObserverRegistry, which sorts ObserverMethod entries by event type and calls them on an
 * observer. The Observer fake logs each call in calls, with one method per argument shape and one
 * that throws. The constructor inverts a method-to-event map into event-to-list form.
 * dispatchEvent walks a list from last to first, passing nothing, the source, or the source and
 * the event by each entry's call type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;

public class ObserverRegistryTest {
    /**
     * Its methods are package-private, so the tests rely on ObserverMethod invoking non-public
     * methods.
     */
    public static class Observer implements ObserverTarget {
        final List<String> calls = new ArrayList<>();

        void none() {
            calls.add("none");
        }

        void source(EventSource source) {
            calls.add("source");
        }

        void both(EventSource source, EventType event) {
            calls.add("both " + event);
        }

        void boom() {
            throw new IllegalStateException("boom");
        }
    }

    /**
     * Pairs a call type with the named Observer method. The parameter types must match the
     * declaration, or getDeclaredMethod throws NoSuchMethodException.
     */
    private static ObserverMethod method(int callType, String name, Class<?>... types) throws Exception {
        return new ObserverMethod(callType, Observer.class.getDeclaredMethod(name, types));
    }

    @Test
    public void invertsTheObserverMap() throws Exception {
        HashMap<ObserverMethod, EventType> events = new HashMap<>();
        ObserverMethod none = method(0, "none");
        ObserverMethod source = method(1, "source", EventSource.class);
        ObserverMethod both = method(2, "both", EventSource.class, EventType.class);
        events.put(none, EventType.ON_START);
        events.put(source, EventType.ON_START);
        events.put(both, EventType.ON_STOP);
        ObserverRegistry registry = new ObserverRegistry(events);
        // Three entries over two events give two keys: ON_START holds none and source, and ON_STOP
        // holds only both.
        assertEquals(2, registry.eventObservers.size());
        assertEquals(2, ((List<?>) registry.eventObservers.get(EventType.ON_START)).size());
        assertEquals(Arrays.asList(both), registry.eventObservers.get(EventType.ON_STOP));
    }

    @Test
    public void dispatchCallsLastToFirstWithTheirArguments() throws Exception {
        Observer observer = new Observer();
        EventSource source = new EventSource() { };
        // Dispatch runs from the end. The fourth entry, call type 3, leaves no record. The rest
        // log both with the event, then source, then none.
        List<ObserverMethod> list = Arrays.asList(method(0, "none"), method(1, "source", EventSource.class),
                method(2, "both", EventSource.class, EventType.class), method(3, "none"));
        ObserverRegistry.dispatchEvent(list, source, EventType.ON_RESUME, observer);
        assertEquals(Arrays.asList("both ON_RESUME", "source", "none"), observer.calls);
        // A null list does nothing: no call is made and nothing is thrown.
        ObserverRegistry.dispatchEvent(null, source, EventType.ON_RESUME, observer);
        assertEquals(3, observer.calls.size());
    }

    @Test
    public void observerExceptionBecomesTheCauseAndStopsDispatch() throws Exception {
        Observer observer = new Observer();
        try {
            // Dispatch starts from the end, so boom runs before none. Its exception is wrapped in
            // a RuntimeException and ends the dispatch, so none never runs, which the empty calls
            // list confirms.
            ObserverRegistry.dispatchEvent(Arrays.asList(method(0, "none"), method(0, "boom")), null, EventType.ON_ANY, observer);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Failed to call observer method", e.getMessage());
            assertEquals("boom", e.getCause().getMessage());
        }
        assertEquals(0, observer.calls.size());
    }
}
