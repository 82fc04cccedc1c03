/*
 * Holds the repository and view it was constructed with, and registers itself as the view's action
 * listener.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;

import javax.inject.Inject;

public class VaAppsPresenter implements VaAppsContract.VaAppsActionsListener {

    private final VaAppsRepository mVaAppsRepository;

    private final VaAppsContract.View mVaAppsView;

    @Inject
    VaAppsPresenter(VaAppsRepository vaAppsRepository, VaAppsContract.View vaAppsView) {
        mVaAppsRepository = vaAppsRepository;
        mVaAppsView = vaAppsView;
    }

    /**
     * Runs after the constructor through member injection, so the view receives a fully built
     * presenter.
     */
    @Inject
    void setupListeners() {
        mVaAppsView.setVaAppsActionListener(this);
    }

}
