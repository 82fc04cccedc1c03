/*
 * Hands the view given at construction to the presenter component, which passes it on to the
 * presenter.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

import dagger.Module;
import dagger.Provides;

@Module
public class VaAppsPresenterModule {

    private final VaAppsContract.View mView;

    public VaAppsPresenterModule(VaAppsContract.View view) {
        mView = view;
    }

    @Provides
    VaAppsContract.View provideVaAppsContractView() {
        return mView;
    }
}
