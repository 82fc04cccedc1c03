package gov.va.mobilelaunchpad.features.help;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view handed in by the fragment and returns it as HelpContract.View.
 */
@Module
public class HelpPresenterModule {

    private final HelpContract.View mView;

    public HelpPresenterModule(HelpContract.View view) {
        mView = view;
    }

    @Provides
    HelpContract.View provideHelpContractView() {
        return mView;
    }
}
