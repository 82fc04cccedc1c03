/*
 * Creates FeedbackPresenter instances. Each get pulls the view from its provider, constructs the
 * presenter and runs member injection on it before returning it, so no instance is shared between
 * calls.
 */
package gov.va.mobilelaunchpad.features.feedback;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
    private final MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;
    private final Provider<FeedbackContract.View> mFeedbackViewProvider;

    public FeedbackPresenter_Factory(
            MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
            Provider<FeedbackContract.View> mFeedbackViewProvider) {
        this.feedbackPresenterMembersInjector = feedbackPresenterMembersInjector;
        this.mFeedbackViewProvider = mFeedbackViewProvider;
    }

    @Override
    public FeedbackPresenter get() {
        // injectMembers returns the same instance after the injector has run setupListeners, so
        // the caller gets a presenter already registered with its view; the constructor must run
        // first because setupListeners reads the view field it sets.
        return MembersInjectors.injectMembers(
                feedbackPresenterMembersInjector,
                new FeedbackPresenter(mFeedbackViewProvider.get()));
    }

    public static Factory<FeedbackPresenter> create(
            MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
            Provider<FeedbackContract.View> mFeedbackViewProvider) {
        return new FeedbackPresenter_Factory(feedbackPresenterMembersInjector, mFeedbackViewProvider);
    }
}
