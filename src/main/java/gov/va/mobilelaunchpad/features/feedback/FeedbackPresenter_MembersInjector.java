/*
 * Performs member injection for FeedbackPresenter, which consists only of calling its @Inject
 * setupListeners method.
 */
package gov.va.mobilelaunchpad.features.feedback;

import dagger.MembersInjector;

public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
    public FeedbackPresenter_MembersInjector() {}

    public static MembersInjector<FeedbackPresenter> create() {
        return new FeedbackPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(FeedbackPresenter instance) {
        // A null instance throws NullPointerException with a message instead of failing inside
        // setupListeners.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setupListeners();
    }

    /**
     * Static form that skips the null check.
     */
    public static void injectSetupListeners(FeedbackPresenter instance) {
        instance.setupListeners();
    }
}
