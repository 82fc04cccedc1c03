/*
 * Robolectric tests of login and logout in which the test acts as the browser: the app starts a
 * view intent for a server URL, the test fetches it over HTTP without following redirects, and it
 * delivers the 302's Location back to the activity as a new intent. After each redirect the app
 * asks for a SyncService, which the test runs by hand before checking the footer, the logout view
 * and ServerBridge listeners. StandIn is started once before the class and stopped after it.
 */
package gov.va.mobilelaunchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import gov.va.mobilelaunchpad.util.server.ServerBridge;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in and out through the stand-in's sign-in, with the test playing the browser. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private MainActivity activity;

    @BeforeClass
    public static void startStandIn() {
        StandIn.start();
    }

    @AfterClass
    public static void stopStandIn() throws InterruptedException {
        StandIn.stop();
    }

    @Before
    public void setUp() {
        activity = AppDriver.openHome();
    }

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    /** The browser: follows the page that the app opened to its redirect back into the app. */
    private void browse(Intent opened) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(opened.getDataString()).openConnection();
        // Redirects are not followed so that the 302 and its Location header can be checked and
        // handed to the activity as an intent.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        redirect(page.getHeaderField("Location"));
    }

    private void redirect(String location) {
        AppDriver.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(location)));
    }

    private String footer() {
        return ((TextView) activity.findViewById(R.id.logged_in_as)).getText().toString();
    }

    private Intent opened() {
        // Peeking lets the wait leave the intent queued; getNextStartedActivity then removes it,
        // so the next check starts from an empty queue.
        AppDriver.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void login() throws IOException {
        ServerBridge.getInstance(activity).initiateLogin();
        Intent login = opened();
        assertEquals("http://localhost:8080/mobile/login", login.getDataString());
        browse(login);
        // The redirect makes the app ask for a sync; the test runs it itself and then waits for
        // the footer to name the logged-in user.
        AppDriver.idleUntil(() -> shadowOf(AppDriver.app()).peekNextStartedService() != null);
        AppDriver.runStartedSync();
        AppDriver.idleUntil(() -> footer().equals("Logged in as Pat Rivera"));
    }

    @Test
    public void loginShowsTheUserAndLogoutLeadsBack() throws IOException {
        assertEquals(View.GONE, activity.findViewById(R.id.logout_view).getVisibility());
        login();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logout_view).getVisibility());
        // Right after login the held token's expiry must lie in the future.
        assertTrue(activity.mUserAuthentication.expiresAt.after(new Date()));

        activity.findViewById(R.id.logout_view).performClick();
        Intent logout = opened();
        assertEquals("http://localhost:8080/mobile/logout", logout.getDataString());
        browse(logout);
        AppDriver.idleUntil(() -> shadowOf(AppDriver.app()).peekNextStartedService() != null);
        AppDriver.runStartedSync();
        AppDriver.idleUntil(() -> activity.findViewById(R.id.logout_view).getVisibility() == View.GONE
                && !footer().startsWith("Logged in"));
    }

    @Test
    public void forcedLoginAsksTheServerAgainWithTheHeldToken() throws IOException {
        login();
        List<String> heard = AppDriver.listen(activity);
        // Called with true after a login, with no new browser step; the only sign of success is
        // the listener hearing logged in.
        ServerBridge.getInstance(activity).onRedirectFromBrowser(true);
        AppDriver.idleUntil(() -> heard.contains("logged in"));
    }

    @Test
    public void tokenThatTheServerDidNotIssueFailsTheLogin() {
        List<String> heard = AppDriver.listen(activity);
        // A token the server never issued: the app's check comes back with status 401, the failure
        // reaches the listener, and no user is kept.
        redirect("gov.va.mobilelaunchpad://login?jwt=forged");
        AppDriver.idleUntil(() -> heard.contains("login failed Invalid status returned from server 401"));
        assertTrue(activity.mUserAuthentication == null);
        assertEquals(View.GONE, activity.findViewById(R.id.logout_view).getVisibility());
    }

    @Test
    public void loggedInTheLoginRequiredAppLaunches() throws IOException {
        // The package is installed so that, once logged in, Open launches it instead of starting
        // the login page.
        AppDriver.install("gov.va.rxrefill");
        login();

        AppDriver.tap(AppDriver.openApp(activity, 1, 0).findViewById(R.id.open_web_app));
        assertEquals("gov.va.rxrefill", opened().getPackage());
        // Waits for StandIn to see an analytic line naming the app, the OPEN action and the
        // logged-in user.
        StandIn.awaitLine("analytic", "applicationName=Rx Refill", "action=OPEN", "userName=PatRivera");
    }
}
