/*
 * Shows the about page as HTML in a WebView, with a close button that pops the back stack.
 * onCreateView inflates the root view and keeps it. onActivityCreated then builds the repository
 * component, starts loading the about text off the main thread and builds the presenter through
 * Dagger. When the text arrives on the main thread it is rendered into the WebView, whose link
 * handler sends feedback links to the activity. onDestroyView unbinds the views and cancels the
 * load.
 */
package gov.va.mobilelaunchpad.features.about;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import gov.va.mobilelaunchpad.MainActivity;
import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.data.model.AboutText;
import gov.va.mobilelaunchpad.data.source.DaggerVaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryModule;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment that shows the about page
 */

public class AboutFragment extends Fragment implements AboutContract.View {

    private AboutPresenter mActionListener;

    private VaAppsRepositoryComponent mVaAppsRepositoryComponent;

    private AboutText mAboutText = null;

    /**
     * Set in onCreateView; the load callback looks the WebView up through it, and onCreateView
     * runs before onActivityCreated starts the load.
     */
    private View mView = null;

    Unbinder unbinder;

    /**
     * Kept so onDestroyView can cancel a pending load when the view goes away.
     */
    private Subscription mSubscription;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        VaAppsRepositoryModule vaAppsRepositoryModule = new VaAppsRepositoryModule(getActivity());
        mVaAppsRepositoryComponent = DaggerVaAppsRepositoryComponent.builder()
                .vaAppsRepositoryModule(vaAppsRepositoryModule)
                .build();

        // The load needs only the component, so it starts before injection and before the
        // presenter is built.
        loadAboutText();

        mVaAppsRepositoryComponent.inject(this);


        // The presenter gets this fragment as its view and the repository from the component.
        // Dagger then runs its setupListeners, which calls setAboutActionListener here.
        mActionListener = DaggerAboutFragmentComponent.builder()
                .aboutPresenterModule(new AboutPresenterModule(this))
                .vaAppsRepositoryComponent(mVaAppsRepositoryComponent)
                .build()
                .getAboutPresenter();
    }


    private void loadAboutText() {
        // The repository work is subscribed on the io scheduler and results arrive on the Android
        // main thread, because onNext touches the WebView.
        mSubscription = mVaAppsRepositoryComponent
                .getVaAppsRepository()
                .getAboutText()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AboutText>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   showError();
                               }

                               @Override
                               public void onNext(AboutText aboutText) {
                                   mAboutText = aboutText;
                                   WebView aboutTextView = (WebView)mView.findViewById(R.id.about_text_view);
                                   aboutTextView.setWebViewClient(new WebViewClient(){
                                       @Override
                                       public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                           // Any URL containing "app_feedback" is handled inside
                                           // the app by selecting position 3 on the "Right" side.
                                           // Returning true stops the WebView from loading it,
                                           // while false lets other links load normally.
                                           if (request.getUrl().toString().contains("app_feedback")) {
                                               ((MainActivity)getContext()).selectItem("Right", 3);
                                               return true;
                                           }
                                           return false;
                                       }
                                   });
                                   aboutTextView.getSettings().setJavaScriptEnabled(true);
                                   aboutTextView.getSettings().setBuiltInZoomControls(true);
                                   // The HTML string comes straight from the repository's
                                   // AboutText and is loaded with an empty base URL and history
                                   // URL, the text/html type and UTF-8 encoding.
                                   aboutTextView.loadDataWithBaseURL("", mAboutText.getAboutText(), "text/html", "UTF-8", "");

                               }
                           }
                );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Resources resources = getResources();
        boolean isTablet = resources.getBoolean(R.bool.isTablet);

        if (isTablet) {
            mView = inflater.inflate(R.layout.about_frag, container, false);
        } else {
            mView = inflater.inflate(R.layout.about_frag, container, false);
        }





        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mView);

        View closeButton = mView.findViewById(R.id.aboutCloseButtonBottom);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the back stack synchronously, removing this page at once.
                getFragmentManager().popBackStackImmediate();
            }
        });

        return mView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The title is the app name and version joined by a single space.
        getActivity().setTitle(getString(R.string.app_name) + " " + getString(R.string.app_version));

    }

    @Override
    public void setAboutActionListener(AboutContract.AboutActionsListener listener) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here stops a late onNext from reaching a WebView whose view has been
        // destroyed.
        unbinder.unbind();
        mSubscription.unsubscribe();
    }
}
