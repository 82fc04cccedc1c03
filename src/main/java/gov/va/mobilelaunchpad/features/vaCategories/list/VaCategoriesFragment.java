/*
 * Shows the child categories of one parent category in a RecyclerView. newInstance stores the
 * parent id in the fragment arguments, and onCreateView inflates a phone or tablet layout and
 * attaches an empty adapter. onActivityCreated builds the repository component, subscribes to the
 * categories for that id on an io thread, and builds the presenter with this fragment as its view.
 * Results arrive on the main thread and replace the adapter's list, and onDestroyView drops the
 * subscription.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.data.model.VaCategory;
import gov.va.mobilelaunchpad.data.source.DaggerVaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryModule;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VaCategoriesFragment extends Fragment implements VaCategoriesContract.View {

    private VaCategoriesPresenter mActionListener;
    private VaAppsRepositoryComponent mVaAppsRepositoryComponent;
    private static int mParentCategoryId;
    private VaCategoriesAdapter mVaCategoriesAdapter;
    VaCategory vaCategory;
    Unbinder unbinder;
    private Subscription mSubscription;

    /**
     * The id also goes into the arguments bundle, which is what loadVaCategories reads, so the
     * value comes back with the arguments when the fragment is recreated.
     */
    public static VaCategoriesFragment newInstance(int parentCategoryId) {
        VaCategoriesFragment fragment = new VaCategoriesFragment();
        mParentCategoryId = parentCategoryId;

        Bundle args = new Bundle();
        args.putInt("mParentCategoryId", mParentCategoryId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This one component feeds both loadVaCategories and the presenter component below, each
        // through getVaAppsRepository.
        mVaAppsRepositoryComponent = DaggerVaAppsRepositoryComponent.builder()
                .vaAppsRepositoryModule(new VaAppsRepositoryModule(getActivity()))
                .build();
        // The load needs mVaCategoriesAdapter, which is already set, because Android calls
        // onCreateView before onActivityCreated.
        loadVaCategories();
        mVaAppsRepositoryComponent.inject(this);

        // Building the presenter also calls back into setVaCategoriesActionListener on this
        // fragment.
        mActionListener = DaggerVaCategoriesFragmentComponent.builder()
                .vaCategoriesPresenterModule(new VaCategoriesPresenterModule(this))
                .vaAppsRepositoryComponent(mVaAppsRepositoryComponent)
                .build()
                .getVaCategoriesPresenter();
    }

    private void loadVaCategories() {
        // subscribeOn moves the repository work to the io scheduler, and observeOn delivers
        // results on the main thread. The adapter update in onNext needs the main thread, because
        // views may only be touched there.
        mSubscription = mVaAppsRepositoryComponent.getVaAppsRepository()
                .getVaCategories(getArguments().getInt("mParentCategoryId"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<VaCategory>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to showError. onNext is not called after an error, so the list
                        // keeps whatever it last showed, which is empty at first.
                        showError();
                    }

                    @Override
                    public void onNext(List<VaCategory> vaCategories) {
                        // Each emission replaces the whole list, and notifyDataSetChanged rebinds
                        // every row, since no finer-grained change information is available.
                        mVaCategoriesAdapter.setVaCategories(vaCategories);
                        mVaCategoriesAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // The isTablet boolean resource picks the layout. The adapter reads the same flag for each
        // row, so the rows match the screen.
        if(getResources().getBoolean(R.bool.isTablet)){
            v = inflater.inflate(R.layout.tablet_va_categories_frag, container, false);
        }else{
            v = inflater.inflate(R.layout.va_categories_frag, container, false);
        }

        final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.vaCategoriesRecyclerView);
        mVaCategoriesAdapter = new VaCategoriesAdapter();
        Context context = v.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        unbinder = ButterKnife.bind(this, v);
        recyclerView.setAdapter(mVaCategoriesAdapter);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unsubscribing stops results from reaching the adapter once its RecyclerView is gone.
        mSubscription.unsubscribe();
    }

    @Override
    public void setVaCategoriesActionListener(VaCategoriesContract.VaCategoriesActionsListener listener) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }
}
