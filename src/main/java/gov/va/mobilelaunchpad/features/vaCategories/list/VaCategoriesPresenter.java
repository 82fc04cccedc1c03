/*
 * Holds the repository and the view for the categories screen, and registers itself as the view's
 * action listener once constructed.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;

import javax.inject.Inject;

public class VaCategoriesPresenter implements VaCategoriesContract.VaCategoriesActionsListener {
    private final VaAppsRepository mVaAppsRepository;
    private final VaCategoriesContract.View mVaCategoriesView;

    @Inject
    VaCategoriesPresenter(VaAppsRepository vaAppsRepository, VaCategoriesContract.View vaCategoriesView) {
        mVaAppsRepository = vaAppsRepository;
        mVaCategoriesView = vaCategoriesView;
    }

    /**
     * Runs through method injection right after construction, so the view receives the listener
     * without the caller passing it.
     */
    @Inject
    void setupListeners() {
        mVaCategoriesView.setVaCategoriesActionListener(this);
    }

}
