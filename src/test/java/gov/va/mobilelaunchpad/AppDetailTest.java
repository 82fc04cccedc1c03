/*
 * Robolectric tests that open apps from the left drawer by group and child index and check the
 * detail view: name, description and icon, the WebView page with its progress bar and error pages,
 * and the Open, Install, guide and coming-soon controls. WebViewClient callbacks are invoked by
 * hand as a WebView would, buttons are tapped through AppDriver, and started intents are read from
 * the activity's shadow.
 */
package gov.va.mobilelaunchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebResourceResponse;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app detail, opened from the left drawer as a person does. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = AppDriver.openHome();
        // Cleared only after openHome, so startup and its first sync run with the flag true, while
        // everything each test does afterwards sees the server as down.
        AppState.SERVER_ALIVE = false;
    }

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    private String text(View detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheAppAndLoadsItsPageWithProgressAndErrors() throws Exception {
        // The tests expect group 1, child 1 to be Rx Refill; openApp waits until a VaAppFragment
        // other than the one shown before is visible.
        View detail = AppDriver.openApp(activity, 1, 1);
        assertEquals("Rx Refill", text(detail, R.id.detail_text_name));
        assertEquals("Refill and track your VA prescriptions.", text(detail, R.id.text_description));
        // Checking for a BitmapDrawable only shows that an icon image was set, not which one.
        assertTrue(((ImageView) detail.findViewById(R.id.view_app_icon)).getDrawable() instanceof BitmapDrawable);

        WebView page = (WebView) detail.findViewById(R.id.web_view);
        String url = "http://localhost:8080/details/rx_refill.html";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        View progress = detail.findViewById(R.id.progressBar);
        // onPageStarted shows the progress bar and onPageFinished hides it again.
        client.onPageStarted(page, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(page, url);
        assertEquals(View.GONE, progress.getVisibility());

        // A connection error replaces the page through loadDataWithBaseURL with the no-network
        // text, while a 404 HTTP error below yields the no-details text instead.
        client.onPageStarted(page, url, null);
        client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "refused", url);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("No network available."));

        client.onPageStarted(page, url, null);
        client.onReceivedHttpError(page, AppDriver.request(url), new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, null));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("No additional details currently available."));
    }

    @Test
    public void pageThatTimesOutShowsTheNetworkError() throws Exception {
        // Group 1, child 0 is the web app whose page is appointments.html.
        View detail = AppDriver.openApp(activity, 1, 0);
        WebView page = (WebView) detail.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, "http://localhost:8080/details/appointments.html", null);
        // The sleep is in real time, past the configured timeout plus a 500 ms margin; the
        // following idle lets the main looper run what is then due.
        Thread.sleep(activity.getResources().getInteger(R.integer.webview_timeout_milliseconds) + 500);
        AppDriver.idleUntil(() -> true);
        // A page finishing after the timeout leaves the no-network text as the last loaded data.
        client.onPageFinished(page, "http://localhost:8080/details/appointments.html");
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("No network available."));
    }

    @Test
    public void webAppOpensItsUrlAndHasNoGuides() {
        View detail = AppDriver.openApp(activity, 1, 0);
        // Comparing constant states checks for the va_logo drawable, since two drawables from one
        // resource are different objects that share one state.
        assertEquals(activity.getDrawable(R.drawable.va_logo).getConstantState(),
                ((ImageView) detail.findViewById(R.id.view_app_icon)).getDrawable().getConstantState());
        assertEquals(View.GONE, detail.findViewById(R.id.quick_start_guide).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.user_manual).getVisibility());
        AppDriver.tap(detail.findViewById(R.id.open_web_app));
        // getNextStartedActivity removes the intent it returns, so the null check after it proves
        // the tap started exactly one activity.
        assertEquals("https://appointments.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void guidesOpenTheirUrlsAndLoginRequiredAppStartsTheLogin() {
        // Rx Refill's package is installed before the detail opens, and the button reads Open;
        // with no user logged in, tapping it opens the server's login page instead of the app.
        AppDriver.install("gov.va.rxrefill");
        View detail = AppDriver.openApp(activity, 1, 1);
        AppDriver.tap(detail.findViewById(R.id.quick_start_guide));
        assertEquals("https://guides.example/rx_refill/quick_start.pdf", shadowOf(activity).getNextStartedActivity().getDataString());
        AppDriver.tap(detail.findViewById(R.id.user_manual));
        assertEquals("https://guides.example/rx_refill/manual.pdf", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Button open = (Button) detail.findViewById(R.id.open_web_app);
        assertEquals("Open", open.getText().toString());
        AppDriver.tap(open);
        assertEquals("http://localhost:8080/mobile/login", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nativeAppInstallsWhenMissingAndLaunchesWhenInstalled() {
        // Group 2, child 0 is the native Benefits Guide; without its package the button reads
        // Install and opens its Play Store listing.
        View detail = AppDriver.openApp(activity, 2, 0);
        Button open = (Button) detail.findViewById(R.id.open_web_app);
        assertEquals("Install", open.getText().toString());
        AppDriver.tap(open);
        assertEquals("http://play.google.com/store/apps/details?id=gov.va.benefits",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        AppDriver.install("gov.va.benefits");
        // Reopened so that a new detail is built after the install.
        detail = AppDriver.openApp(activity, 2, 0);
        open = (Button) detail.findViewById(R.id.open_web_app);
        assertEquals("Open", open.getText().toString());
        AppDriver.tap(open);
        assertEquals("gov.va.benefits", shadowOf(activity).getNextStartedActivity().getPackage());

        // Back from another app's detail, this detail is still about its own app.
        AppDriver.openApp(activity, 1, 0);
        activity.onBackPressed();
        // Waiting for the toolbar title makes sure the Benefits Guide detail is back on screen
        // before its button is read.
        AppDriver.idleUntil(() -> AppDriver.title(activity).equals("Benefits Guide"));
        open = (Button) activity.getVisibleFragment().getView().findViewById(R.id.open_web_app);
        assertEquals("Open", open.getText().toString());
    }

    @Test
    public void comingSoonHidesOpen() {
        // Group 2, child 1 is an app marked coming soon: the Open button is gone and the
        // coming-soon label shows.
        View detail = AppDriver.openApp(activity, 2, 1);
        assertEquals(View.GONE, detail.findViewById(R.id.open_web_app).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.coming_soon).getVisibility());
    }
}
