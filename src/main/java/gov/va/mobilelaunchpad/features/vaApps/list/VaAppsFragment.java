/*
 * Shows a list of apps: either the apps of one category, loaded from the repository, or a list
 * handed in directly. newInstance puts the category's id, title and description into the
 * arguments, and the lifecycle methods read them back. onCreateView builds the layout, adapter and
 * header, onViewCreated sets the activity title, and onActivityCreated fills the adapter and
 * builds the presenter. onCreateView runs before onActivityCreated in the fragment lifecycle, so
 * the adapter exists by the time it is filled. onDestroyView releases the view bindings and any
 * pending load.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.data.model.VaApp;
import gov.va.mobilelaunchpad.data.model.VaCategory;
import gov.va.mobilelaunchpad.data.source.DaggerVaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryModule;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VaAppsFragment extends Fragment implements VaAppsContract.View {

    private VaAppsAdapter mVaAppsAdapter;
    private VaAppsPresenter mActionListener;
    Unbinder unbinder;
    private Subscription mSubscription;
    private VaAppsRepositoryComponent mVaAppsRepositoryComponent;
    /**
     * The static fields are shared by all instances and only fill the arguments; the list handed
     * in belongs to its own fragment.
     */
    private List<VaApp> mVaApps;
    private static VaCategory mCategory;
    private static int mCategoryId;


    /**
     * Only a category puts keys into the arguments. Without one, the bundle stays empty and apps
     * is kept only in the field, so the presence of mCategoryId later decides which path runs.
     */
    public static VaAppsFragment newInstance(VaCategory category, List<VaApp> apps) {
        VaAppsFragment frag = new VaAppsFragment();
        Bundle args = new Bundle();

        if(category != null) {
            mCategoryId = category.getId();
            mCategory = category;
            frag.mVaApps = null;
            args.putInt("mCategoryId", mCategoryId);
            args.putString("mCategoryTitle", mCategory.getTitle());
            args.putString("mCategoryDescription", mCategory.getDescription());
        } else {
            mCategoryId = 0;
            mCategory = null;
            frag.mVaApps = apps;
        }

        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Built first because both the load below and the fragment component depend on this
        // repository component.
        mVaAppsRepositoryComponent =
                DaggerVaAppsRepositoryComponent.builder()
                        .vaAppsRepositoryModule(new VaAppsRepositoryModule(getActivity())).build();


        // A category id in the arguments means the apps are loaded from the repository; otherwise
        // the list from newInstance goes straight into the adapter.
        if(getArguments().containsKey("mCategoryId"))
            loadVaApps();
        else {
            mVaAppsAdapter.setVaApps(mVaApps);
            mVaAppsAdapter.notifyDataSetChanged();
        }

        mVaAppsRepositoryComponent.inject(this);

        // Building the presenter through this component also runs setupListeners, which calls
        // setVaAppsActionListener on this fragment.
        VaAppsFragmentComponent fragmentComponent =
                DaggerVaAppsFragmentComponent.builder()
                        .vaAppsPresenterModule(new VaAppsPresenterModule(this))
                        .vaAppsRepositoryComponent(mVaAppsRepositoryComponent).build();

        mActionListener = fragmentComponent.getVaAppsPresenter();

    }

    private void loadVaApps() {
        int categoryId = getArguments().getInt("mCategoryId");
        // The repository call runs on the io scheduler and its results arrive on the main thread,
        // so onNext may update the adapter. The subscription is kept so onDestroyView can cancel
        // the load after the view is gone.
        mSubscription = mVaAppsRepositoryComponent.getVaAppsRepository().getVaApps(categoryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<VaApp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError();
                    }

                    @Override
                    public void onNext(List<VaApp> vaApps) {
                        // Each emission replaces the whole list rather than appending to it.
                        mVaAppsAdapter.setVaApps(vaApps);
                        mVaAppsAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String title = getArguments().getString("mCategoryTitle");

        // A null category title means the arguments came without a category, so a search title is
        // shown instead.
        if(title == null){
            title = "App Search...";
        }

        getActivity().setTitle(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view;
        RecyclerView recyclerView;

        // Tablets get a four-column grid and other devices a single-column list; both use the same
        // adapter class and view id.
        if(getResources().getBoolean(R.bool.isTablet)) {
            view = inflater.inflate(R.layout.tablet_va_apps_frag, container, false);
            recyclerView = (RecyclerView) view.findViewById(R.id.vaAppsRecyclerView);

            mVaAppsAdapter = new VaAppsAdapter();
            Context context = view.getContext();
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        } else {
            view = inflater.inflate(R.layout.va_apps_frag, container, false);
            recyclerView = (RecyclerView) view.findViewById(R.id.vaAppsRecyclerView);

            mVaAppsAdapter = new VaAppsAdapter();
            Context context = view.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        TextView title = (TextView) view.findViewById(R.id.categoryTitle);
        TextView description = (TextView) view.findViewById(R.id.categoryDescription);

        // The header is hidden when no category was given, because the title and description
        // arguments are absent then.
        if(getArguments().getString("mCategoryTitle") == null) {
            description.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        } else {
            title.setText(getArguments().getString("mCategoryTitle"));
            description.setText(getArguments().getString("mCategoryDescription"));
        }

        unbinder = ButterKnife.bind(this, view);

        recyclerView.setAdapter(mVaAppsAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding assumes onCreateView bound the view; mSubscription is null when no category
        // load was started.
        unbinder.unbind();
        if (mSubscription != null) mSubscription.unsubscribe();
    }

    @Override
    public void showError() {}

    @Override
    public void setVaAppsActionListener(VaAppsContract.VaAppsActionsListener actionListener) {}

}
