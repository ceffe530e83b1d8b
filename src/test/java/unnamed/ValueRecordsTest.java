/*
 * Pins down the equals, hashCode and toString contracts of four small value classes:
 * PromptRequest, PendingCommand, SurfaceConfigs and MethodCall. Hashes are checked against the
 * 31-multiplier formula over the fields in declaration order, so reordering fields changes the
 * expected values. It also checks null handling in constructors and in equality. MethodCall must
 * expose its arguments as a read-only view that still shows later changes to the list it was built
 * from.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.webkit.JsPromptResult;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValueRecordsTest {
    @Test
    public void promptRequestComparesAllThreeFields() {
        JsPromptResult result = new JsPromptResult(null);
        PromptRequest prompt = new PromptRequest("Name?", "guest", result);
        assertEquals(new PromptRequest("Name?", "guest", result), prompt);
        // For three fields the hash is (h1 * 31 + h2) * 31 + h3, with the result's own hashCode
        // last.
        assertEquals(("Name?".hashCode() * 31 + "guest".hashCode()) * 31 + result.hashCode(), prompt.hashCode());
        // A separate result object with the same text fields breaks equality, so the result takes
        // part in equals and is not skipped.
        assertNotEquals(new PromptRequest("Name?", "guest", new JsPromptResult(null)), prompt);
        assertEquals("Prompt(message=Name?, default=guest, result=" + result + ")", prompt.toString());
    }

    @Test
    public void pendingCommandComparesDeviceAndMode() {
        PendingCommand command = new PendingCommand(new Device("7", "Hall TV"), "deactivate");
        assertEquals(new PendingCommand(new Device("7", "Hall TV"), "deactivate"), command);
        assertEquals(new Device("7", "Hall TV").hashCode() * 31 + "deactivate".hashCode(), command.hashCode());
        assertNotEquals(new PendingCommand(new Device("7", "Hall TV"), "remove"), command);
        assertNotEquals(new PendingCommand(new Device("8", "Hall TV"), "deactivate"), command);
        assertEquals("PendingCommand(device=Device(id=7, name=Hall TV), mode=deactivate)", command.toString());
        // Equality dereferences the device, so comparing a command built with a null device throws
        // NullPointerException instead of returning false.
        assertThrows(NullPointerException.class, () -> new PendingCommand(null, "remove").equals(command));
    }

    @Test
    public void surfaceConfigsRejectsNullEdgesAndHashesInOrder() {
        SurfaceEdge a = new SurfaceEdge();
        SurfaceEdge b = new SurfaceEdge();
        ArrayList<Object> outs = new ArrayList<>(Arrays.asList("out"));
        SurfaceConfigs configs = new SurfaceConfigs(a, b, outs);
        assertEquals(new SurfaceConfigs(a, b, new ArrayList<>(outs)), configs);
        assertEquals(new SurfaceConfigs(a, b, outs).hashCode(), configs.hashCode());
        assertNotEquals(new SurfaceConfigs(b, a, outs), configs);
        // Swapping the two edges must change the hash as well as equality, so the fields are
        // combined in an order-sensitive way.
        assertNotEquals(new SurfaceConfigs(b, a, outs).hashCode(), configs.hashCode());
        assertEquals("In{primarySurfaceEdge=" + a + ", secondarySurfaceEdge=" + b + ", outConfigs=[out]}", configs.toString());
        NullPointerException first = assertThrows(NullPointerException.class, () -> new SurfaceConfigs(null, b, outs));
        assertEquals("Null primarySurfaceEdge", first.getMessage());
        NullPointerException second = assertThrows(NullPointerException.class, () -> new SurfaceConfigs(a, null, outs));
        assertEquals("Null secondarySurfaceEdge", second.getMessage());
    }

    @Test
    public void methodCallPrintsTheDeclaringClassAndALiveReadOnlyArgumentList() throws Exception {
        ArrayList<Object> args = new ArrayList<>(Arrays.asList("venue-1"));
        MethodCall call = new MethodCall("target", String.class.getMethod("length"), args);
        args.add(2);
        assertEquals("java.lang.String.length() [venue-1, 2]", call.toString());
        // The list is a read-only wrapper over args: adding through it throws, yet the 2 added to
        // args after construction still shows in toString and contains.
        assertThrows(UnsupportedOperationException.class, () -> call.arguments.add(3));
        assertTrue(call.arguments.contains(2));
    }
}
