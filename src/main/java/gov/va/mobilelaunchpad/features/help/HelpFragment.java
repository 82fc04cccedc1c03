/*
 * Shows the help screen in a WebView. With a network connection and AppState.SERVER_ALIVE set, it
 * loads the URL from Disk.getHelpUrl; otherwise it loads a bundled HTML page, picked by the tablet
 * flag, as a string. The close button pops the back stack. onActivityCreated builds the Dagger
 * component with this fragment as the view and gets the presenter.
 */
package gov.va.mobilelaunchpad.features.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import gov.va.mobilelaunchpad.AppState;
import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.data.Disk;
import gov.va.mobilelaunchpad.util.NetworkUtil;
import gov.va.mobilelaunchpad.util.auth.utils.SharedMethods;

import java.io.IOException;
import java.io.InputStream;

public class HelpFragment extends Fragment implements HelpContract.View{
    private View mView = null;
    Unbinder unbinder;
    private HelpPresenter mActionListener;

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HelpFragmentComponent helpFragmentComponent =
                DaggerHelpFragmentComponent.builder()
                        .helpPresenterModule(
                                new HelpPresenterModule(this))
                        .build();
        mActionListener = helpFragmentComponent.getHelpPresenter();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean useTabletLayout = getResources().getBoolean(R.bool.isTablet);
        if (useTabletLayout) {
            mView = inflater.inflate(R.layout.help_frag, container, false);
        } else {
            mView = inflater.inflate(R.layout.help_frag, container, false);
        }
        unbinder = ButterKnife.bind(this, mView); // see onDestroyView

        View.OnClickListener buttonClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStackImmediate();
            }
        };

        mView.findViewById(R.id.helpCloseButtonBottom).setOnClickListener(buttonClick);

        WebView wv = (WebView) mView.findViewById(R.id.help_web_view);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);

        // Both checks must pass for the online page; if either fails, for example a connection
        // with SERVER_ALIVE false, the bundled page is shown.
        if (NetworkUtil.isNetworkConnected(wv.getContext()) && AppState.SERVER_ALIVE) {
            String helpPage = Disk.getHelpUrl();
            wv.loadUrl(helpPage);
        } else {
            String helpHtml = cachedHelpHtml(useTabletLayout);
            // With a null base URL the page loads as about:blank, so relative links in the cached
            // HTML resolve against no site.
            wv.loadDataWithBaseURL(null, helpHtml, "text/html", "UTF-8", null);
        }
        return mView;
    }

    /**
     * Reads the tablet or phone copy of the raw help page into a string and closes the stream
     * after conversion; a failed close is only printed, and the string is still returned.
     */
    private String cachedHelpHtml(boolean usingTablet) {
        InputStream htmlStream= null;
        if (usingTablet) {
            htmlStream = getResources().openRawResource(R.raw.help_android_tablet);
        } else {
            htmlStream = getResources().openRawResource(R.raw.help_android_phone);
        }
        String htmlString = SharedMethods.convertStreamToString(htmlStream);

        try {
            htmlStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return htmlString;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Sets the host activity's title each time this fragment's view is created.
        getActivity().setTitle("Help");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setHelpActionListener(HelpContract.HelpActionsListener listener) {

    }

    @Override
    public void showError() {

    }
}
