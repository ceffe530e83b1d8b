/*
 * Checks that ForwardingHandler hands each event to its delegate in call order, repeats included,
 * collecting them into a list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ForwardingHandlerTest {
    @Test
    public void passesEveryEventToItsDelegateInOrder() {
        List<Object> received = new ArrayList<>();
        ForwardingHandler handler = new ForwardingHandler(received::add);
        HandlerEvent first = new HandlerEvent() { };
        HandlerEvent second = new HandlerEvent() { };

        handler.onEvent(first);
        handler.onEvent(second);
        handler.onEvent(first);

        assertEquals(List.of(first, second, first), received);
    }
}
