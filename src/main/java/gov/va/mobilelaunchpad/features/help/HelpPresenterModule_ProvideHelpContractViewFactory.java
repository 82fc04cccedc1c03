/*
 * Supplies the help view binding by calling the module's provide method on every get.
 */
package gov.va.mobilelaunchpad.features.help;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpPresenterModule_ProvideHelpContractViewFactory
        implements Factory<HelpContract.View> {
    private final HelpPresenterModule module;

    public HelpPresenterModule_ProvideHelpContractViewFactory(
            HelpPresenterModule module) {
        this.module = module;
    }

    @Override
    public HelpContract.View get() {
        // Throws NullPointerException on a null result because the provide method is not
        // @Nullable, so a module built with a null view fails when the presenter is requested.
        return Preconditions.checkNotNull(
                module.provideHelpContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HelpContract.View> create(HelpPresenterModule module) {
        return new HelpPresenterModule_ProvideHelpContractViewFactory(module);
    }

    /**
     * Proxies {@link HelpPresenterModule#provideHelpContractView()}.
     */
    public static HelpContract.View proxyProvideHelpContractView(
            HelpPresenterModule instance) {
        // Calls the module directly, with no null check.
        return instance.provideHelpContractView();
    }
}
