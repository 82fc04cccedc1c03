package gov.va.mobilelaunchpad.features.home;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;

import javax.inject.Inject;

/**
 * Listens to user actions from the UI ({@link HomeFragment}), retrieves the data and update
 * the UI as required.
 */
public class HomePresenter implements HomeContract.HomeActionsListener {

    private final VaAppsRepository mVaAppsRepository;

    private final HomeContract.View mHomeView;

    /**
     * Dagger strictly enforces that arguments not marked with {@code @Nullable} are not injected
     * with {@code @Nullable} values.
     */
    @Inject
    HomePresenter(VaAppsRepository vaAppsRepository, HomeContract.View homeView) {
        mVaAppsRepository = vaAppsRepository;
        mHomeView = homeView;
    }

    /**
     * Inject the listeners for the view to the presenter.
     */
    @Inject
    void setupListeners() {
        // Runs through members injection right after construction. The constructor alone never
        // registers this presenter with the view.
        mHomeView.setHomeActionListener(this);
    }
}
