package gov.va.mobilelaunchpad.features.home;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view handed in by the fragment and returns it as HomeContract.View.
 */
@Module
public class HomePresenterModule {

    private final HomeContract.View mView;

    public HomePresenterModule(HomeContract.View view) {
        mView = view;
    }

    @Provides
    HomeContract.View provideHomeContractView() {
        return mView;
    }
}
