/*
 * Presenter for the detail screen that holds a repository and the view. After construction, member
 * injection runs setupListeners, which hands the presenter to the view as its action listener.
 */
package gov.va.mobilelaunchpad.features.vaApps.show;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;

import javax.inject.Inject;

public class VaAppPresenter implements VaAppContract.VaAppActionsListener
{
    private final VaAppsRepository mVaAppsRepository;
    private final VaAppContract.View mVaAppView;

    @Inject
    VaAppPresenter(VaAppsRepository vaAppsRepository, VaAppContract.View vaAppView)
    {
        this.mVaAppsRepository = vaAppsRepository;
        this.mVaAppView = vaAppView;
    }

    @Inject
    void setupListeners()
    {
        mVaAppView.setVaAppActionListener(this);
    }
}
