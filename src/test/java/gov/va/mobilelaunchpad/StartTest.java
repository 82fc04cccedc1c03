/*
 * Starts the app from a fresh state in each test and checks the path from StartActivity to
 * MainActivity, the one-time EULA and a start without a network. AppDriver.stop runs after each
 * test, so every test begins with its own start; the EULA test relies on acceptance lasting across
 * two starts within that one test.
 */
package gov.va.mobilelaunchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import gov.va.mobilelaunchpad.data.SyncService;
import gov.va.mobilelaunchpad.features.home.HomeFragment;
import gov.va.mobilelaunchpad.util.ActivityUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, the offline branch of its sync, and the EULA. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    @Test
    public void startActivityLeadsToMainActivityWithTheSyncedLayout() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // StartActivity ends by starting MainActivity; the test runs that exact intent, and the
        // EULA covers the first screen.
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = AppDriver.start(main);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.eula_view).getVisibility());
    }

    @Test
    public void eulaIsShownOnceAndAcceptingItShowsHome() {
        MainActivity activity = AppDriver.start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.eula_view).getVisibility());
        // Until the EULA is accepted, the drawer layout stays hidden behind it.
        assertEquals(View.GONE, activity.findViewById(R.id.drawer_layout).getVisibility());

        AppDriver.click(activity.findViewById(R.id.eula_view), "Accept");
        assertEquals(View.GONE, activity.findViewById(R.id.eula_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drawer_layout).getVisibility());
        assertTrue(activity.getVisibleFragment() instanceof HomeFragment);
        assertTrue(ActivityUtils.eulaAccepted());

        // A second start in the same test skips the EULA because the acceptance persisted, and
        // Home comes up without further input.
        MainActivity later = AppDriver.start();
        assertEquals(View.GONE, later.findViewById(R.id.eula_view).getVisibility());
        AppDriver.idleUntil(() -> later.getVisibleFragment() instanceof HomeFragment);
    }

    @Test
    public void offlineStartEnablesTheReconnectReceiverAndStillShowsTheLayout() throws ReflectiveOperationException {
        ConnectivityManager connectivity = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network at start, the SyncOnConnectionAvailable receiver is enabled so that a
        // later connection can resume the sync, and the EULA still appears.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = AppDriver.start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.eula_view).getVisibility());
        ComponentName receiver = new ComponentName(AppDriver.app(), SyncService.SyncOnConnectionAvailable.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                AppDriver.app().getPackageManager().getComponentEnabledSetting(receiver));

        // The system restarts the sticky sync in a new process, where no activity asked for it.
        Field caller = SyncService.class.getDeclaredField("mContext");
        // Clearing the static mContext by reflection and sending startCommand with flags 0 and
        // start id 2 recreates that case; the test passes if the service handles it without
        // throwing.
        caller.setAccessible(true);
        caller.set(null, null);
        Robolectric.buildService(SyncService.class).create().startCommand(0, 2);
    }
}
