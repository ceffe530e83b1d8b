/*
 * Drives the session screen composable inside a Robolectric host by feeding it snapshot states and
 * callbacks, then asserting which texts, progress bars and web views it shows as those states
 * change. setUp starts a local backend server with account 7 and saves a matching session in the
 * store that the HTTP client reads, so any backend call the screen makes reaches that server as
 * user 7. Tests set the states directly, pump the main looper through shown until a condition
 * holds, and click views found by their text or content description. Each callback appends its
 * name, or the value it receives, to calls, so tests can check which callbacks ran and in what
 * order.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SessionScreenRoutingTest {
    /**
     * Prefix of the design-session page URL the web view is expected to load; tests append the
     * module name and the encoded query parameters to it.
     */
    private static final String SESSION_URL = "https://www.studio.example/api/v1/auth/design-session.php?module=";
    private BackendServer server;
    private DevicePrefs prefs;
    /**
     * Shared by every callback, so it records in order each name from callback and each value
     * passed to the one-argument callback state, and ordering across callbacks can be asserted.
     */
    private final List<Object> calls = new ArrayList<>();
    /**
     * The content reads each of these states, so tests change what is shown by setting their
     * values; with members still null, the first frame shows a single progress bar.
     */
    private final SnapshotState members = ComposeFactories.mutableStateOf(null), venue = ComposeFactories.mutableStateOf(null), error = ComposeFactories.mutableStateOf(null), module = ComposeFactories.mutableStateOf(null), deviceId = ComposeFactories.mutableStateOf(null),
            tab = ComposeFactories.mutableStateOf(0), loading = ComposeFactories.mutableStateOf(false), webError = ComposeFactories.mutableStateOf(null), ownerEmail = ComposeFactories.mutableStateOf(null), projects = ComposeFactories.mutableStateOf(Collections.emptyList());
    private HostView host;

    /**
     * Wraps a no-argument function that appends name to calls, so a click on the matching control
     * can be checked by name.
     */
    private SnapshotState callback(String name) {
        return ComposeFactories.mutableStateOf((Function0) () -> calls.add(name));
    }

    @Before
    public void setUp() {
        // Runs before any DelegateHolder is created, because the holder writes the session through
        // encrypted preferences.
        AndroidKeyStoreProvider.install();
        server = new BackendServer().start();
        // Account id 7 matches the saved session's user id, so requests from the screen are
        // accepted; a test later removes this account to make the server reject the session.
        server.getAccounts().put(7, new BackendServer.Account(7, "Aisha", "aisha", "aisha@masjid.example", "pw"));
        DelegateHolder store = new DelegateHolder(RuntimeEnvironment.getApplication());
        Session session = new Session(new User(7, "aisha@masjid.example", "Aisha"));
        // The session goes into the same store that the HttpClient below is given, so the screen's
        // requests carry it.
        store.saveSession(session);
        // Kept so tests can read the default venue the screen stores under the key
        // defaultVenue.<userId>.
        prefs = new DevicePrefs(RuntimeEnvironment.getApplication());
        // The states and callbacks are positional, so their order must match the constructor; the
        // one-argument callback near the end records whatever value it receives in calls.
        SessionScreenContent content = new SessionScreenContent(new AppNavigator(prefs), session, new MatrixDelegate(new ApiClient(new HttpClient(store))),
                members, venue, error, callback("retry"), callback("back"), module, deviceId, tab,
                ComposeFactories.mutableStateOf((Function1) value -> calls.add(value)), loading, webError, ownerEmail, projects, callback("setup"));
        // The content is rendered with zero padding, and host is what every later lookup searches.
        host = HostViews.show(new ComposableContent() {
            @Override
            public Object invoke(Object composer, Object changed) {
                return content.invoke(new ContentPadding(0, 0, 0, 0), composer, 0);
            }
        });
    }

    @After
    public void tearDown() {
        // setUp starts a fresh server for each test, so each one is closed here.
        server.close();
    }

    /**
     * Idles the main looper up to 200 times with a 10 ms sleep between rounds, giving background
     * network replies time to land, and stops early once until holds. It returns the host's texts
     * either way, so a condition that never becomes true costs about 2 seconds of sleeping and
     * then falls through to the caller's assertion.
     */
    private List<String> shown(BooleanSupplier until) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) break;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return HostViews.texts(host);
    }

    /**
     * Idles the looper once and returns the texts at once, for changes that need no background
     * work.
     */
    private List<String> shown() {
        return shown(() -> true);
    }

    /**
     * The label's parent is clicked because the clickable element wraps the text; the UI is then
     * settled once.
     */
    private void click(String text) {
        ((View) HostViews.text(host, text).getParent()).performClick();
        shown();
    }

    /**
     * Waits until a WebView is in the host, then returns its Robolectric shadow, which records the
     * last URL and headers loaded.
     */
    private ShadowWebView web() {
        shown(() -> !HostViews.views(host, WebView.class).isEmpty());
        return shadowOf(HostViews.views(host, WebView.class).get(0));
    }

    @Test
    public void routesLoadingErrorNoVenueAndTheVenueList() {
        // Before members is set, the screen shows a single progress bar.
        assertEquals(1, HostViews.views(host, ProgressBar.class).size());
        // An empty list together with an error routes to the error view; clearing the error while
        // the list is still empty then routes to the no-venue view.
        members.setValue(Collections.emptyList());
        error.setValue("Boom");
        assertTrue(shown().contains("Boom"));
        click("Retry");
        error.setValue(null);
        assertTrue(shown().contains("No venue"));
        click("Back");
        // Retry and Back each fired their callback exactly once, in click order.
        assertEquals(Arrays.asList("retry", "back"), calls);

        Venue first = new Venue("v1", "Al-Falah"), second = new Venue("v2", "Surau Kecil");
        members.setValue(Arrays.asList(first, second));
        // With two venues, the picker lists them in the given order between its title and Back.
        assertEquals(Arrays.asList("Choose a venue", "Al-Falah", "Surau Kecil", "Back"), shown());
        // Choosing a venue sets the venue state, opens the project home module and stores the
        // venue's id as user 7's default venue.
        click("Surau Kecil");
        assertEquals(second, venue.getValue());
        assertEquals(ModuleTab.ProjectHome, module.getValue());
        assertEquals("v2", prefs.preferences.getString("defaultVenue.7", null));
    }

    /** Opens the native tab on a venue with a TV of each name, the first one active. */
    private List<VenueBackend.TvDevice> openTab(ModuleTab tab, String... names) {
        // The venue is owned by user 7 on the server, so the native device screens load its TVs
        // from there.
        Venue hall = BackendVenuesKt.getVenueBackend(server).addVenue(7, "Al-Falah", "mosque");
        List<VenueBackend.TvDevice> tvs = new ArrayList<>();
        for (String name : names) tvs.add(BackendVenuesKt.getVenueBackend(server).addDevice(hall.id, name));
        // Leaves index 0 active and marks every later TV inactive, e.g. with three names only the
        // first stays active.
        for (int i = 1; i < names.length; i++) tvs.get(i).setActive(false);
        // Setting members, venue and module routes the screen into the chosen tab for this venue.
        members.setValue(Collections.singletonList(hall));
        venue.setValue(hall);
        module.setValue(tab);
        return tvs;
    }

    /**
     * Waits for text to appear, which happens only after the device list has arrived from the
     * server.
     */
    private List<String> shownWith(String text) {
        return shown(() -> HostViews.texts(host).contains(text));
    }

    @Test
    public void beaconDevicesSendAConfirmedCommandAndDeactivate() {
        // Only the first TV is active, so the active list shows Hall TV and not Gate TV.
        VenueBackend.TvDevice tv = openTab(ModuleTab.NativePrimary, "Hall TV", "Gate TV").get(0);
        assertEquals(Arrays.asList("Al-Falah", "Devices", "Hall TV", "Dark screen", "Resume", "Restart", "Restart app", "Deactivate device"), shownWith("Hall TV"));
        // The command asks for confirmation, so it is sent only after OK is clicked.
        click("Dark screen");
        click("OK");
        // Waits for the command's answer too, which would otherwise clear the deactivation's message.
        shown(() -> tv.getLastCommand() != null && HttpClient.Companion.getOkHttp().dispatcher().runningCallsCount() == 0);
        // The dark screen command is recorded on the TV, and it also turns on the enabled flag in
        // the TV's schedule.
        assertEquals("dark_screen", tv.getLastCommand());
        assertEquals("true", tv.getSchedule().get("enabled"));
        click("Deactivate device");
        click("Deactivate");
        // After the only active TV is deactivated, the list is empty and the success message stays
        // visible.
        assertTrue(shownWith("No Beacon Screen devices").contains("Device deactivated and moved to Remove inactive devices."));
        assertFalse(tv.getActive());
    }

    @Test
    public void inactiveDevicesReactivateAndRemove() {
        // Hall TV stays active, while Gate TV and Door TV start inactive and appear on the
        // secondary tab.
        List<VenueBackend.TvDevice> tvs = openTab(ModuleTab.NativeSecondary, "Hall TV", "Gate TV", "Door TV");
        shownWith("Gate TV");
        // Gate TV is the first inactive row, and the test expects it to be the one reactivated.
        click("Reactivate");
        // Waits until Gate TV has left the inactive list while Door TV remains, then checks the
        // confirmation message.
        assertTrue(shown(() -> !HostViews.texts(host).contains("Gate TV") && HostViews.texts(host).contains("Door TV")).contains("Gate TV is active again."));
        assertTrue(tvs.get(1).getActive());
        // Clicks every view described as Remove; after the reactivation, only Door TV's row is
        // expected to be left.
        for (View v : HostViews.all(host)) {
            if ("Remove".contentEquals(String.valueOf(v.getContentDescription()))) ((View) v.getParent()).performClick();
        }
        assertTrue(shownWith("No inactive TV devices").contains("Door TV was removed from this venue."));
        // The removed TV is gone from the server's device map, not just marked inactive.
        assertFalse(BackendVenuesKt.getVenueBackend(server).getDevices().containsKey(tvs.get(2).getId()));
    }

    @Test
    public void routesLoadingCoAdminsAndWebErrors() {
        // Opens project home with no TVs, then switches to co-admins while loading is true, which
        // shows one progress bar.
        openTab(ModuleTab.ProjectHome);
        loading.setValue(true);
        module.setValue(ModuleTab.CoAdmins);
        shown();
        assertEquals(1, HostViews.views(host, ProgressBar.class).size());
        // The venue id contains a space so the test can check that the URL encodes it as %20.
        venue.setValue(new Venue("a b", "Al-Falah"));
        loading.setValue(false);
        ShadowWebView coAdmins = web();
        // device_id is empty because the deviceId state is unset; unlike project home, this URL
        // carries no native_platform parameter.
        assertEquals(SESSION_URL + "co_admins&venue_id=a%20b&user_id=7&device_id=", coAdmins.getLastLoadedUrl());
        // The bearer token sent with the page must map to user 7 on the server, so the page is
        // authorized as the session's user.
        String token = coAdmins.getLastAdditionalHttpHeaders().get("Authorization").substring("Bearer ".length());
        assertEquals(Integer.valueOf(7), BackendVenuesKt.getVenueBackend(server).getTokens().get(token));

        module.setValue(ModuleTab.ProjectHome);
        // A web error replaces the page with its message, and Retry then moves tab from its
        // initial 0 to 1.
        webError.setValue("Page failed");
        assertTrue(shown().contains("Page failed"));
        click("Retry");
        assertEquals(1, tab.getValue());
    }

    @Test
    public void routesSetupDiscoverSettingsAndTheDesignSession() {
        Venue hall = BackendVenuesKt.getVenueBackend(server).addVenue(7, "Al-Falah", "mosque");
        BackendVenuesKt.getVenueBackend(server).addDevice(hall.id, "Hall TV");
        members.setValue(Collections.singletonList(hall));
        venue.setValue(hall);
        ownerEmail.setValue(hall.id);
        module.setValue(ModuleTab.ProjectHome);
        // With one linked TV and no projects, project home shows the venue name and the Link
        // another TV action rather than a web view.
        assertEquals(Arrays.asList("Al-Falah", "Link another TV"), shown());
        click("Link another TV");
        // Link another TV only fires the setup callback.
        assertEquals(Collections.singletonList("setup"), calls);
        module.setValue(ModuleTab.Discover);
        // Discover shows its title followed by the signed-in account's name.
        assertEquals(Arrays.asList("Discover", "Aisha"), shown());
        module.setValue(ModuleTab.DeviceSettings);
        // Device settings loads TV status from the server, so the test waits for the row and
        // compares only the first two texts.
        assertEquals(Arrays.asList("Device Settings", "Hall TV - active"), shown(() -> HostViews.texts(host).contains("Hall TV - active")).subList(0, 2));

        venue.setValue(new Venue("a b", "Al-Falah"));
        // Once a project is listed, project home shows the web session page, whose URL adds
        // native_platform=android.
        projects.setValue(Collections.singletonList("p1"));
        module.setValue(ModuleTab.ProjectHome);
        assertEquals(SESSION_URL + "project_home&venue_id=a%20b&user_id=7&device_id=&native_platform=android", web().getLastLoadedUrl());
        String firstToken = web().getLastAdditionalHttpHeaders().get("Authorization");
        // Changing deviceId reloads the page with the encoded id and a different bearer token, so
        // the wait checks both before the assertions.
        deviceId.setValue("tv 1");
        shown(() -> !firstToken.equals(web().getLastAdditionalHttpHeaders().get("Authorization")) && web().getLastLoadedUrl().contains("tv%201"));
        assertEquals(SESSION_URL + "project_home&venue_id=a%20b&user_id=7&device_id=tv%201&native_platform=android", web().getLastLoadedUrl());
        assertFalse(firstToken.equals(web().getLastAdditionalHttpHeaders().get("Authorization")));

        // Removing account 7 makes the server reject the session; changing tab then leads to a
        // request whose failure shows the expiry message.
        server.getAccounts().remove(7);
        tab.setValue(2);
        assertTrue(shown(() -> HostViews.texts(host).contains("Your sign-in session has expired. Please sign in again."))
                .contains("Your sign-in session has expired. Please sign in again."));
    }

    /**
     * Returns the parent of the first view whose content description equals description, since the
     * parent is the clickable wrapper; returns null when nothing matches, which the wait
     * conditions rely on.
     */
    private View icon(String description) {
        for (View v : HostViews.all(host)) {
            if (description.contentEquals(String.valueOf(v.getContentDescription()))) return (View) v.getParent();
        }
        return null;
    }

    @Test
    public void bannersOpenANewOneWhoseSavedTextLoadsAgainAndDeleteOne() {
        Venue hall = BackendVenuesKt.getVenueBackend(server).addVenue(7, "Al-Falah", "mosque");
        CanvasBackend canvases = server.getCanvasBackend();
        // The seeded banner must appear in the list before the new-banner action is used.
        int seeded = canvases.addBanner(hall.id, "Jumaat", "{}");
        members.setValue(Collections.singletonList(hall));
        venue.setValue(hall);
        module.setValue(ModuleTab.Banners);
        shown(() -> HostViews.texts(host).contains("Jumaat"));
        icon("New banner").performClick();
        shown(() -> icon("Add text") != null);
        icon("Add text").performClick();
        icon("Save").performClick();
        // Takes the largest banner id as the banner just created.
        int created = Collections.max(canvases.getBanners().keySet());
        // Waits until the save has reached the server, shown by an elements key in the stored
        // canvas, while the editor is still open.
        shown(() -> icon("Save") != null && canvases.getCanvases().get(created).containsKey("elements"));
        assertTrue(icon("Save") != null);
        icon("Back").performClick();
        // Back in the list, the new banner is named Banner 2.
        shown(() -> HostViews.texts(host).contains("Banner 2"));
        click("Banner 2");
        shown(() -> !HostViews.views(host, BannerCanvas.class).isEmpty());
        // Reopening the banner loads the saved canvas; its first layer must be the added text,
        // with its default content and an x of 960.
        Layer text = HostViews.views(host, BannerCanvas.class).get(0).getState().layers.get(0);
        assertEquals(Arrays.asList("text", "New text", 960.0), Arrays.asList(text.type, CanvasModelKt.jsonString(text.properties, "text", ""),
                CanvasModelKt.jsonDouble(text.properties, "x", 0)));

        icon("Back").performClick();
        shown(() -> HostViews.texts(host).contains("Jumaat"));
        icon("Delete").performClick();
        // Deleting removes the seeded banner: the list keeps only its title and Banner 2, and the
        // server drops the canvas stored under the seeded id.
        assertEquals(Arrays.asList("Banners", "Banner 2"), shown(() -> !HostViews.texts(host).contains("Jumaat")));
        assertFalse(canvases.getCanvases().containsKey(seeded));
    }
}
