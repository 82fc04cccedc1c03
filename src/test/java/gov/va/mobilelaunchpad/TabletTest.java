/*
 * Repeats key phone checks under an sw800dp configuration, where the tablet resources apply. Home
 * shows the image and welcome text without the phone FAB, the header and Help come from the tablet
 * bundle, and a category lists its apps in a four-column grid.
 */
package gov.va.mobilelaunchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import gov.va.mobilelaunchpad.features.help.HelpFragment;
import gov.va.mobilelaunchpad.features.home.HomeFragment;
import gov.va.mobilelaunchpad.features.vaApps.list.VaAppsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tablet form factor (R.bool.isTablet from values-sw600dp): EULA, Home, a category and Help. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp")
public class TabletTest {

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    @Test
    public void acceptingTheEulaShowsTheTabletHome() {
        MainActivity activity = AppDriver.start();
        AppDriver.click(activity.findViewById(R.id.eula_view), "Accept");
        assertTrue(activity.getVisibleFragment() instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.welcomeText).getVisibility());
        // The tablet layout has no FAB, so findViewById returns null.
        assertNull(activity.findViewById(R.id.phone_fab));
        WebView header = (WebView) activity.findViewById(R.id.descriptionText);
        assertTrue(shadowOf(header).getLastLoadDataWithBaseURL().data.contains("bundled with this tablet app"));
    }

    @Test
    public void categoryShowsItsAppsInFourColumnsAndHelpIsTheTabletPage() {
        MainActivity activity = AppDriver.openHome();
        // Cleared after Home opens, so that Help later loads the bundled tablet page as data.
        AppState.SERVER_ALIVE = false;
        ((RecyclerView) activity.findViewById(R.id.vaCategoriesRecyclerView)).getChildAt(0).performClick();
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof VaAppsFragment);
        RecyclerView apps = (RecyclerView) activity.findViewById(R.id.vaAppsRecyclerView);
        // The tablet apps grid has four columns.
        assertEquals(4, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());

        // selectItem("Right", 2) is the Help entry that the phone tests reach through the right
        // drawer.
        activity.selectItem("Right", 2);
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof HelpFragment);
        WebView help = (WebView) activity.findViewById(R.id.help_web_view);
        assertTrue(shadowOf(help).getLastLoadDataWithBaseURL().data.contains("Help for tablets"));
    }
}
