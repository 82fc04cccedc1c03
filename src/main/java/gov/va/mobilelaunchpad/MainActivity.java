/*
 * Hosts the app's single screen: a left drawer of app categories, a right drawer of info pages and
 * sign-in controls, a search box over app titles, and a content area whose fragment changes with
 * each selection. onCreate builds the data component via onLoggedIn(null) and registers for server
 * callbacks. initialDataLoaded later sets the layout and either runs initializeContent or leaves
 * the EULA view up until closeEula runs it. Drawers, toolbar, toggle and search are wired in that
 * order, and every screen change goes through ActivityUtils.replaceFragmentInActivity into
 * R.id.content_frame. Search shares vaAppsHashMap, which maps each title back to its app.
 */
package gov.va.mobilelaunchpad;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import gov.va.mobilelaunchpad.data.SyncService;
import gov.va.mobilelaunchpad.data.model.VaApp;
import gov.va.mobilelaunchpad.data.model.VaCategory;
import gov.va.mobilelaunchpad.data.source.DaggerVaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryModule;
import gov.va.mobilelaunchpad.drawer.DrawerItemCustomAdapter;
import gov.va.mobilelaunchpad.drawer.DrawerItemModel;
import gov.va.mobilelaunchpad.drawer.ExpandableListAdapter;
import gov.va.mobilelaunchpad.features.about.AboutFragment;
import gov.va.mobilelaunchpad.features.feedback.FeedbackFragment;
import gov.va.mobilelaunchpad.features.help.HelpFragment;
import gov.va.mobilelaunchpad.features.home.HomeFragment;
import gov.va.mobilelaunchpad.features.vaApps.list.VaAppsFragment;
import gov.va.mobilelaunchpad.features.vaApps.show.VaAppFragment;
import gov.va.mobilelaunchpad.features.vaCategories.list.VaCategoriesFragment;
import gov.va.mobilelaunchpad.lifecycle.NetworkTaskLifeCycleObserver;
import gov.va.mobilelaunchpad.util.ActivityUtils;
import gov.va.mobilelaunchpad.util.LoggerService;
import gov.va.mobilelaunchpad.util.NetworkUtil;
import gov.va.mobilelaunchpad.util.server.ServerBridge;
import gov.va.mobilelaunchpad.util.server.ServerListener;
import gov.va.mobilelaunchpad.util.server.UserAuthentication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as a ServerListener so ServerBridge can report login, logout and feedback results, and as
 * the SearchView's query listener to drive the search results list.
 */
public class MainActivity extends AppCompatActivity implements ServerListener, SearchView.OnQueryTextListener {

    /**
     * Index 0 is Home and index i+1 is menu category i, so selectItem("Left", position) reads its
     * entry directly at position.
     */
    List<DrawerItemModel> mLeftDrawerItems;
    /**
     * Holds the fixed right drawer entries; list positions are one higher than these indexes
     * because a header row sits at position 0.
     */
    DrawerItemModel[] mRightDrawerItems;
    private DrawerLayout mDrawerLayout;
    private ExpandableListView mLeftDrawer;
    private ListView mRightDrawer;
    private ListView mListView;
    private SearchView mSearchView;
    /**
     * Its filter decides which title rows show under the search box, and onQueryTextSubmit reads
     * those filtered rows back.
     */
    private ArrayAdapter mSearchListAdapter;
    /**
     * Keyed by app title; if two apps share a title, the later put replaces the earlier, so search
     * reaches only one of them.
     */
    HashMap<String,VaApp> vaAppsHashMap = new HashMap<>();
    private List<VaApp> allVaApps;
    private ImageButton mRightDrawerToggle;
    /**
     * Assigned in setupDrawerToggle; the right drawer is opened, closed and locked through this
     * container rather than through the list.
     */
    private RelativeLayout rightDrawerContainer;
    Toolbar toolbar;
    ActionBarDrawerToggle mLeftDrawerToggle;
    private CharSequence mTitle;
    /**
     * Rebuilt on every onLoggedIn call and supplies both the drawer menu and the search list.
     */
    private VaAppsRepositoryComponent mVaAppsRepositoryComponent;

