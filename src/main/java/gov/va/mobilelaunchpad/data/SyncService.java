/*
 * Builds the launcher's menu of categories and apps from a JSON document and stores it in the
 * database. onStartCommand checks connectivity, then a background thread fetches the menu for the
 * device's form factor from the server, or reads a bundled raw resource when the server is marked
 * down or unreachable or fails. The JSON is turned into categories and apps through their
 * builders, and the about text, header, footer and help link are saved. The activity given to
 * getStartIntent is told the data is ready after success, failure or an offline start. When
 * started offline, a connectivity receiver is enabled that starts the service again once a network
 * returns.
 */
package gov.va.mobilelaunchpad.data;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;

import gov.va.mobilelaunchpad.AppState;
import gov.va.mobilelaunchpad.MainActivity;
import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.data.model.AboutText;
import gov.va.mobilelaunchpad.data.model.VaApp;
import gov.va.mobilelaunchpad.data.model.VaCategory;
import gov.va.mobilelaunchpad.data.source.remote.VaAppsService;
import gov.va.mobilelaunchpad.util.AndroidComponentUtil;
import gov.va.mobilelaunchpad.util.NetworkUtil;
import gov.va.mobilelaunchpad.util.auth.utils.SharedMethods;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class SyncService extends Service {

    /**
     * onStartCommand replaces whatever was injected here with a service built by the factory.
     */
    @Inject VaAppsService mVaAppsService;

    /**
     * onCreate replaces any injected instance with a helper over a new DbOpenHelper.
     */
    @Inject DatabaseHelper mDatabaseHelper;
    /**
     * Static, so it outlives any one service instance. getStartIntent sets it, and the offline,
     * success and error paths each cast it to MainActivity to report that the initial data is
     * loaded. A start through the receiver's plain intent leaves the last value in place.
     */
    private static Context mContext;

    /**
     * Records the caller as the context to notify after each sync, so the caller must be a
     * MainActivity or the cast at completion throws ClassCastException.
     */
    public static Intent getStartIntent(Context context) {
        mContext = context;
        return new Intent(context, SyncService.class);
    }





    ///////////
    // SYNC SERVICE METHODS

    @Override
    public void onCreate() {
        super.onCreate();
         // onCreate runs before any onStartCommand, so the sync thread always finds a helper here.
         mDatabaseHelper = new DatabaseHelper(new DbOpenHelper(getApplicationContext()));
    }



    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // Offline start: enable the receiver so a later connectivity change restarts the sync,
        // stop only this start id, and still notify the activity so it is not left waiting for
        // data. START_NOT_STICKY keeps the system from recreating the service on its own.
        if (!NetworkUtil.isNetworkConnected(this)) {
            AndroidComponentUtil.toggleComponent(this, SyncOnConnectionAvailable.class, true);
            stopSelf(startId);
            if (mContext != null) ((MainActivity) mContext).initialDataLoaded();
            return START_NOT_STICKY;
        }

        mVaAppsService = VaAppsService.Factory.makeVaAppsService(getApplicationContext());


        // onStartCommand runs on the main thread, so the blocking network and database work goes
        // to a plain thread. The method returns START_STICKY at once while that thread continues.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set up URLs to retrieve menu data
                    Boolean isTablet = getResources().getBoolean(R.bool.isTablet);
                    String url;
                    // The tablet flag is a boolean resource, so the form factor comes from
                    // resource qualifiers. Both URLs share the configured server base and differ
                    // only in formFactor.
                    String serverUrl = getResources().getString(R.string.serverUrl);
                    String urlPhone = serverUrl + "/api/menu?formFactor=phone&platform=android";
                    String urlTablet = serverUrl + "/api/menu?formFactor=tablet&platform=android";
                    if (isTablet) {
                        url = urlTablet;
                    } else {
                        url = urlPhone;
                    }

                    // Each of the three branches below assigns either the server body or the
                    // bundled copy.
                    String result = "";

                    // Determine if we should use the local copy of the menu data or the remote copy
                    if (AppState.SERVER_ALIVE && NetworkUtil.isNetworkConnected(getApplicationContext())) {
                        // A new client per sync. execute below is synchronous, which is why this
                        // has to stay on the worker thread.
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(url)
                                .build();

                        try {
                            Response response = client.newCall(request).execute();
                            // An error answer is not a menu, so the bundled copy is used instead.
                            result = response.isSuccessful() ? response.body().string() : locallyCachedMenu(isTablet);
                        } catch (IOException e) {
                            // server must be down
                            result = locallyCachedMenu(isTablet);
                        }
                    } else {
                        // server not reachable or no connection
                        result = locallyCachedMenu(isTablet);
                    }

                    // A malformed body, or a missing items, about, version, helpUrl, footer or
                    // header key, throws here or in the lookups below. Control then jumps to the
                    // catch before any categories or apps are stored.
                    JSONObject menuJsonObject = new JSONObject(result);
                    JSONArray menuJsonArray = (JSONArray) menuJsonObject.get("items");
                    // Category ids come from position, starting at 1, and not from the JSON, so
                    // three entries get 1, 2 and 3. The counter also advances for a skipped entry,
                    // so skipping the second gives ids 1 and 3.
                    int id = 0;

                    // setup collections to hold data from server
                    List<VaCategory> vaCategories = new ArrayList<VaCategory>();
                    List<VaApp> vaApps = new ArrayList<VaApp>();

                    // Grab data not associated with VA Apps and Categories
                    String strAbout = (String) menuJsonObject.get("about");
                    String currentVersionNumber = (String) menuJsonObject.get("version");
                    // These go to Disk, not the database, and are set before the category loop, so
                    // a failure later in the run leaves them updated.
                    Disk.setHelpUrl((String) menuJsonObject.get("helpUrl"));
                    Disk.setFooter((String) menuJsonObject.get("footer"));
                    Disk.setHeader((String) menuJsonObject.get("header"));

                    // Each %VERSION% in the about text becomes the menu's version, so "Version
                    // %VERSION%" with version 2.1 becomes "Version 2.1". The feedback token is
                    // then expanded into a full link.
                    strAbout = strAbout.replaceAll("%VERSION%", currentVersionNumber);
                    strAbout = strAbout.replaceAll("app_feedback", "http://www.app_feedback.com");

                    // Stored before the categories. insertAboutText catches its own errors, so a
                    // failed write does not stop the menu sync.
                    insertAboutText(strAbout);

                    // now loop through VaApps & VaCategories
                    for (int i = 0; i < menuJsonArray.length(); i++) {
                        id = id + 1;
                        JSONObject categoryJson = (JSONObject) menuJsonArray.get(i);

                        // Each entry in items becomes a top-level category: menuItem 1, parent 0.
                        VaCategory category = createCategory(categoryJson, 1, 0, id);
                        // An entry without label or description is skipped.
                        if (category == null) continue;
                        vaCategories.add(category);

                        List<VaApp> categoriesVaApps = new ArrayList<VaApp>();

                        // A category with no apps key keeps an empty list.
                        if (categoryJson.has("apps")) {
                            JSONArray appsJsonArray = (JSONArray) categoryJson.get("apps");

                            for (int p = 0; p < appsJsonArray.length(); p++) {
                                JSONObject appJson = (JSONObject) appsJsonArray.get(p);
                                // Each app carries its category's generated id, which links the
                                // two in the database.
                                VaApp app = createVaApp(appJson, category.getId());
                                // Inserting at index p on a list that already holds p items
                                // appends, so the JSON order is kept.
                                categoriesVaApps.add(p, app);
                                vaApps.add(app);
                            }
                        }
                        category.setVaApps(categoriesVaApps);
                    }

                    // Insert into DB
                    mDatabaseHelper.setVaCategories(vaCategories);
                    mDatabaseHelper.setVaApps(vaApps);

                    // Runs on the worker thread, so the activity's initialDataLoaded is called off
                    // the main thread.
                    if (mContext != null) {
                        ((MainActivity) mContext).initialDataLoaded();
                    }

                } catch (Exception e) {
                    // Any failure stops this start id and still notifies the activity, so it is
                    // not left waiting on a sync that ended in error.
                    e.printStackTrace();
                    stopSelf(startId);
                    if (mContext != null) ((MainActivity) mContext).initialDataLoaded();
                }
            }
        }).start();

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, and returning null refuses binding.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    ///////////
    // MODEL BUILDING METHODS

    private String locallyCachedMenu(Boolean isTablet) {
        // server must be down so grab locally cached copy of data
        InputStream inputStream;
        // Picks the bundled menu for the same form factor as the server request, so the fallback
        // has the same shape for that device.
        if (isTablet) {
            inputStream = getResources().openRawResource(R.raw.menu_android_tablet);
        } else {
            // for phones
            inputStream = getResources().openRawResource(R.raw.menu_android_phone);
        }

        // The whole stream is read before closing. A close failure is only printed, and the text
        // is still returned.
        String result = SharedMethods.convertStreamToString(inputStream);
        try {
            inputStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return result;
    }

    /**
     * Builds one app from a menu entry. url, detailsUrl and androidId may be null or absent and
     * then become empty strings. Every other key is required, and a missing one is printed and
     * gives null. The JSON name becomes the title, and the booleans become 1 or 0, so requireLogin
     * true gives loginRequired 1.
     */
    private VaApp createVaApp(JSONObject jsonObject, int categoryId) {
        VaApp app = null;
        try {

            VaApp.Builder appBuilder = new VaApp.Builder().
                    withData(jsonObject.getString("name"),
                            categoryId,
                            jsonObject.getString("imageUrl"),
                            jsonObject.getString("type"),
                            jsonObject.getString("description"),
                            jsonObject.isNull("url") ? "" : jsonObject.getString("url"),
                            jsonObject.isNull("detailsUrl") ? "" : jsonObject.getString("detailsUrl"),
                            jsonObject.isNull("androidId") ? "" : jsonObject.getString("androidId"),
                            jsonObject.getInt("id"),
                            jsonObject.getBoolean("requireLogin") ? 1 : 0,
                            jsonObject.getBoolean("comingSoon") ? 1 : 0,
                            jsonObject.getString("quickStartGuideUrl"),
                            jsonObject.getString("userManualUrl"));

            app = appBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return app;
    }

    /**
     * Wraps the text in an AboutText and stores it, printing any error. It returns its input
     * unchanged, and the caller ignores the result.
     */
    private String insertAboutText(String aboutText) {
        try {
            AboutText about = new AboutText.Builder().withData(aboutText).build();
            mDatabaseHelper.setAboutText(about);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return aboutText;
    }

    /**
     * Returns null when label or description is missing. hasSubItems is always 0 here.
     */
    private VaCategory createCategory(JSONObject jsonObject, int menuItem, int parentCategoryId, int id) {
        VaCategory category = null;
        try {
            VaCategory.Builder categoryBuilder = new VaCategory.Builder().
                    withData(jsonObject.getString("label"),
                            id,
                            jsonObject.getString("description"),
                            menuItem,
                            parentCategoryId,
                            0);
            category = categoryBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return category;
    }



    ///////////
    // BROADCAST RECEIVER CLASSES

    public static class SyncOnConnectionAvailable extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on a connectivity broadcast that finds the network up. Other broadcasts,
            // and a device that is still offline, are ignored, and the receiver stays enabled for
            // the next change.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) &&
                    NetworkUtil.isNetworkConnected(context)) {
                Timber.i("Connection is now available, triggering sync...");

                // Once the sync has been initiated (connection is now available) we disable the
                // SyncOnConnectionAvailable so it doesn't fire anymore
                AndroidComponentUtil.toggleComponent(context, getClass(), false);

                // A plain intent: getStartIntent would replace the activity that the sync reports to.
                context.startService(new Intent(context, SyncService.class));
            }
        }
    }
}
