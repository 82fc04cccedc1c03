/*
 * Module that keeps the view passed to its constructor and supplies that same object wherever
 * VaAppContract.View is injected.
 */
package gov.va.mobilelaunchpad.features.vaApps.show;

import dagger.Module;
import dagger.Provides;

@Module
public class VaAppPresenterModule
{
    private final VaAppContract.View mView;

    public VaAppPresenterModule(VaAppContract.View mView)
    {
        this.mView = mView;
    }

    @Provides
    VaAppContract.View provideVaAppContractView()
    {
        return mView;
    }
}