    /**
     * Null when no user is signed in; the right drawer footer chooses its controls on this.
     */
    public UserAuthentication mUserAuthentication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is set here; setContentView happens only in initialDataLoaded.
        super.onCreate(savedInstanceState);
        // Starts the sync service and builds the repository component before any setup method
        // reads mVaAppsRepositoryComponent.
        onLoggedIn(null);
        // Registers for login, logout and feedback callbacks, which arrive through the
        // ServerListener methods below.
        ServerBridge.getInstance(this).addListener(this);
        // Pings the server while this activity is in the foreground and keeps AppState.SERVER_ALIVE.
        getLifecycle().addObserver(new NetworkTaskLifeCycleObserver(getString(R.string.serverUrl),
                getResources().getInteger(R.integer.server_health_check_seconds)));

        // For log events information go to the LoggerService
        LoggerService.getInstance(this).sendMetricEvent("feature-use", "App Launch", null);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The browser's redirect after login or logout; ServerBridge reads it from getIntent().
        setIntent(intent);
        // Runs after setIntent so that the bridge sees the redirect intent and not the one that
        // first launched the activity.
        ServerBridge.getInstance(this).onRedirectFromBrowser(false);
    }

    /**
     * Needs mLeftDrawer and the repository component to be set. For a menu of three categories it
     * builds four items, Home plus one group per category, each carrying that category's apps as
     * children.
     */
    public void setupLeftDrawer(){
        List<Pair<VaCategory, List<VaApp>>> menu = mVaAppsRepositoryComponent.getVaAppsRepository().getMenu();

        mLeftDrawerItems = new ArrayList<>();
        // Home carries no category and no apps, so it shows as a group with no children.
        mLeftDrawerItems.add(0, new DrawerItemModel("Left", "Home", null, null, getApplicationContext()));

        for(int i=0; i<menu.size(); i++){
            Pair<VaCategory, List<VaApp>> current = menu.get(i);
            VaCategory vaCategory = current.first;
            List<VaApp> vaApps = current.second;
            // Inserting at i+1 appends, because the list grows in menu order after Home.
            mLeftDrawerItems.add(i+1, new DrawerItemModel("Left", vaCategory.getTitle(), vaCategory, vaApps, getApplicationContext()));
        }

        ExpandableListAdapter leftDrawerAdapter = new ExpandableListAdapter(this, mLeftDrawerItems);

        mLeftDrawer.setAdapter(leftDrawerAdapter);

        // Set the list's click listener
        mLeftDrawer.setOnChildClickListener(new LeftDrawerChildClickListener());

        setLeftDrawerWidth();

        // Inflated with the list as parent only for layout params; addHeaderView does the
        // attaching.
        View leftDrawerHeader = getLayoutInflater().inflate(R.layout.left_drawer_header, mLeftDrawer, false);
        mLeftDrawer.addHeaderView(leftDrawerHeader);


    }

    /**
     * Child rows are apps; tapping one opens that app's detail screen, and returning true marks
     * the click as handled.
     */
    private class LeftDrawerChildClickListener implements ExpandableListView.OnChildClickListener{

        @Override
        public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

            final ExpandableListAdapter listAdapter = (ExpandableListAdapter) parent.getExpandableListAdapter();
            final VaApp vaApp = listAdapter.getChild(groupPosition, childPosition);
            showVaApp(vaApp);
            return true;

        }
    }

    /**
     * With an empty back stack, or with Home as its only entry, the task moves to the background
     * instead of finishing. With Home then About on the stack (count 2), the default behavior pops
     * back to Home.
     */
    @Override
    public void onBackPressed() {

        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        Fragment visibleFragment = getVisibleFragment();

        if (backStackEntryCount == 0) {
            moveTaskToBack(true);

        } else {
            if (backStackEntryCount == 1 && visibleFragment instanceof HomeFragment) {
                moveTaskToBack(true);
            }
            else {
                super.onBackPressed();
            }
        }

    }

    /**
     * Returns the first non-null visible fragment in the manager's list order, or null when the
     * list is null or none is visible.
     */
    public Fragment getVisibleFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if(fragments != null){
            for(Fragment fragment : fragments){
                if(fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

    /**
     * Because of the header added below, clicks report positions 1 to 4 for About, Help, Feedback
     * and Exit, and those are the cases selectItem("Right", …) handles.
     */
    public void setupRightDrawer(){
        mRightDrawerItems = new DrawerItemModel[4];
        mRightDrawerItems[0] = new DrawerItemModel("Right", "About",null, null, getApplicationContext());
        mRightDrawerItems[1] = new DrawerItemModel("Right", "Help", null, null, getApplicationContext());
        mRightDrawerItems[2] = new DrawerItemModel("Right", "Feedback to VA", null, null, getApplicationContext());
        mRightDrawerItems[3] = new DrawerItemModel("Right", "Exit App",null, null, getApplicationContext());

        DrawerItemCustomAdapter rightDrawerAdapter =
                new DrawerItemCustomAdapter(this, R.layout.drawer_item_row, mRightDrawerItems);
        mRightDrawer.setAdapter(rightDrawerAdapter);

        // Set the list's click listener
        mRightDrawer.setOnItemClickListener(new RightDrawerItemClickListener());

        // Setup layout of header
        View rightDrawerHeader = getLayoutInflater().inflate(R.layout.right_drawer_header, mRightDrawer, false);
        mRightDrawer.addHeaderView(rightDrawerHeader);

        // Fills the footer from the current mUserAuthentication.
        setAuthControlsForRightDrawerFooter();
    }

    /**
     * Looks the views up in the activity layout, so it must run after setContentView. With no
     * user, the logout view is hidden and the logged-in view ignores taps. With a user, it shows
     * the name and a working logout link.
     */
    public void setAuthControlsForRightDrawerFooter() {

        TextView loggedInTextView = (TextView) findViewById(R.id.logged_in_as);
        TextView logoutTextView = (TextView) findViewById(R.id.logout_view);
        if(mUserAuthentication == null) {
            logoutTextView.setVisibility(View.GONE);
            loggedInTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //NOOP
                }
            });
        } else {
            logoutTextView.setVisibility(View.VISIBLE);
            // Zeros clear all four compound drawables, removing any icon beside the text.
            loggedInTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            loggedInTextView.setText("Logged in as " + mUserAuthentication.user.firstName + " " + mUserAuthentication.user.lastName);
            loggedInTextView.setOnClickListener(null);
            logoutTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The logout request runs on a new thread so the UI thread is not blocked; any
                    // exception is printed, and the outcome comes back through onLogOut.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ServerBridge.getInstance(MainActivity.this).initiateLogout();
                            }
                            catch (Exception ex) {
                                System.out.println(ex);
                            }
                        }
                    });
                    thread.start();
                }
            });
        }
    }

    /**
     * Uses half the screen width unless that half is under 800 px, in which case it uses the full
     * width minus 100 px. On a 1080 px screen the half is 540, so the drawer gets 980 px; on a
     * 2000 px screen it gets 1000 px.
     */
    public void setLeftDrawerWidth(){
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width =  metrics.widthPixels / 2;

        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) mLeftDrawer.getLayoutParams();
        int safeSize = getResources().getDisplayMetrics().widthPixels - 100;

        if(width < 800){
            width = safeSize;
        }

        params.width = width;

        mLeftDrawer.setLayoutParams(params);

    }

    /**
     * Loads the app list on an IO thread and delivers it on the main thread. mSearchView and
     * mListView are assigned only in onNext, so the query callbacks below depend on that delivery
     * having happened. The meaning of the argument to getVaApps is not shown here.
     */
    public void setupSearchBar(){
        mVaAppsRepositoryComponent.getVaAppsRepository().getVaApps(0).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<VaApp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<VaApp> vaApps) {
                        mSearchView = (SearchView) findViewById(R.id.search_view);
                        mListView = (ListView) findViewById(R.id.list_view);
                        // The results list stays hidden until the user types.
                        mListView.setVisibility(View.GONE);
                        allVaApps = vaApps;
                        List<String> allVaAppNames = new ArrayList<String>();
                        for(int i=0; i<vaApps.size(); i++){
                            VaApp currVaApp = vaApps.get(i);
                            String currVaAppName = currVaApp.getTitle();
                            // Names are added in the order of vaApps, so unfiltered adapter
                            // positions line up with the app list.
                            allVaAppNames.add(i, currVaAppName);
                            vaAppsHashMap.put(currVaAppName, currVaApp);
                        }

                        mSearchListAdapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, allVaAppNames);
                        mListView.setAdapter(mSearchListAdapter);
                        // Turns off the ListView's own type-to-filter; filtering is done instead
                        // through the adapter's filter in onQueryTextChange.
                        mListView.setTextFilterEnabled(false);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Each row holds a title string, and the map turns it back into
                                // its app.
                                showVaApp(vaAppsHashMap.get(parent.getItemAtPosition(position)));
                                mListView.clearTextFilter();
                                mListView.setVisibility(View.GONE);
                                // Clears the query without submitting it; the empty text also
                                // reaches onQueryTextChange, which keeps the list hidden.
                                mSearchView.setQuery("", false);
                            }
                        });
                        setupSearchView();
                    }


                });

    }

    /**
     * Order matters: setupDrawerToggle uses the toolbar from setupToolbar. The search setup comes
     * last and finishes asynchronously.
     */
    public void setLayout(){
        setupLeftDrawer();
        setupRightDrawer();
        setupToolbar();
        setupDrawerToggle();

        // Set up search view
        setupSearchBar();

    }

    /**
     * Wrapped in runOnUiThread, so it can be called from any thread. It sets the layout and then
     * shows either the content or, before the EULA is accepted, only the EULA view.
     */
    public void initialDataLoaded(){
        // Content is only initialized once the user has accepted the EULA
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setContentView(R.layout.activity_main);
                mTitle = getTitle();
                if (ActivityUtils.eulaAccepted()) {
                    findViewById(R.id.eula_view).setVisibility(View.GONE);
                    initializeContent();
                } else {
                    findViewById(R.id.drawer_layout).setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The view fields must be set before setLayout, because every setup method uses them; position
     * 0 then opens Home.
     */
    public void initializeContent() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mLeftDrawer = (ExpandableListView) findViewById(R.id.left_drawer);
        mRightDrawer = (ListView) findViewById(R.id.right_drawer);
        setLayout();
        selectItem("Left", 0);
    }

    public void showHamburger(){
        mLeftDrawerToggle.setDrawerIndicatorEnabled(true);
    }

    /**
     * Clears any click listener on the toolbar's navigation button, which the toggle would
     * otherwise use while its drawer indicator is off.
     */
    public void removeLeftDrawerListener(){
        mLeftDrawerToggle.setToolbarNavigationClickListener(null);
    }

    /**
     * Opens a category chosen outside the drawer: a nonzero getHasSubItems shows its
     * subcategories, and zero shows its apps.
     */
    public void selectItem(VaCategory vaCategory){
        searchGone();

        Fragment fragment;
        if(vaCategory.getHasSubItems() != 0){
            fragment = VaCategoriesFragment.newInstance(vaCategory.getId());
        }else{
            fragment = VaAppsFragment.newInstance(vaCategory, null);
        }

        showHamburger();
        removeLeftDrawerListener();

        if (fragment != null) {

            ActivityUtils.replaceFragmentInActivity(getSupportFragmentManager(), fragment, R.id.content_frame);

            // Close the drawer
            mDrawerLayout.closeDrawer(mLeftDrawer);
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }

    }

    /**
     * The container and the search view are always shown or hidden together.
     */
    public void searchVisible(){
        findViewById(R.id.searchViewContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.search_view).setVisibility(View.VISIBLE);
    }

    public void searchGone(){
        findViewById(R.id.searchViewContainer).setVisibility(View.GONE);
        findViewById(R.id.search_view).setVisibility(View.GONE);
    }


    /**
     * Left positions index mLeftDrawerItems, with 0 as Home. Right positions come from right
     * drawer clicks, where 0 is the header, 1 About, 2 Help, 3 Feedback and 4 Exit; other
     * positions leave fragment null, so nothing is shown.
     */
    public void selectItem(String whichDrawer, int position) {
        Fragment fragment = null;

        if(whichDrawer == "Left"){
            if(position == 0){
                fragment = HomeFragment.newInstance();
                // The search bar appears on Home only once the EULA has been accepted.
                if (ActivityUtils.eulaAccepted()) {
                    searchVisible();
                }
            }else{
                searchGone();
                if(mLeftDrawerItems.get(position).hasSubCategories) {
                    fragment = VaCategoriesFragment.newInstance(mLeftDrawerItems.get(position).categoryId);
                }else{
                    fragment = VaAppsFragment.newInstance(mLeftDrawerItems.get(position).category, null);
                }

                showHamburger();
                removeLeftDrawerListener();

            }

            if(fragment != null){
                ActivityUtils.replaceFragmentInActivity(getSupportFragmentManager(), fragment, R.id.content_frame);
                mDrawerLayout.closeDrawer(mLeftDrawer);
            } else {
                Log.e("MainActivity", "Error in creating fragment");
            }
        }else if(whichDrawer == "Right"){

            // Only Help sets this. It swaps the content first and closes the drawer 250 ms later,
            // together with hiding the search bar.
            boolean waitToCloseDrawer = false;
            if(position == 1){
                fragment = AboutFragment.newInstance();
            }else if (position == 2){
                waitToCloseDrawer = true;
                fragment = HelpFragment.newInstance();
            }else if(position == 3){
                // SERVER_ALIVE is kept up to date by the health-check observer registered in
                // onCreate. If the server is down, the fallback feedback URL opens in a browser
                // when a network exists; otherwise a snackbar is shown. Either way it returns
                // before any fragment code.
                if (AppState.SERVER_ALIVE) {
                    fragment = FeedbackFragment.newInstance();
                } else {
                    if(NetworkUtil.isNetworkConnected(this.getApplicationContext())) {
                        mDrawerLayout.closeDrawer(rightDrawerContainer);
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.getResources().getString(R.string.feedbackUrlIfNoServer)));
                        startActivity(myIntent);
                    } else {
                        Snackbar.make(findViewById(R.id.myCoordinatorLayout), R.string.feedback_not_available, Snackbar.LENGTH_LONG).show();
                    }

                    return;
                }
            }else if(position == 4){
                // Leaves fragment null, so the block below is skipped.
                exitApp();
            }
            if(fragment != null){
                final Runnable r;
                r = new Runnable() {
                    public void run() {
                        findViewById(R.id.searchViewContainer).setVisibility(View.GONE);
                        mDrawerLayout.closeDrawer(rightDrawerContainer);
                    }
                };
                Handler handler = new Handler();
                if (waitToCloseDrawer) {
                    ActivityUtils.replaceFragmentInActivity(getSupportFragmentManager(), fragment, R.id.content_frame);
                    handler.postDelayed(r, 250);
                } else {
                    // For About and Feedback, the search bar is hidden, the content is swapped and
                    // the drawer is closed at once.
                    findViewById(R.id.searchViewContainer).setVisibility(View.GONE);
                    ActivityUtils.replaceFragmentInActivity(getSupportFragmentManager(), fragment, R.id.content_frame);
                    mDrawerLayout.closeDrawer(rightDrawerContainer);
                }
            }

        }

    }



    private class RightDrawerItemClickListener implements ListView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position includes the header row, matching the numbering that selectItem
            // expects.
            selectItem("Right", position);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Gives the drawer toggle the first chance to handle the navigation button press.
        if (mLeftDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle presses on the action bar items
        return super.onOptionsItemSelected(item);
    }


    /**
     * Stores the title and applies it only when an action bar exists, as it does after
     * setupToolbar.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle(mTitle);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Must run before setupDrawerToggle, which passes this toolbar to the toggle.
     */
    void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    /**
     * Swaps in the app screen first; if the left drawer is open, it closes 50 ms later, otherwise
     * the drawer is left as it is.
     */
    public void showVaApp(final VaApp vaApp){
        final Runnable r;
        r = new Runnable() {
            public void run() {
                mDrawerLayout.closeDrawer(mLeftDrawer);
            }
        };
        Handler handler = new Handler();
        if (mDrawerLayout.isDrawerOpen(mLeftDrawer)) {
            showVaAppHelper(vaApp);
            handler.postDelayed(r, 50);
        } else {
            showVaAppHelper(vaApp);
        }
    }

    /**
     * Sends the task to the background, then closes the right drawer 275 ms later; the activity is
     * not finished.
     */
    public void exitApp(){
        final Runnable r;
        r = new Runnable() {
            public void run() {
                mDrawerLayout.closeDrawer(rightDrawerContainer);
            }
        };

        moveTaskToBack(true);
        Handler handler = new Handler();
        handler.postDelayed(r, 275);

    }

    /**
     * Hides search, shows the app detail screen and hides the soft keyboard when a view has focus,
     * as the search box does after typing.
     */
    private void showVaAppHelper(VaApp vaApp){
        searchGone();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = VaAppFragment.newInstance(vaApp);
        ActivityUtils.replaceFragmentInActivity(fragmentManager, fragment, R.id.content_frame);
        if(getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Sets up the toggle icon to show as a hamburger or a left arrow
     */
    void setupDrawerToggle(){
        // This toggle listens to both drawers, so the open and close overrides act only on the
        // left drawer. The empty onDrawerSlide skips the toggle's own slide handling, so the icon
        // does not animate while dragging.
        mLeftDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.left_drawer_open, R.string.left_drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                if(view.equals(mLeftDrawer)){
                    supportInvalidateOptionsMenu();
                    mLeftDrawerToggle.syncState();
                }

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if(drawerView.equals(mLeftDrawer)){
                    supportInvalidateOptionsMenu();
                    mLeftDrawerToggle.syncState();

                }

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        };
        // Sets the initial icon to match the drawer's current state.
        mLeftDrawerToggle.syncState();

        mRightDrawerToggle = (ImageButton)findViewById(R.id.right_drawer_toggle);
        // With swiping locked below, this button and code calls are the only ways to open the
        // right drawer; the lock does not block openDrawer and closeDrawer calls.
        mRightDrawerToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mDrawerLayout.isDrawerOpen(rightDrawerContainer)){
                    mDrawerLayout.closeDrawer(rightDrawerContainer);
                }else if(!mDrawerLayout.isDrawerOpen(rightDrawerContainer)){
                    mDrawerLayout.openDrawer(rightDrawerContainer);
                }
            }
        });



        rightDrawerContainer = (RelativeLayout)findViewById(R.id.right_drawer_container);

        // Registers the toggle for events from every drawer, which is why its callbacks check the
        // view.
        mDrawerLayout.addDrawerListener(mLeftDrawerToggle);

        // lock the right drawer from opening and closing with a swipe
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightDrawerContainer);

    }

    //Set up Search view
    private void setupSearchView(){
        // Keeps the field expanded instead of collapsed to an icon, and routes query events to
        // this activity.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint("Search Apps");
        mSearchView.setPadding(0, 2, 0, 0);

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            mListView.clearTextFilter();
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            // ArrayAdapter's filter runs asynchronously and case-insensitively, matching titles
            // that start with the text or contain a word that starts with it, so "car" matches
            // "Find Care".
            mSearchListAdapter.getFilter().filter(newText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        ListAdapter listAdapter = mListView.getAdapter();
        final List<VaApp> searchRelatedApps = new ArrayList<VaApp>();
        for(int i = 0; i < listAdapter.getCount(); i++){
            Object item = listAdapter.getItem(i);
            searchRelatedApps.add(vaAppsHashMap.get(item));
        }
        // A null category with an explicit app list makes the list screen show the search results
        // instead of a category.
        Fragment fragment = VaAppsFragment.newInstance(null, searchRelatedApps);
        ActivityUtils.replaceFragmentInActivity(getSupportFragmentManager(), fragment, R.id.content_frame);
        mListView.clearTextFilter();
        mListView.setVisibility(View.GONE);
        return false;
    }


    //FAB BUTTON STUFF
    public void phoneFabClick(View view) {
        // The panel's current visibility sets the direction: when it is hidden, it slides up and
        // the close button replaces the FAB; when it is shown, the reverse happens.
        View phoneFabView = findViewById(R.id.phone_fab_view);
        View phoneFab = findViewById(R.id.phone_fab);
        View phoneFabClose = findViewById(R.id.phone_fab_close);

        if (phoneFabView.getVisibility() == View.GONE) {
            phoneFabView.startAnimation(AnimationUtils.loadAnimation(BaseApp.getContext(), R.anim.bottom_up));
            phoneFabView.setVisibility(View.VISIBLE);
            phoneFabClose.setVisibility(View.VISIBLE);
            phoneFab.setVisibility(View.GONE);
        } else {
            phoneFabView.startAnimation(AnimationUtils.loadAnimation(BaseApp.getContext(), R.anim.bottom_down));
            phoneFabView.setVisibility(View.GONE);
            phoneFabClose.setVisibility(View.GONE);
            phoneFab.setVisibility(View.VISIBLE);
        }
    }

    public void closeEula(View view) {
        // Acceptance is saved first, so initializeContent's Home selection also shows the search
        // bar.
        ActivityUtils.acceptEula();
        initializeContent();
        findViewById(R.id.eula_view).setVisibility(View.GONE);
        findViewById(R.id.drawer_layout).setVisibility(View.VISIBLE);

        if (getResources().getBoolean(R.bool.isTablet)) {
            // The Home fragment was only committed above; its views exist once it has run.
            getSupportFragmentManager().executePendingTransactions();
            View imageView = findViewById(R.id.imageView);
            View iWantToText = findViewById(R.id.iWantToText);
            View welcomeText = findViewById(R.id.welcomeText);
            View vaCategoriesRecyclerView = findViewById(R.id.vaCategoriesRecyclerView);
            View footerText = findViewById(R.id.footerText);

            // On tablets the Home views are made visible explicitly; the null checks let layouts
            // that lack some of these views still work.
            imageView.setVisibility(View.VISIBLE);
            if (iWantToText != null) {
                iWantToText.setVisibility(View.VISIBLE);
            }
            if (welcomeText != null) {
                welcomeText.setVisibility(View.VISIBLE);
            }
            if (vaCategoriesRecyclerView != null) {
                vaCategoriesRecyclerView.setVisibility(View.VISIBLE);
            }
            if (footerText != null) {
                footerText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoggedIn(UserAuthentication userAuthentication) {
        startService(SyncService.getStartIntent(this));
        mUserAuthentication = userAuthentication;

        // Dagger Object
        mVaAppsRepositoryComponent = DaggerVaAppsRepositoryComponent.builder()
                .vaAppsRepositoryModule(new VaAppsRepositoryModule(this))
                .build();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientation branches are empty, so only the superclass handling applies.
        if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ){
            // Configuration is landscape right now
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            // configuration is portrait right now
        }

    }

    @Override
    public void onLogInFailed(String appId) {

    }

    @Override
    public void onLogOut() {
        // Logout then associate a NULL user authentication with the layout
        onLoggedIn(null);
    }

    @Override
    public void onFeedbackSuccess() {

    }

    @Override
    public void onFeedbackFailure(String text) {

    }
}
