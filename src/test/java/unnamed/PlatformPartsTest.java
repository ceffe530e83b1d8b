/*
 * Exercises three small platform adapters under Robolectric: TextLayoutCompat on a real
 * StaticLayout.Builder, the SwitchMappings table for jc1, and SslSocketAdapter with a socket from
 * the default SSL context.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformPartsTest {
    @Test
    public void textLayoutCompatSetsJustificationOnRealBuilder() {
        String text = "Prayer times for the week ahead";
        // The mode is read back from the built layout, so the call must set it on the builder
        // itself, not on a copy.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), new TextPaint(), 200);
        TextLayoutCompat.setJustificationMode(builder, Layout.JUSTIFICATION_MODE_INTER_WORD);
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, builder.build().getJustificationMode());
    }

    @Test
    public void switchMappingsMapsFirstThreeConstants() {
        // Positions 0 to 2 hold 1, 2 and 3, and the length check ties the table's size to the
        // number of jc1 values.
        assertArrayEquals(new int[] {1, 2, 3}, SwitchMappings.$SwitchMap$unnamed$jc1);
        assertEquals(jc1.values().length, SwitchMappings.$SwitchMap$unnamed$jc1.length);
    }

    @Test
    public void sslSocketAdapterNeverMatchesAndCreatesItsDelegate() throws Exception {
        SslSocketAdapter adapter = new SslSocketAdapter();
        // An unconnected socket is enough. matches rejects it, and create still wraps it in an
        // SslSocketDelegate.
        SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
        assertFalse(adapter.matches(socket));
        assertTrue(adapter.create(socket) instanceof SslSocketDelegate);
        socket.close();
    }
}
