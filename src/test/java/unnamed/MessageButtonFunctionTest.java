package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ProgressBar;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageButtonFunctionTest {
    @Test
    public void showsLinkAnotherTvInTheActivity() {
        HostView host = HostViews.show(new MessageButtonFunction(4));
        List<String> texts = HostViews.texts(host.getRootView());
        assertTrue(texts.toString(), texts.contains("Link another TV"));
    }
}
