/*
 * Lets the fragment hand itself to the graph: the view passed to the constructor is returned
 * unchanged as the contract view binding.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

import dagger.Module;
import dagger.Provides;

@Module
public class VaCategoriesPresenterModule {
    private final VaCategoriesContract.View mView;

    public VaCategoriesPresenterModule(
            VaCategoriesContract.View view) {
        mView = view;
    }

    @Provides
    VaCategoriesContract.View provideVaCategoriesContractView() {
        return mView;
    }
}
