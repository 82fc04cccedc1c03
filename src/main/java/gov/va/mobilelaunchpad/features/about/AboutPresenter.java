/*
 * Presenter for the about page that keeps the repository and view it is built with. Once Dagger
 * has constructed it, the injected setupListeners registers it with the view as its action
 * listener.
 */
package gov.va.mobilelaunchpad.features.about;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;

import javax.inject.Inject;

/**
 * Presenter for the about page
 */

public class AboutPresenter implements AboutContract.AboutActionsListener {

    private final VaAppsRepository mVaAppsRepository;

    private final AboutContract.View mAboutView;

    @Inject
    AboutPresenter(VaAppsRepository vaAppsRepository, AboutContract.View aboutView) {
        mVaAppsRepository = vaAppsRepository;
        mAboutView = aboutView;
    }

    @Inject void setupListeners() {
        mAboutView.setAboutActionListener(this);
    }
}
