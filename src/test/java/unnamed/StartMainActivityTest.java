/*
 * Runs the full MainActivity under Robolectric against a BackendServer seeded with account 7 and
 * two of its venues, and walks through one user session end to end. Helpers find fields by hint,
 * views by text or content description, click the parent view, and idle the main looper after each
 * step. The single test signs in with a wrong and then a right password and opens a venue. It uses
 * the menu to remove inactive devices, cancels account deletion once and then confirms it, after
 * which the server no longer holds the account.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.iqaktif.masjidapp.MainActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainActivity against the backend stand-in: sign in, the session's menu, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class StartMainActivityTest {
    private BackendServer server;
    private MainActivity activity;
    private View root;

    @Before
    public void setUp() {
        AndroidKeyStoreProvider.install();
        server = new BackendServer().start();
        // The test types this account's credentials; its two venues are listed after sign-in.
        server.getAccounts().put(7, new BackendServer.Account(7, "Aisha", "aisha", "aisha@masjid.example", "pw"));
        BackendVenuesKt.getVenueBackend(server).addVenue(7, "Al-Falah", "mosque");
        BackendVenuesKt.getVenueBackend(server).addVenue(7, "Surau Kecil", "surau");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.findViewById(android.R.id.content);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Runs the main looper until the text is shown, while the backend answers on its threads. */
    private List<String> await(String text) throws InterruptedException {
        // Polls at most 300 times, 10 ms apart, about three seconds in all. It returns the shown
        // texts even when the text never appears, so callers assert on the result.
        for (int i = 0; i < 300 && !HostViews.texts(root).contains(text); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return HostViews.texts(root);
    }

    private void type(String label, String text) {
        for (EditText field : HostViews.views(root, EditText.class)) {
            // Fields are matched by their hint, and each field with that hint gets the text.
            if (field.getHint().toString().equals(label)) field.setText(text);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(String text) {
        ((View) HostViews.text(root, text).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the session's menu by its more icon. */
    private void openMenu() {
        for (View v : HostViews.all(root)) {
            // Finds the icon by content description and clicks its parent. String.valueOf turns a
            // missing description into the text null, which never matches.
            if ("Post options".contentEquals(String.valueOf(v.getContentDescription()))) ((View) v.getParent()).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signsInTakesAModuleFromTheMenuAndDeletesTheAccountOnceConfirmed() throws InterruptedException {
        type("Email or username", "aisha@masjid.example");
        type("Password", "wrong");
        click("Sign in");
        assertTrue(await("Wrong user name or password.").contains("Wrong user name or password."));

        type("Password", "pw");
        click("Sign in");
        await("Choose a venue");
        click("Surau Kecil");
        await("Link another TV");
        openMenu();
        click("Remove inactive devices");
        // With no inactive devices, the notice appears and the menu entry's text is still on
        // screen.
        assertTrue(await("No inactive TV devices").contains("Remove inactive devices"));

        openMenu();
        click("Account deletion");
        // Cancelling keeps the account: the venue screen returns without the Delete account
        // button.
        click("Cancel");
        assertFalse(await("Surau Kecil").contains("Delete account"));
        openMenu();
        click("Account deletion");
        // Confirming removes account 7 from the server and returns to the sign-in screen.
        click("Delete account");
        assertTrue(await("Sign in").contains("Forgot password"));
        assertFalse(server.getAccounts().containsKey(7));
    }
}
