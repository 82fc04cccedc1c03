/*
 * Dagger module that supplies the fragment passed to its constructor as the FeedbackContract.View
 * binding.
 */
package gov.va.mobilelaunchpad.features.feedback;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedbackPresenterModule {

    private final FeedbackContract.View mView;

    public FeedbackPresenterModule(FeedbackContract.View view) {
        mView = view;
    }

    @Provides
    FeedbackContract.View provideFeedbackContractView() {
        return mView;
    }
}
