/*
 * Performs member injection for HelpPresenter, which consists only of calling its @Inject
 * setupListeners method.
 */
package gov.va.mobilelaunchpad.features.help;

import dagger.MembersInjector;

public final class HelpPresenter_MembersInjector implements MembersInjector<HelpPresenter> {
    public HelpPresenter_MembersInjector() {}

    public static MembersInjector<HelpPresenter> create() {
        return new HelpPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(HelpPresenter instance) {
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
    public static void injectSetupListeners(HelpPresenter instance) {
        instance.setupListeners();
    }
}
