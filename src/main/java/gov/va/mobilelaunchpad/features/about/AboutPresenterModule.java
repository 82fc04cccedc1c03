package gov.va.mobilelaunchpad.features.about;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view handed in by the fragment and returns it as AboutContract.View.
 */
@Module
public class AboutPresenterModule {

    private final AboutContract.View mView;

    public AboutPresenterModule(AboutContract.View view) {
        mView = view;
    }

    @Provides
    AboutContract.View provideAboutContractView() {
        return mView;
    }
}
