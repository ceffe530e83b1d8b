/*
 * Renders MessageButtonFunction for one index at a time through HostViews.show and checks the
 * Android views that result. It covers the single label each index shows and the lone Cancel shown
 * for indexes outside the table. It also covers the progress indicators, the empty-state texts,
 * the QR icon and text colours taken from the current LocalColorScheme. Each check renders afresh
 * through shown, so nothing carries over from one index to the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageButtonFunctionTest {
    /**
     * Each call builds a new MessageButtonFunction and a new host, so an assertion sees only the
     * views of its own index.
     */
    private static View shown(int index) {
        return HostViews.show(new MessageButtonFunction(index));
    }

    @Test
    public void showsLinkAnotherTvInTheActivity() {
        // The search starts at the root view rather than the rendered content, so the label counts
        // wherever it sits in the hosting window's view tree.
        List<String> texts = HostViews.texts(shown(4).getRootView());
        assertTrue(texts.toString(), texts.contains("Link another TV"));
    }

    @Test
    public void eachIndexShowsItsLabelAndOthersShowCancel() {
        // Array position is the index rendered. The last entry is index 28. null marks 10, 12, 13,
        // 15, 19 and 21, whose output is not a plain label and is checked in the next test.
        String[] labels = {"Co-admins", "Device Settings", "Remove inactive devices", "Podium camera input", "Link another TV",
            "End User License Agreement", "Account deletion", "Sign out", "Done", "Proceed to create venue", null,
            "\uff0b  Create New Venue", null, null, "Delete account", null, "Reactivate", "Cancel", "OK", null, "Cancel", null,
            "Dark screen", "Resume", "Restart", "Deactivate device", "Restart app", "Cancel", "Deactivate"};
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] != null) assertEquals("index " + i, Collections.singletonList(labels[i]), HostViews.texts(shown(i)));
        }
        // 29 is one past the last table index, and -1 and 1000 lie well outside it; all three fall
        // back to a single Cancel.
        for (int other : new int[] {29, -1, 1000}) {
            assertEquals(Collections.singletonList("Cancel"), HostViews.texts(shown(other)));
        }
    }

    @Test
    public void showsIndicatorsEmptyStatesIconAndSchemeColours() {
        // Indexes 13 and 19 show one loading indicator and no text at all.
        for (int index : new int[] {13, 19}) {
            View root = shown(index);
            assertEquals(1, HostViews.views(root, ProgressBar.class).size());
            assertTrue(HostViews.texts(root).isEmpty());
        }
        assertEquals(Arrays.asList("No inactive TV devices", "There are no deactivated devices or supported TVs older than two months."),
                HostViews.texts(shown(15)));
        assertEquals(Arrays.asList("No Beacon Screen devices", "Linked Beacon Screen devices will appear here."), HostViews.texts(shown(21)));

        View qr = shown(10);
        ImageView icon = HostViews.views(qr, ImageView.class).get(0);
        assertSame(AppIcons.qrCode(), ((HostView.VectorDrawable) icon.getDrawable()).vector);
        assertEquals(Collections.singletonList("  Scan the QR code on your TV"), HostViews.texts(qr));

        // The expected colour comes from the scheme currently held by LocalColorScheme, run
        // through ColorScheme.argb, so the check follows whatever scheme is in force rather than a
        // fixed number.
        int error = ColorScheme.argb(((ColorScheme) ColorSchemeKt.LocalColorScheme.getState().readValue()).error);
        for (int index : new int[] {6, 7, 14, 25, 28}) {
            assertEquals("index " + index, error, HostViews.views(shown(index), TextView.class).get(0).getCurrentTextColor());
        }
        // Index 5 is the counter-case: an ordinary label that must not take the error colour.
        assertTrue(HostViews.views(shown(5), TextView.class).get(0).getCurrentTextColor() != error);
        TextView note = HostViews.views(shown(12), TextView.class).get(0);
        assertEquals(ColorScheme.argb(((ColorScheme) ColorSchemeKt.LocalColorScheme.getState().readValue()).onSurfaceVariant), note.getCurrentTextColor());
        // Dividing the pixel size by scaledDensity turns it back into sp, so 12 sp passes at any
        // test density; 0.01 absorbs float rounding.
        assertEquals(12.0f, note.getTextSize() / note.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }
}
