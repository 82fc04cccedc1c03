/*
 * Builds the objects behind the feedback screen's presenter. A Builder collects the one required
 * module, and the constructor wires three providers in dependency order. Each getFeedbackPresenter
 * call asks the presenter provider for a new FeedbackPresenter, made with the module's view and
 * then member-injected, which registers the presenter with that view.
 */
package gov.va.mobilelaunchpad.features.feedback;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackFragmentComponent implements FeedbackFragmentComponent {
    private Provider<FeedbackContract.View> provideFeedbackContractViewProvider;
    private MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;
    private Provider<FeedbackPresenter> feedbackPresenterProvider;

    private DaggerFeedbackFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The members injector and view provider must exist before the presenter factory is
        // created, because the factory holds both and uses them on every get.
        this.feedbackPresenterMembersInjector = FeedbackPresenter_MembersInjector.create();
        this.provideFeedbackContractViewProvider =
                FeedbackPresenterModule_ProvideFeedbackContractViewFactory.create(
                        builder.feedbackPresenterModule);
        this.feedbackPresenterProvider =
                FeedbackPresenter_Factory.create(
                        feedbackPresenterMembersInjector, provideFeedbackContractViewProvider);
    }

    @Override
    public FeedbackPresenter getFeedbackPresenter() {
        return feedbackPresenterProvider.get();
    }

    public static final class Builder {
        private FeedbackPresenterModule feedbackPresenterModule;

        private Builder() {}

        /**
         * Fails fast with IllegalStateException when no module was set, because initialize reads
         * builder.feedbackPresenterModule to create the view provider.
         */
        public FeedbackFragmentComponent build() {
            if (feedbackPresenterModule == null) {
                throw new IllegalStateException(
                        FeedbackPresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerFeedbackFragmentComponent(this);
        }

        public Builder feedbackPresenterModule(FeedbackPresenterModule feedbackPresenterModule) {
            // checkNotNull rejects a null module here, so the null check in build only catches a
            // setter that was never called.
            this.feedbackPresenterModule = Preconditions.checkNotNull(feedbackPresenterModule);
            return this;
        }
    }
}
