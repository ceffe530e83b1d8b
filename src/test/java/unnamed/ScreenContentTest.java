/*
 * Renders ScreenContent for one index at a time and checks what each shows: one text, an icon with
 * a given description and vector, or a progress bar. Indexes outside the table show a crop icon.
 * Icons are read through HostView.VectorDrawable, and assertSame shows which vectors are shared
 * objects. It also checks the extent of the Save icon's outline and index 1's use as a fold over
 * coroutine context elements.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import java.util.Collections;
import kotlin.coroutines.CoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenContentTest {
    private static View shown(int index) {
        return HostViews.show(new ScreenContent(index));
    }

    /**
     * Takes the first ImageView of a fresh render and asserts its content description, treating a
     * missing one as null, before returning it.
     */
    private static ImageView icon(int index, String description) {
        ImageView icon = HostViews.views(shown(index), ImageView.class).get(0);
        assertEquals("index " + index, description, icon.getContentDescription() == null ? null : icon.getContentDescription().toString());
        return icon;
    }

    private static ImageVector vector(ImageView icon) {
        return ((HostView.VectorDrawable) icon.getDrawable()).vector;
    }

    @Test
    public void eachIndexShowsItsTextOrIcon() {
        // Pairs of index and the single text it shows; the other indexes show icons or a progress
        // bar and are checked below.
        String[][] texts = {{"2", "Edit Banner"}, {"6", "Background Mode"}, {"11", "Banners"}, {"15", "Podium camera"},
            {"19", "Hide post"}, {"20", "Block user"}, {"22", "Email or username"}, {"24", "End User License Agreement"},
            {"26", "Full name"}, {"28", "Email address"}};
        for (String[] t : texts) {
            assertEquals(Collections.singletonList(t[1]), HostViews.texts(shown(Integer.parseInt(t[0]))));
        }
        // These indexes hand back the very ImageVector objects the icon getters return, not equal
        // copies.
        for (int back : new int[] {3, 12, 16}) assertSame(ArrowIcons.back(), vector(icon(back, "Back")));
        assertSame(VectorIcons.uploads$Composable(), vector(icon(9, "Uploads")));
        assertSame(DeleteIcons.delete$Composable(), vector(icon(10, "Delete selected")));
        assertSame(CommonUi.add$Composable(), vector(icon(13, "New banner")));
        assertSame(DeleteIcons.delete$Composable(), vector(icon(14, "Delete")));
        assertSame(RefreshIcons.refresh$Composable(), vector(icon(17, "Refresh Discover")));
        assertSame(CloseIcons.close$Composable(), vector(icon(27, null)));
        // Built in place, then kept for later renders.
        Object[][] built = {{4, "Toggle grid", "Filled.GridOn"}, {5, "Save", "Filled.Save"}, {7, "Add text", "Filled.TextFields"},
            {8, "Add shape", "Filled.Crop"}, {18, "Post options", "Filled.MoreVert"}, {21, "Share", "Filled.Share"}, {23, null, "Filled.Lock"}};
        // Each row holds index, description and vector name. A second render must return the
        // identical vector object, and its name must match the third column.
        for (Object[] b : built) {
            ImageVector first = vector(icon((Integer) b[0], (String) b[1]));
            assertEquals(b[2], first.name);
            assertSame(first, vector(icon((Integer) b[0], (String) b[1])));
        }
        ImageView share = icon(21, "Share");
        // The Share icon is 18 dp wide: 18 times the display density, rounded to whole pixels.
        assertEquals(Math.round(18 * share.getResources().getDisplayMetrics().density), share.getLayoutParams().width);
        // Index 25 tints its vector with AccentColor's value converted by ColorScheme.argb.
        assertEquals(ColorScheme.argb(AccentColor.value), ((HostView.VectorDrawable) icon(25, "Back to sign in").getDrawable()).tint);
        assertEquals(1, HostViews.views(shown(0), ProgressBar.class).size());
        // 29 is one past the last index, 28, and -3 is below 0; both fall back to the crop icon
        // with no description.
        for (int outside : new int[] {29, -3}) assertSame(CropIcon.icon$Composable(), vector(icon(outside, null)));
    }

    @Test
    public void iconPathsSpanTheirArt() {
        // The save icon's relative curves and line close its outline from 3 to 21 on both axes.
        RectF bounds = new RectF();
        ImageVector save = vector(icon(5, "Save"));
        // The node list must hold this exact curve, and containment relies on RelativeCurveTo
        // comparing all six floats.
        assertTrue(save.paths.get(0).nodes.contains(new RelativeCurveTo(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)));
        ImageVector.toPath(save.paths.get(0).nodes).computeBounds(bounds, true);
        assertEquals(new RectF(3f, 3f, 21f, 21f), bounds);
    }

    @Test
    public void indexOneFoldsElementNames() {
        ScreenContent fold = new ScreenContent(1);
        // render works as a fold. An empty accumulator yields just the element's text, and a
        // non-empty one gets a comma, a space and the new name appended.
        String once = (String) fold.render("", new Named("A"));
        assertEquals("A", once);
        assertEquals("A, B", fold.render(once, new Named("B")));
    }

    /**
     * A bare context element whose toString is its name, so the fold's output can be compared as
     * plain text.
     */
    private static final class Named extends CoroutineContextElement {
        private static final CoroutineContext.Key<Named> KEY = new CoroutineContext.Key<Named>() { };
        private final String name;

        Named(String name) {
            super(KEY);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
