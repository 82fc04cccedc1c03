/*
 * Drives MainActivity in the phone layout under Robolectric, starting each test from the Home
 * screen that AppDriver.openHome returns, with AppState.SERVER_ALIVE cleared so that features take
 * their no-server branch. Each test acts on real views, such as clicks, search queries, drawer
 * items and Back presses, then polls with AppDriver.idleUntil until the visible fragment or a
 * list's child count has settled, and only then asserts. Expected counts and titles, such as three
 * categories and Health holding Appointments and Rx Refill, come from the menu already loaded when
 * Home opens. AppDriver.stop runs after every test.
 */
package gov.va.mobilelaunchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import gov.va.mobilelaunchpad.data.DbOpenHelper;
import gov.va.mobilelaunchpad.data.Disk;
import gov.va.mobilelaunchpad.drawer.ExpandableListAdapter;
import gov.va.mobilelaunchpad.features.about.AboutFragment;
import gov.va.mobilelaunchpad.features.help.HelpFragment;
import gov.va.mobilelaunchpad.features.home.HomeFragment;
import gov.va.mobilelaunchpad.features.search.SearchAdapter;
import gov.va.mobilelaunchpad.features.vaApps.list.VaAppsFragment;
import gov.va.mobilelaunchpad.features.vaApps.show.VaAppFragment;
import gov.va.mobilelaunchpad.features.vaCategories.list.VaCategoriesFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home, the left drawer, categories, search, About, Help, Feedback without a server, Exit App and Back on a phone, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Home-screen activity, opened anew for each test; every lookup in list() goes through it.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = AppDriver.openHome();
        // Cleared after openHome, so it overrides whatever the opening set; About, Help and
        // Feedback then take their no-server paths, which is why the feedback tests expect
        // feedbackUrlIfNoServer.
        AppState.SERVER_ALIVE = false;
    }

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    /**
     * Casts the view with the given id to RecyclerView and yields null when the current fragment
     * has no such view, which is why one test checks for null while it waits.
     */
    private RecyclerView list(int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    @Test
    public void homeShowsCategoriesHeaderFooterAndTheFabSheet() {
        RecyclerView categories = list(R.id.vaCategoriesRecyclerView);
        // Three category cards, with Health first.
        assertEquals(3, categories.getAdapter().getItemCount());
        // The first two cards get different backgrounds: vaBackground for card 0 and white for
        // card 1.
        assertEquals(activity.getColor(R.color.vaBackground),
                ((CardView) categories.getChildAt(0)).getCardBackgroundColor().getDefaultColor());
        assertEquals(activity.getColor(R.color.white),
                ((CardView) categories.getChildAt(1)).getCardBackgroundColor().getDefaultColor());
        // The header and footer WebViews are filled through loadDataWithBaseURL, so the test
        // checks that the HTML contains Disk's text rather than equals it.
        String header = shadowOf((WebView) activity.findViewById(R.id.descriptionText)).getLastLoadDataWithBaseURL().data;
        assertTrue(header, header.contains(Disk.getHeader()));
        String footer = shadowOf((WebView) activity.findViewById(R.id.footerText)).getLastLoadDataWithBaseURL().data;
        assertTrue(footer, footer.contains(Disk.getFooter()));

        // Tapping the view labelled Categories inside content_frame opens the phone FAB sheet: the
        // sheet shows and the FAB button hides.
        AppDriver.click(activity.findViewById(R.id.content_frame), "Categories");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phone_fab_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.phone_fab).getVisibility());
        // The sheet's own category list fills later, so the test waits for its three children
        // instead of asserting at once.
        AppDriver.idleUntil(() -> list(R.id.phoneFabVaCategoriesRecyclerView).getChildCount() == 3);
        // Close reverses both visibilities.
        AppDriver.click(activity.findViewById(R.id.content_frame), "Close");
        assertEquals(View.GONE, activity.findViewById(R.id.phone_fab_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phone_fab).getVisibility());
    }

    @Test
    public void leftDrawerListsAppsByCategoryAndOpensThem() {
        ExpandableListView drawer = (ExpandableListView) activity.findViewById(R.id.left_drawer);
        ExpandableListAdapter adapter = (ExpandableListAdapter) drawer.getExpandableListAdapter();
        // Four groups: Home, followed by the three categories; group 1 (Health) holds two apps,
        // Appointments first.
        assertEquals(4, adapter.getGroupCount());
        assertEquals("Home", adapter.getGroup(0));
        assertEquals("Health", adapter.getGroup(1));
        assertEquals(2, adapter.getChildrenCount(1));
        assertEquals("Appointments", adapter.getChild(1, 0).getTitle());

        // The test expects group 1, child 1 to be Rx Refill, and that opening it titles the screen
        // with the app's name.
        AppDriver.openApp(activity, 1, 1);
        assertEquals("Rx Refill", AppDriver.title(activity));

        // The list recycles Home's header for another group, which must not open Home.
        View recycled = adapter.getGroupView(1, false, adapter.getGroupView(0, false, null, drawer), drawer);
        recycled.findViewById(R.id.lblListHeader).performClick();
        // The condition is already true, so this only gives the click's queued work a chance to
        // run before the check that the detail page is still showing.
        AppDriver.idleUntil(() -> true);
        assertTrue(activity.getVisibleFragment() instanceof VaAppFragment);

        // A fresh Home header, built with no view to reuse, does return to HomeFragment.
        View home = adapter.getGroupView(0, false, null, drawer);
        home.findViewById(R.id.lblListHeader).performClick();
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof HomeFragment);
    }

    @Test
    public void categoryCardOpensItsAppsSortedByTitleAndAnAppOpensItsDetail() {
        // Card 0 is Health; its apps list must reach two rows, and the header shows the category's
        // title and description.
        list(R.id.vaCategoriesRecyclerView).getChildAt(0).performClick();
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof VaAppsFragment
                && list(R.id.vaAppsRecyclerView).getChildCount() == 2);
        assertEquals("Health", AppDriver.title(activity));
        assertEquals("Health", ((TextView) activity.findViewById(R.id.categoryTitle)).getText().toString());
        assertEquals("Manage your health care and prescriptions.",
                ((TextView) activity.findViewById(R.id.categoryDescription)).getText().toString());
        // Row 1 is Rx Refill, after Appointments, which is the alphabetical order by title the
        // test name promises.
        View second = list(R.id.vaAppsRecyclerView).getChildAt(1);
        assertEquals("Rx Refill", ((TextView) second.findViewById(R.id.detail_text_name)).getText().toString());

        second.performClick();
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof VaAppFragment);
        assertEquals("Rx Refill", AppDriver.title(activity));
    }

    @Test
    public void categoryWithSubItemsOpensItsChildren() {
        // Writes straight into the app's database: category 3 is marked as having sub items, and a
        // child category 10 is inserted under it with menu_item 0.
        SQLiteDatabase db = new DbOpenHelper(activity).getWritableDatabase();
        ContentValues parent = new ContentValues();
        parent.put("has_sub_items", 1);
        db.update("va_category", parent, "id = ?", new String[] {"3"});
        ContentValues child = new ContentValues();
        child.put("id", 10);
        child.put("title", "Peer Support");
        child.put("description", "Talk with other Veterans.");
        child.put("menu_item", 0);
        child.put("parent_category_id", 3);
        child.put("has_sub_items", 0);
        db.insert("va_category", null, child);

        // Reselecting left item 0 (Home) rebuilds the list from the changed rows; the wait
        // tolerates the list being briefly absent while the fragment is swapped.
        activity.selectItem("Left", 0);
        AppDriver.idleUntil(() -> list(R.id.vaCategoriesRecyclerView) != null
                && list(R.id.vaCategoriesRecyclerView).getChildCount() == 3);
        // Card 2 is category 3; because has_sub_items is now 1, it opens another
        // VaCategoriesFragment holding only its one child instead of an apps list.
        list(R.id.vaCategoriesRecyclerView).getChildAt(2).performClick();
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof VaCategoriesFragment
                && list(R.id.vaCategoriesRecyclerView).getChildCount() == 1);
        View peer = list(R.id.vaCategoriesRecyclerView).getChildAt(0);
        assertEquals("Peer Support", ((TextView) peer.findViewById(R.id.text_name)).getText().toString());
        // A child without sub items opens an apps list titled with the child's own name.
        peer.performClick();
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof VaAppsFragment);
        assertEquals("Peer Support", AppDriver.title(activity));
    }

    @Test
    public void searchFiltersOpensASuggestionAndSubmitsTheMatches() {
        SearchView search = (SearchView) activity.findViewById(R.id.search_view);
        ListView suggestions = (ListView) activity.findViewById(R.id.list_view);
        // Passing false only filters the suggestions; the query c yields two of them, with Claim
        // Status first.
        search.setQuery("c", false);
        AppDriver.idleUntil(() -> suggestions.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals("Claim Status", suggestions.getAdapter().getItem(0));

        // An empty query hides the suggestion list at once, with no wait.
        search.setQuery("", false);
        assertEquals(View.GONE, suggestions.getVisibility());

        // cri narrows the suggestions to Crisis Line alone, and clicking position 0 opens its
        // detail page.
        search.setQuery("cri", false);
        AppDriver.idleUntil(() -> suggestions.getAdapter().getCount() == 1);
        suggestions.performItemClick(null, 0, 0);
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof VaAppFragment);
        assertEquals("Crisis Line", AppDriver.title(activity));

        // Submitting c (true) opens a results list of the same two apps titled App Search..., with
        // the category title hidden because no category is shown.
        search.setQuery("c", true);
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof VaAppsFragment
                && list(R.id.vaAppsRecyclerView).getChildCount() == 2);
        assertEquals("App Search...", AppDriver.title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.categoryTitle).getVisibility());
    }

    @Test
    public void backToSearchResultsAfterACategoryShowsTheResultsAgain() {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("c", true);
        AppDriver.idleUntil(() -> AppDriver.title(activity).equals("App Search..."));
        // Goes Home through the drawer's group-0 header and then into Health, so the back stack
        // holds the results, Home and Health in that order.
        ExpandableListView drawer = (ExpandableListView) activity.findViewById(R.id.left_drawer);
        drawer.getExpandableListAdapter().getGroupView(0, false, null, drawer).findViewById(R.id.lblListHeader).performClick();
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof HomeFragment
                && list(R.id.vaCategoriesRecyclerView).getChildCount() == 3);
        list(R.id.vaCategoriesRecyclerView).getChildAt(0).performClick();
        AppDriver.idleUntil(() -> AppDriver.title(activity).equals("Health"));

        // The first Back leaves Health for Home; the second must reach the search results again,
        // still holding two items.
        activity.onBackPressed();
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof HomeFragment);
        activity.onBackPressed();
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof VaAppsFragment
                && list(R.id.vaAppsRecyclerView).getAdapter().getItemCount() == 2);
    }

    @Test
    public void searchAdapterShowsTheMatchesOfEachQueryFromTheWholeList() {
        // The adapter is built over three titles, with null as its third argument. Filtering Rx
        // and then Cl must yield Claim Status, which shows that each filter runs over the whole
        // list; a filter over the earlier Rx match alone would give nothing. The second wait keys
        // on the first item rather than the count because both filters leave exactly one match.
        SearchAdapter adapter = new SearchAdapter(activity, Arrays.asList("Claim Status", "Crisis Line", "Rx Refill"), null);
        adapter.getFilter().filter("Rx");
        AppDriver.idleUntil(() -> adapter.getCount() == 1);
        assertEquals("Rx Refill", adapter.getItem(0));
        adapter.getFilter().filter("Cl");
        AppDriver.idleUntil(() -> "Claim Status".equals(adapter.getItem(0)));
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void aboutShowsTheAboutTextAndItsFeedbackLinkOpensFeedback() {
        // Right item 1 is About; its title and page carry the text Launchpad 1.0.
        AppDriver.rightDrawer(activity, 1);
        assertTrue(activity.getVisibleFragment() instanceof AboutFragment);
        assertEquals("Launchpad 1.0", AppDriver.title(activity));
        WebView about = (WebView) activity.findViewById(R.id.about_text_view);
        AppDriver.idleUntil(() -> shadowOf(about).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.contains("Launchpad 1.0"));

        // The WebViewClient intercepts the about page's link to the feedback host and returns
        // true; with no server alive, it starts a browser intent on feedbackUrlIfNoServer.
        assertTrue(shadowOf(about).getWebViewClient().shouldOverrideUrlLoading(about,
                AppDriver.request("http://www.app_feedback.com/")));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.feedbackUrlIfNoServer), browser.getDataString());

        // Close on About returns straight to Home.
        AppDriver.click(activity.findViewById(R.id.content_frame), "Close");
        assertTrue(activity.getVisibleFragment() instanceof HomeFragment);
    }

    @Test
    public void helpShowsTheBundledPageAndCloseGoesBack() {
        AppDriver.rightDrawer(activity, 2);
        assertTrue(activity.getVisibleFragment() instanceof HelpFragment);
        assertEquals("Help", AppDriver.title(activity));
        WebView help = (WebView) activity.findViewById(R.id.help_web_view);
        // Without a server the bundled page is loaded as data, so getLastLoadDataWithBaseURL holds
        // it; ServerTest checks the loaded URL instead.
        assertTrue(shadowOf(help).getLastLoadDataWithBaseURL().data.contains("<h2>Help</h2>"));

        AppDriver.click(activity.findViewById(R.id.content_frame), "Close");
        assertTrue(activity.getVisibleFragment() instanceof HomeFragment);
    }

    @Test
    public void feedbackWithoutServerOpensTheBrowserOnlineAndTellsOffline() {
        // With a connection, right item 3 opens feedbackUrlIfNoServer in a browser.
        AppDriver.rightDrawer(activity, 3);
        assertEquals(activity.getString(R.string.feedbackUrlIfNoServer),
                shadowOf(activity).getNextStartedActivity().getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same item shows the feedback_not_available text instead;
        // clicking that text inside the coordinator layout works only if it is shown, and
        // afterwards no activity has been started.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppDriver.rightDrawer(activity, 3);
        ViewGroup coordinator = (ViewGroup) activity.findViewById(R.id.myCoordinatorLayout);
        AppDriver.click(coordinator, activity.getString(R.string.feedback_not_available));
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void exitAppMovesTheTaskBackAndClosesTheDrawer() {
        DrawerLayout drawers = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View right = activity.findViewById(R.id.right_drawer_container);
        // Opened without animation, and before the listener is added, so every recorded state
        // comes from the Exit App item.
        drawers.openDrawer(right, false);
        List<Integer> states = new ArrayList<>();
        drawers.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                states.add(state);
            }
        });
        // Right item 4 moves the task to the back and starts closing the drawer; a STATE_SETTLING
        // entry shows that the close began.
        AppDriver.rightDrawer(activity, 4);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        AppDriver.idleUntil(() -> states.contains(DrawerLayout.STATE_SETTLING));
    }

    @Test
    public void backPopsToHomeAndOnHomeMovesTheTaskBack() {
        list(R.id.vaCategoriesRecyclerView).getChildAt(0).performClick();
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof VaAppsFragment);
        // From a category, Back returns to Home without leaving the app; Back on Home then moves
        // the task to the background.
        activity.onBackPressed();
        AppDriver.idleUntil(() -> activity.getVisibleFragment() instanceof HomeFragment);
        assertTrue(!shadowOf(activity).isTaskMovedToBack());

        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
