/*
 * Shows VA categories in a RecyclerView, plus a second list (phoneFabVaCategoriesRecyclerView) on
 * phones only, and fills header and footer web views with text from Disk. The isTablet resource
 * flag, read again in each callback, picks the layout and whether the second list exists.
 * onCreateView builds the adapters. onActivityCreated, which the fragment lifecycle runs after
 * onCreateView, builds the repository component, subscribes to the category stream that fills
 * those adapters, and then builds the presenter from that component. onDestroyView releases the
 * view bindings and the subscription, and onResume shows the activity's search view and hides the
 * keyboard.
 */
package gov.va.mobilelaunchpad.features.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.data.Disk;
import gov.va.mobilelaunchpad.data.model.VaCategory;
import gov.va.mobilelaunchpad.data.source.DaggerVaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryModule;
import gov.va.mobilelaunchpad.features.vaCategories.list.VaCategoriesAdapter;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Main UI which displays the current VA categories and vaApps
 */
public class HomeFragment extends Fragment implements HomeContract.View {


    /**
     * Holds the presenter built in onActivityCreated so it stays referenced; this class never
     * reads it.
     */
    @SuppressWarnings("unused")
    private HomePresenter mActionListener;

    private VaAppsRepositoryComponent mVaAppsRepositoryComponent;

    private VaCategoriesAdapter mVaCategoriesAdapter;
    /**
     * Created only when the device is not a tablet, so it stays null on tablets and every use must
     * sit behind the same isTablet check.
     */
    private VaCategoriesAdapter mPhoneFabVaCategoriesAdapter;

    Unbinder unbinder;
    private Subscription mSubscription;



    @Override
    public void setHomeActionListener(HomeContract.HomeActionsListener listener) {

    }

    @Override
    public void showError() {

    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The repository component must exist before loadVaCategories reads it and before the
        // presenter component's builder, which throws if it is missing.
        super.onActivityCreated(savedInstanceState);

        // Get a reference to the repository component
        mVaAppsRepositoryComponent = DaggerVaAppsRepositoryComponent.builder()
                .vaAppsRepositoryModule(new VaAppsRepositoryModule(getActivity()))
                .build();

        // Load all the VA categories
        loadVaCategories();

        // Inject this fragment through the repository component
        mVaAppsRepositoryComponent.inject(this);

        // Create the presenter
        mActionListener = DaggerHomeFragmentComponent.builder()
                .homePresenterModule(new HomePresenterModule(this))
                .vaAppsRepositoryComponent(mVaAppsRepositoryComponent)
                .build()
                .getHomePresenter();
    }

    private void loadVaCategories() {
        final boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        // The repository work runs on the io scheduler, and results arrive on the main thread, so
        // the adapter updates in onNext run on the UI thread; errors go to showError, which does
        // nothing here.
        mSubscription = mVaAppsRepositoryComponent.getVaAppsRepository().getVaCategories(0).observeOn(AndroidSchedulers
                .mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<VaCategory>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showError();
            }

            @Override
            public void onNext(List<VaCategory> vaCategories) {
                // Each emitted list replaces the contents of both adapters; the phone-only adapter
                // is skipped on tablets because onCreateView never created it there.
                if (!isTablet) {
                    mPhoneFabVaCategoriesAdapter.setVaCategories(vaCategories);
                    mPhoneFabVaCategoriesAdapter.notifyDataSetChanged();
                }
                mVaCategoriesAdapter.setVaCategories(vaCategories);
                mVaCategoriesAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // The isTablet resource picks tablet_home_frag or home_frag, and only the phone branch
        // below looks up the second RecyclerView.
        final boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        View view;
        if (isTablet) {
            view = inflater.inflate(R.layout.tablet_home_frag, container, false);
        } else {
            view = inflater.inflate(R.layout.home_frag, container, false);
        }

        // Display the VA categories
        RecyclerView vaCategoriesRecyclerView = (RecyclerView) view.findViewById(R.id
                .vaCategoriesRecyclerView);
        mVaCategoriesAdapter = new VaCategoriesAdapter();
        vaCategoriesRecyclerView.setAdapter(mVaCategoriesAdapter);
        Context context = view.getContext();
        vaCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        unbinder = ButterKnife.bind(this, view);

        // Hook-up the VA categories to the adapter
        vaCategoriesRecyclerView.setAdapter(mVaCategoriesAdapter);

        if (!isTablet) {
            // Display the VA categories
            RecyclerView phoneFabVaCategoriesRecyclerView = (RecyclerView) view.findViewById(R.id
                    .phoneFabVaCategoriesRecyclerView);
            mPhoneFabVaCategoriesAdapter = new VaCategoriesAdapter(true);
            phoneFabVaCategoriesRecyclerView.setAdapter(mPhoneFabVaCategoriesAdapter);
            phoneFabVaCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            // Hook-up the VA categories to the adapter
            phoneFabVaCategoriesRecyclerView.setAdapter(mPhoneFabVaCategoriesAdapter);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.app_name));

        final boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        // Both web views are looked up in the activity's view hierarchy, not in this fragment's
        // view, and each one is filled only if that layout contains it.
        WebView descriptionWebView = (WebView) getActivity().findViewById(R.id.descriptionText);
        // The mask drops the alpha byte before hex formatting; for example, ARGB 0xFF555555
        // becomes 0x555555 and gives the CSS color #555555.
        String color = "#" + Integer.toHexString(ContextCompat.getColor(getActivity(), R.color
                .darkGray) & 0x00ffffff);
        // Tablets use font-size medium and phones use smaller; both web views share this color and
        // size, and each wraps Disk's header or footer in a styled span loaded with no base URL.
        String fontSize;
        if (isTablet)
            fontSize = "medium";
        else
            fontSize = "smaller";
        if (descriptionWebView != null)
            descriptionWebView.loadDataWithBaseURL(null, "<span style=\"color:" + color + ";font-size:" + fontSize + "\">" + Disk.getHeader() + "</span>", "text/html", null, null);

        WebView footerWebView = (WebView) getActivity().findViewById(R.id.footerText);
        if (footerWebView != null)
            footerWebView.loadDataWithBaseURL(null, "<span style=\"color:" + color + ";font-size:" + fontSize + "\">" + Disk.getFooter() + "</span>", "text/html", null, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        // Ending the subscription here stops onNext from updating adapters whose RecyclerViews no
        // longer exist.
        mSubscription.unsubscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while an input method is accepting text for a focused view.
        if (imm.isAcceptingText() && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Make sure the search view is visible
        final View searchViewContainer = getActivity().findViewById(R.id.searchViewContainer);
        // The search view is made visible only when its container exists in the activity layout,
        // but its focus is cleared whenever it exists, before the keyboard is hidden.
        if (searchViewContainer != null) {
            searchViewContainer.setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.search_view).setVisibility(View.VISIBLE);
        }
        if (getActivity().findViewById(R.id.search_view) != null)
            getActivity().findViewById(R.id.search_view).clearFocus();

        hideSoftKeyBoard();
    }

}
