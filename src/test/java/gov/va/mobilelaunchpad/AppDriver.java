package gov.va.mobilelaunchpad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import gov.va.mobilelaunchpad.data.SyncService;
import gov.va.mobilelaunchpad.features.home.HomeFragment;
import gov.va.mobilelaunchpad.features.vaApps.show.VaAppFragment;
import gov.va.mobilelaunchpad.util.ActivityUtils;
import gov.va.mobilelaunchpad.util.server.ServerBridge;
import gov.va.mobilelaunchpad.util.server.ServerListener;
import gov.va.mobilelaunchpad.util.server.UserAuthentication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Plays the Android system for the tests: starts MainActivity and the SyncService it asks for,
 * and stops them again.
 */
public final class AppDriver {

    private static ActivityController<MainActivity> controller;

    /** Starts MainActivity as the launcher would and waits until the synced layout is up. */
    public static MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public static MainActivity start(Intent intent) {
        reset();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        final MainActivity activity = controller.get();
        runStartedSync();
        idleUntil(() -> activity.findViewById(R.id.drawer_layout) != null);
        return activity;
    }

    /** Starts the app with the EULA accepted and waits until Home lists its categories. */
    public static MainActivity openHome() {
        ActivityUtils.acceptEula();
        MainActivity activity = start();
        idleUntil(() -> activity.getVisibleFragment() instanceof HomeFragment
                && ((ViewGroup) activity.findViewById(R.id.vaCategoriesRecyclerView)).getChildCount() > 0);
        return activity;
    }

    /** Opens the app at (group, child) of the left drawer, as a tap there does, and returns its detail view. */
    public static View openApp(MainActivity activity, int group, int child) {
        Fragment before = activity.getVisibleFragment();
        ExpandableListView drawer = (ExpandableListView) activity.findViewById(R.id.left_drawer);
        drawer.expandGroup(group);
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        idleUntil(() -> activity.getVisibleFragment() instanceof VaAppFragment && activity.getVisibleFragment() != before);
        return activity.getVisibleFragment().getView();
    }

    /** Taps the entry at the given position of the right drawer (0 is its header). */
    public static void rightDrawer(MainActivity activity, int position) {
        ListView drawer = (ListView) activity.findViewById(R.id.right_drawer);
        drawer.performItemClick(null, position, position);
        idleUntil(() -> true);
    }

    /** Makes the package manager know an app of the given package with a launcher activity. */
    public static void install(String packageName) {
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    /** A ServerBridge listener that writes down what it hears. */
    public static List<String> listen(MainActivity activity) {
        List<String> heard = new ArrayList<>();
        ServerBridge.getInstance(activity).addListener(new ServerListener() {
            public void onLoggedIn(UserAuthentication authentication) { heard.add("logged in"); }
            public void onLogInFailed(String message) { heard.add("login failed " + message); }
            public void onLogOut() { heard.add("logged out"); }
            public void onFeedbackSuccess() { heard.add("feedback sent"); }
            public void onFeedbackFailure(String message) { heard.add("feedback failed " + message); }
        });
        return heard;
    }

    /** Taps a view whose listener reads touch events: a press and a release. */
    public static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title that the toolbar shows. */
    public static String title(MainActivity activity) {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    /** A WebView request for the given URL, as a WebView hands to its client. */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /** Runs the SyncService that was last asked for, as the system would. */
    public static void runStartedSync() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(SyncService.class, service).create().startCommand(0, 1);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks the view under root that shows the given text, as a tap would. */
    public static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("nothing shows " + text);
    }

    /** Sends the running activity to the background, which stops the health check. */
    public static void stop() {
        if (controller != null) controller.pause().stop();
        controller = null;
    }

    /** Delivers an intent to the running MainActivity, as the system does for a redirect into the app. */
    public static void deliver(Intent intent) {
        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The person leaves the app and comes back to it. */
    public static void leaveAndReturn() {
        controller.pause().stop().restart().start().resume();
    }

    /** Forgets the ServerBridge of an earlier test, whose listeners are gone activities. */
    public static void reset() {
        stop();
        try {
            Field singleton = ServerBridge.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        AppState.SERVER_ALIVE = true;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
