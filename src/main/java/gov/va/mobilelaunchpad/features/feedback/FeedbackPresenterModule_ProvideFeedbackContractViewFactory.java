/*
 * Supplies the feedback view binding by calling the module's provide method on every get.
 */
package gov.va.mobilelaunchpad.features.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackPresenterModule_ProvideFeedbackContractViewFactory
        implements Factory<FeedbackContract.View> {
    private final FeedbackPresenterModule module;

    public FeedbackPresenterModule_ProvideFeedbackContractViewFactory(
            FeedbackPresenterModule module) {
        this.module = module;
    }

    @Override
    public FeedbackContract.View get() {
        // Throws NullPointerException on a null result because the provide method is not
        // @Nullable, so a module built with a null view fails here, when the presenter is first
        // requested.
        return Preconditions.checkNotNull(
                module.provideFeedbackContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FeedbackContract.View> create(FeedbackPresenterModule module) {
        return new FeedbackPresenterModule_ProvideFeedbackContractViewFactory(module);
    }

    /**
     * Proxies {@link FeedbackPresenterModule#provideFeedbackContractView()}.
     */
    public static FeedbackContract.View proxyProvideFeedbackContractView(
            FeedbackPresenterModule instance) {
        // Unlike get, this calls the module directly and applies no null check.
        return instance.provideFeedbackContractView();
    }
}
