/*
 * Runs the app against the StandIn server process, which is started once for the class and stopped
 * after it, and checks behaviour by waiting with StandIn.awaitLine for the lines the server
 * prints: analytics, requests and feedback. Each test builds its own activity through AppDriver or
 * Robolectric, and AppDriver.stop runs after every test, so tests share only the server process
 * and its printed log. Expected values, such as four categories and the header text, come from the
 * server's data under stubs/data.
 */
package gov.va.mobilelaunchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import gov.va.mobilelaunchpad.data.Disk;
import gov.va.mobilelaunchpad.data.SyncService;
import gov.va.mobilelaunchpad.features.feedback.FeedbackFragment;
import gov.va.mobilelaunchpad.util.ActivityUtils;
import gov.va.mobilelaunchpad.util.server.Feedback;
import gov.va.mobilelaunchpad.util.server.ServerBridge;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The server health check, and the parts of the start, the menu sync, the app detail, Help and Feedback that need the server, with the stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @BeforeClass
    public static void startStandIn() {
        // One process serves every test in the class; the health-check test stops it and restarts
        // it in a finally block, so the tests after it still find it.
        StandIn.start();
    }

    @AfterClass
    public static void stopStandIn() throws InterruptedException {
        StandIn.stop();
    }

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    @Test
    public void syncStoresTheServersMenuAndStartPostsTheOpenAnalytic() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // StartActivity posts the OPEN analytic for application 1; the trailing comma in
        // applicationId=1, keeps the match from also accepting applicationId=12 or 13.
        StandIn.awaitLine("analytic", "applicationId=1,", "applicationName=Launchpad", "action=OPEN");
        MainActivity activity = AppDriver.start(shadowOf(start).getNextStartedActivity());
        // The menu request names the phone form factor and the android platform, and the header on
        // Disk is replaced with the server's text.
        StandIn.awaitLine("GET /api/menu?formFactor=phone&platform=android 200");
        assertEquals("Apps for Veterans, served by the launchpad server.", Disk.getHeader());

        AppDriver.click(activity.findViewById(R.id.eula_view), "Accept");
        // After the EULA is accepted, Home lists four categories, one more than the bundled menu's
        // three.
        AppDriver.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.vaCategoriesRecyclerView)).getAdapter().getItemCount() == 4);
    }

    @Test
    public void receiverRestartsTheSyncWhenTheConnectionReturns() {
        ConnectivityManager connectivity = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved and then removed, so the first start finds no connection
        // and shows zero categories.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityUtils.acceptEula();
        MainActivity activity = AppDriver.start();
        RecyclerView categories = (RecyclerView) activity.findViewById(R.id.vaCategoriesRecyclerView);
        assertEquals(0, categories.getAdapter().getItemCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Restoring the network and delivering CONNECTIVITY_ACTION straight to the receiver starts
        // the sync, and AppDriver.runStartedSync then runs it; once the server's menu is stored,
        // the receiver is disabled again.
        new SyncService.SyncOnConnectionAvailable().onReceive(AppDriver.app(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.runStartedSync();
        AppDriver.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.vaCategoriesRecyclerView)).getAdapter().getItemCount() == 4);
        assertEquals("Apps for Veterans, served by the launchpad server.", Disk.getHeader());
        ComponentName receiver = new ComponentName(AppDriver.app(), SyncService.SyncOnConnectionAvailable.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                AppDriver.app().getPackageManager().getComponentEnabledSetting(receiver));
    }

    @Test
    public void detailLoadsItsIconFromTheServerAndPostsOpenAndInstall() {
        MainActivity activity = AppDriver.openHome();
        // Group 1, child 1 of the server menu is Secure Messaging; its detail fetches the icon
        // from /icons, so the test waits for the server's log line and then for the ImageView to
        // get a drawable.
        View detail = AppDriver.openApp(activity, 1, 1);
        StandIn.awaitLine("GET /icons/secure_messaging.png 200");
        AppDriver.idleUntil(() -> ((ImageView) detail.findViewById(R.id.view_app_icon)).getDrawable() != null);
        // For Secure Messaging the open_web_app button posts OPEN, while for Benefits Guide (group
        // 2, child 0) the same button posts INSTALL.
        AppDriver.tap(detail.findViewById(R.id.open_web_app));
        StandIn.awaitLine("analytic", "applicationId=12,", "applicationName=Secure Messaging", "action=OPEN");

        AppDriver.tap(AppDriver.openApp(activity, 2, 0).findViewById(R.id.open_web_app));
        StandIn.awaitLine("analytic", "applicationId=13,", "applicationName=Benefits Guide", "action=INSTALL");
    }

    @Test
    public void feedbackFormPostsTheSixFieldsAndTheListenersHearTheAnswer() {
        MainActivity activity = AppDriver.openHome();
        // heard gathers the listener messages the test later waits for, such as feedback sent.
        List<String> heard = AppDriver.listen(activity);
        AppDriver.rightDrawer(activity, 3);
        // With the server alive, right item 3 shows the in-app form and starts no browser.
        assertTrue(activity.getVisibleFragment() instanceof FeedbackFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
        View send = activity.findViewById(R.id.feedbackSendButton);
        // Send is disabled while the fields are empty and enabled once all six hold text.
        assertFalse(send.isEnabled());
        int[] fields = {R.id.feedbackFirstName, R.id.feedbackLastName, R.id.feedbackEmail, R.id.feedbackPhone,
                R.id.feedbackSubject, R.id.feedbackMessage};
        String[] values = {"Pat", "Rivera", "pat@example.com", "555-0100", "Search", "Please add more apps."};
        for (int i = 0; i < fields.length; i++) ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        assertTrue(send.isEnabled());
        send.performClick();
        // The server prints the six fields in form order.
        StandIn.awaitLine("feedback {firstName=Pat, lastName=Rivera, email=pat@example.com, phone=555-0100, subject=Search, message=Please add more apps.}");
        AppDriver.idleUntil(() -> heard.contains("feedback sent"));

        // An empty Feedback is answered with status 400, and the failure text reaches the same
        // listeners.
        ServerBridge.getInstance(activity).sendFeedback(new Feedback());
        AppDriver.idleUntil(() -> heard.contains("feedback failed Invalid feedback api response status 400"));
    }

    @Test
    public void helpLoadsTheServersHelpPage() {
        MainActivity activity = AppDriver.openHome();
        AppDriver.rightDrawer(activity, 2);
        WebView help = (WebView) activity.findViewById(R.id.help_web_view);
        // With the server alive, Help loads the server's phone page by URL rather than the bundled
        // data.
        assertEquals("http://localhost:8080/help/phone.html", shadowOf(help).getLastLoadedUrl());
    }

    @Test
    public void healthCheckFollowsTheServer() throws Exception {
        AppDriver.start();
        // Clearing the flag before leaving and returning shows that the new health check itself
        // sets it back.
        AppState.SERVER_ALIVE = false;
        AppDriver.leaveAndReturn();
        AppDriver.idleUntil(() -> AppState.SERVER_ALIVE);
        // Tasks on AsyncTask's default executor still run while the health check loops.
        AsyncTask<Void, Void, Boolean> other = new AsyncTask<Void, Void, Boolean>() {
            protected Boolean doInBackground(Void... nothing) { return true; }
        }.execute();
        // The five-second limit fails the test if the looping health check holds the executor.
        assertTrue(other.get(5, TimeUnit.SECONDS));

        // With the process gone, the next check clears SERVER_ALIVE; the finally block restarts
        // the server even if the wait fails.
        StandIn.stop();
        try {
            AppDriver.leaveAndReturn();
            AppDriver.idleUntil(() -> !AppState.SERVER_ALIVE);
        } finally {
            StandIn.start();
        }
    }
}
