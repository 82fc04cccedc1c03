/*
 * Shows one VA app's details: title, description, icon, an embedded web page of further details,
 * optional guide and manual links, and an open or install button. newInstance copies the app's
 * fields into the arguments bundle, and onViewCreated reads them back to fill the views. It also
 * attaches touch listeners that launch the app, open the Play Store, open a web link or start
 * login, and it sends an analytic for opens and installs. ProgressingWebViewClient watches the
 * details page load with a timer and replaces the page with a short message on network failure,
 * timeout or a 404. The fragment forwards pause and resume to the WebView and unbinds its views
 * when the view is destroyed.
 */
package gov.va.mobilelaunchpad.features.vaApps.show;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import gov.va.mobilelaunchpad.AppState;
import gov.va.mobilelaunchpad.MainActivity;
import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.data.model.VaApp;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.util.NetworkUtil;
import gov.va.mobilelaunchpad.util.server.AnalyticAction;
import gov.va.mobilelaunchpad.util.server.ApplicationAnalytic;
import gov.va.mobilelaunchpad.util.server.ServerBridge;
import gov.va.mobilelaunchpad.util.server.UserAuthentication;
import gov.va.mobilelaunchpad.util.server.VamfUser;

import java.io.InputStream;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class VaAppFragment extends Fragment implements VaAppContract.View
{
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    /**
     * Bound by ButterKnife in onCreateView and looked up again by id in onViewCreated; both
     * lookups resolve R.id.web_view in the same inflated layout.
     */
    @BindView(R.id.web_view)
    WebView webView;
    private VaApp mVaApp;
    private VaAppsRepositoryComponent mVaAppsRepositoryComponent;
    private RatingBar mRatingBar;
    private ProgressBar mProgressBar;
    /**
     * Set by the presenter through setVaAppActionListener when the presenter is injected.
     */
    private VaAppContract.VaAppActionsListener mActionListener;

    public VaAppFragment()
    {

    }

    /**
     * isVaAppInstalled and sendAnalytic read mVaApp, while everything else reads this fragment's
     * arguments.
     */
    public static VaAppFragment newInstance(VaApp vaApp)
    {
        VaAppFragment vaAppFragment = new VaAppFragment();
        vaAppFragment.mVaApp = vaApp;

        Bundle bundle = new Bundle();
        bundle.putString("mVaAppTitle", vaApp.getTitle());
        bundle.putString("mVaAppDescription", vaApp.getDescription());
        bundle.putString("mVaAppUrl", vaApp.getUrl());
        bundle.putString("mVaAppDetailsUrl", vaApp.getDetailsUrl());
        bundle.putString("mVaAppImageUrl", vaApp.getImageUrl());
        bundle.putBoolean("mVaAppIsNative", vaApp.isNativeApp());
        bundle.putString("mVaAppAndroidId", vaApp.getAndroidId());
        bundle.putBoolean("mVaAppIsWeb", vaApp.isWebApp());
        // Integer flags become booleans by testing greater than zero: a getLoginRequired value of
        // 1 gives true, and 0 or any negative value gives false; getComingSoon is converted the
        // same way.
        bundle.putBoolean("mVaAppLoginRequired", vaApp.getLoginRequired() > 0);
        bundle.putBoolean("mVaAppComingSoon", vaApp.getComingSoon() > 0);
        bundle.putString("quickStartGuideUrl", vaApp.getQuickStartGuideUrl());
        bundle.putString("userManualUrl", vaApp.getUserManualUrl());
        vaAppFragment.setArguments(bundle);
        return vaAppFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves adding the layout to the container to the
        // fragment machinery after onCreateView returns.
        final View layout = inflater.inflate(R.layout.va_app_frag, container, false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        final View parent = getView();
        final boolean comingSoon = getArguments().getBoolean("mVaAppComingSoon");

        mRatingBar = (RatingBar) parent.findViewById(R.id.ratingBar);
        Button openApp = (Button) parent.findViewById(R.id.open_web_app);
        // Made visible here, but the comingSoon branch below sets the final visibility.
        openApp.setVisibility(View.VISIBLE);

        webView = (WebView) parent.findViewById(R.id.web_view);

        mProgressBar = (ProgressBar) parent.findViewById(R.id.progressBar);
        String networkErrorText = getActivity().getString(R.string.app_detail_network_error_text);
        String noPageText = getActivity().getString(R.string.app_detail_no_page_text);
        // The timeout comes from an integer resource and replaces the client's 15000 ms default.
        int timeoutMilliseconds = getActivity().getResources().getInteger(R.integer.webview_timeout_milliseconds);
        webView.setWebViewClient(new ProgressingWebViewClient(timeoutMilliseconds,networkErrorText, noPageText));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // The client is attached before loadUrl, so its onPageStarted sees this first load and
        // starts the timeout timer.
        webView.loadUrl(getArguments().getString("mVaAppDetailsUrl"));

        TextView detailTextName = (TextView) parent.findViewById(R.id.detail_text_name);
        TextView comingSoonText = (TextView) parent.findViewById(R.id.coming_soon);
        TextView ratingDescription = (TextView) parent.findViewById(R.id.rating_description);
        TextView textDescription = (TextView) parent.findViewById(R.id.text_description);
        ImageView viewAppIcon = (ImageView) parent.findViewById(R.id.view_app_icon);

        // An app that is coming soon hides the open button and shows the coming-soon label; every
        // other app shows the button and hides the label.
        if (comingSoon) {
            openApp.setVisibility(View.GONE);
            comingSoonText.setVisibility(View.VISIBLE);
        } else {
            openApp.setVisibility(View.VISIBLE);
            comingSoonText.setVisibility(View.GONE);
        }

        // Setup buttons for viewing Quick Start Guide and User Manual, if available.
        final String quickStartGuideUrl = getArguments().getString("quickStartGuideUrl");
        final String userManualUrl = getArguments().getString("userManualUrl");
        final Button quickStartGuide = (Button)  parent.findViewById(R.id.quick_start_guide);
        final Button userManual = (Button) parent.findViewById(R.id.user_manual);

        // A button is shown only for a URL that is neither null nor empty; otherwise it is hidden
        // and any earlier touch listener is removed.
        if (quickStartGuideUrl != null && quickStartGuideUrl.isEmpty() == false) {
            parent.findViewById(R.id.quick_start_guide).setVisibility(View.VISIBLE);

            // Response for view on the Quick Start Guide button.
            quickStartGuide.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Acts on ACTION_DOWN alone and returns true for every event, so the whole
                    // gesture is consumed and the button's own click handling never sees it.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return true;

                    // ACTION_VIEW with the parsed URL hands the link to whichever installed app
                    // handles that URL.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(quickStartGuideUrl));
                    startActivity(i);

                    return true;
                }
            });
        } else {
            quickStartGuide.setVisibility(View.GONE);

            quickStartGuide.setOnTouchListener(null);
        }

        if (userManualUrl != null && userManualUrl.isEmpty() == false) {
            parent.findViewById(R.id.user_manual).setVisibility(View.VISIBLE);

            // Response for view on the User Manual button.
            userManual.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Uses the same ACTION_DOWN-only, consume-everything handling as the Quick
                    // Start Guide button.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return true;

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(userManualUrl));
                    startActivity(i);

                    return true;
                }
            });
        } else {
            parent.findViewById(R.id.user_manual).setVisibility(View.GONE);

            userManual.setOnTouchListener(null);
        }

        boolean isTablet = this.getResources().getBoolean(R.bool.isTablet);
        String url = getArguments().getString("mVaAppImageUrl");

        // The icon is fetched over the network only when a connection exists and
        // AppState.SERVER_ALIVE is set; otherwise a bundled raw resource is used.
        if(NetworkUtil.isNetworkConnected(getContext()) && AppState.SERVER_ALIVE)
        {
            Picasso.with(parent.getContext())
                    .load(url)
                    .into(viewAppIcon);
        }
        else
        {
            // Keeps the text after the last slash and takes the part before the first dot:
            // ".../icons/benefits.png" gives "benefits", which is then looked up as
            // R.raw.benefits.
            String substrings[] = url.substring(url.lastIndexOf("/") + 1, url.length()).split("\\.");
            String file = substrings[0];

            try
            {
                // Reflection finds the raw resource id by field name; a name with no matching
                // field throws, and the catch shows the va_logo drawable instead.
                int identifier = R.raw.class.getField(file).getInt(null);
                InputStream icon = getResources().openRawResource(identifier);
                Bitmap bitmap = BitmapFactory.decodeStream(icon);
                // The stream is closed once decoded; if opening, decoding or closing throws, the
                // catch still falls back to the default logo.
                icon.close();
                viewAppIcon.setImageBitmap(bitmap);
            }
            catch(Exception exception)
            {
                viewAppIcon.setImageDrawable(getResources().getDrawable(R.drawable.va_logo));
                exception.printStackTrace();
            }
        }

        // A native app gets an open or install button depending on whether its package is
        // installed, and a web app gets an open-link button. An app that is neither keeps a
        // visible button with no touch listener.
        if (getArguments().getBoolean("mVaAppIsNative"))
        {
            if (mVaApp.isVaAppInstalled())
            {
                openApp.setText(R.string.open_app);
                openApp.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return true;

                        // A login-required app with no mUserAuthentication on MainActivity starts
                        // login instead of launching. The parent's context is cast to
                        // MainActivity, so this listener requires the fragment to be hosted there.
                        if( getArguments().getBoolean("mVaAppLoginRequired") && ((MainActivity)parent.getContext()).mUserAuthentication == null){
                            ServerBridge.getInstance(getActivity()).initiateLogin();
                        }
                        else
                        {
                            // Launches the app by the Android package id stored in the arguments,
                            // then records an OPEN analytic.
                            Intent intent = parent.getContext().getPackageManager().getLaunchIntentForPackage(getArguments().getString("mVaAppAndroidId"));
                            startActivity(intent);
                            sendAnalytic(AnalyticAction.OPEN,((MainActivity)parent.getContext()).mUserAuthentication, mVaApp);
                        }
                        return true;
                    }
                });
            }
            else
            {
                openApp.setText(R.string.install_app);
                openApp.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return true;
                        // Appends the package id as the id query parameter of the Play Store
                        // details URL, opens it, and records an INSTALL analytic.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getArguments().getString("mVaAppAndroidId")));
                        startActivity(intent);
                        sendAnalytic(AnalyticAction.INSTALL,((MainActivity)parent.getContext()).mUserAuthentication, mVaApp);
                        return true;
                    }
                });
            }
        }
        else if (getArguments().getBoolean("mVaAppIsWeb"))
        {
            openApp.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getArguments().getString("mVaAppUrl")));
                        // The OPEN analytic is recorded before the link opens; web apps have no
                        // login check on this path.
                        sendAnalytic(AnalyticAction.OPEN,((MainActivity)parent.getContext()).mUserAuthentication, mVaApp);
                        startActivity(intent);
                    }

                    return true;
                }
            });
        }

        // Formatting with %s turns a null title or description into the text "null" instead of
        // throwing.
        detailTextName.setText(String.format("%s", getArguments().getString("mVaAppTitle")));
        textDescription.setText(String.format("%s", getArguments().getString("mVaAppDescription")));
        ratingDescription.setText("Average 2.7 (9 votes)");
        mRatingBar.setRating(2.7f);

        // The host activity's title becomes the app title for as long as this screen is shown.
        getActivity().setTitle(getArguments().getString("mVaAppTitle"));
    }

    /**
     * Records one analytic with the current time in milliseconds.
     */
    private void sendAnalytic(AnalyticAction action,UserAuthentication userAuthentication,VaApp vaApp)
    {
        ApplicationAnalytic analytic = new ApplicationAnalytic();
        analytic.action = action;
        analytic.applicationName = vaApp.getTitle();
        analytic.applicationId = vaApp.getId();
        // createdAt is the current time in epoch milliseconds, as returned by Date.getTime.
        analytic.createdAt = new Date().getTime();

        if(userAuthentication != null)
        {
            VamfUser vamfUser = userAuthentication.user;
            // The names are joined with no separator, so first name "A" and last name "B" give
            // "AB"; with no authentication, userName is left unset.
            analytic.userName = vamfUser.firstName + vamfUser.lastName;
        }

        // The analytic is sent through the ServerBridge singleton obtained with the hosting
        // activity.
        ServerBridge.getInstance(getActivity()).sendAnalytics(analytic);
    }

    public void rateMe(View view)
    {
        // Shows the current star value as a long toast; for example, a rating of 2.7 shows "2.7".
        Toast.makeText(getContext(), String.valueOf(mRatingBar.getRating()), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError()
    {

    }

    @Override
    public void setVaAppActionListener(VaAppContract.VaAppActionsListener vaAppActionListener)
    {
        this.mActionListener = vaAppActionListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView with the fragment halts its processing while hidden; onResume below
        // restarts it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroyView() {super.onDestroyView();unbinder.unbind();}

    /**
     * Tracks one page load at a time with three flags, all reset in onPageStarted. mFinished is
     * set by onPageFinished, mAborted by any load or HTTP error, and mTimedOut when the timer
     * fires first. Errors take precedence over timeouts: an aborted load is never marked timed out
     * and never gets the timeout message.
     */
    private class ProgressingWebViewClient extends WebViewClient {

        private long mTimeoutMilliseconds = 15000;
        /**
         * The URL of the current load, used to tell a 404 on the page itself from a 404 on one of
         * its sub-resources.
         */
        private String mUrl;
        private Timer mTimer;
        private boolean mTimedOut;
        private boolean mFinished;
        private boolean mAborted;
        /**
         * These fallback texts are overwritten by the constructor with the resource strings passed
         * from onViewCreated.
         */
        private String mNetworkErrorText = "No network available.";
        private String mPageMissingText = "No additional details currently available.";

        public ProgressingWebViewClient(long timeoutMilliseconds, String networkErrorText, String noPageText)
        {
            this.mTimeoutMilliseconds = timeoutMilliseconds;
            this.mNetworkErrorText = networkErrorText;
            this.mPageMissingText = noPageText;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                Log.d("VaAppFragment", "shouldOverrideUrlLoading: " + url);
            }
            // Returning false lets the WebView load every link itself; both overloads only log the
            // URL.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null) {
                Log.d("VaAppFragment", "shouldOverrideUrlLoading: " + request.getUrl());
            }
            return false;
        }

        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            mTimedOut = false;
            mAborted = false;
            mFinished = false;
            mUrl = url;
            // The earlier page's timer must not time out this one.
            if (mTimer != null) mTimer.cancel();

            // showMessageInWebView loads about:blank first; returning here keeps that message load
            // from showing the progress bar or starting a timer, although the flags above are
            // still reset.
            if("about:blank".equals(url)) {
                return;
            }

            // Show the progress bar
            mProgressBar.setVisibility(View.VISIBLE);

            // Start the timer
            if (view != null) {
                // A new Timer is created for each page, and its task runs on the timer's own
                // thread.
                mTimer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The flag check and stopLoading are posted to the main looper, so they
                        // run on the UI thread in order with the WebViewClient callbacks.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // If the page finished or failed before the deadline, the task
                                // does nothing. For example, with a 15000 ms timeout and a page
                                // done at 3000 ms, the timer is cancelled, and a task already
                                // queued still sees mFinished.
                                if (!mFinished && !mAborted) {
                                    mTimedOut = true;
                                    // With mTimedOut set and mAborted false, onPageFinished shows
                                    // the network error text when it next runs.
                                    view.stopLoading();
                                }
                            }
                        });
                    }
                };
                mTimer.schedule(timerTask, mTimeoutMilliseconds);
            }
        }

        private void showMessageInWebView(WebView view, String message) {
            String summary = "<html><body><div align=\"center\" >" + message + "</div></body>";
            // Loading about:blank first clears the failed page before the message HTML is loaded.
            view.loadUrl("about:blank");
            // The message is loaded as UTF-8 HTML with no base URL, and invalidate requests a
            // redraw.
            view.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
            view.invalidate();
        }

        /**
         * @param view - the view that had the error
         * @param errorCode - the error code
         * @param description - textual description of the error
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (view != null) {
                // Only connection, timeout and host-lookup errors show the network message; other
                // error codes leave the page as it is but still set mAborted.
                switch (errorCode) {
                    case ERROR_CONNECT:
                    case ERROR_TIMEOUT:
                    case ERROR_HOST_LOOKUP:
                        showMessageInWebView(view, mNetworkErrorText);
                        break;
                }
            }
            // Setting mAborted stops a pending timer from marking a timeout and keeps
            // onPageFinished from showing the timeout message.
            mAborted = true;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            // Only a 404 on the page's own URL shows the missing-page text; a 404 on an image or
            // script does not. Any HTTP status passed here, such as a 500, still sets mAborted.
            if (errorResponse.getStatusCode() == 404) {
                if (request.getUrl().toString().equals(mUrl)) {
                    showMessageInWebView(view, mPageMissingText);
                }
            }
            mAborted = true;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            mFinished = true;
            // The timer is cancelled and the progress bar hidden whether the load succeeded,
            // failed or timed out.
            if (mTimer != null) mTimer.cancel();
            mProgressBar.setVisibility(View.GONE);

            if (view != null) {
                // The timeout message appears only when the timer fired and no error was reported
                // for this load.
                if (!mAborted && mTimedOut) {
                    showMessageInWebView(view, mNetworkErrorText);
                }
            }
        }
    }


}
