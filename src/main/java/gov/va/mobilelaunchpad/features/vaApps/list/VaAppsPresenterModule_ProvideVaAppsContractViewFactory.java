/*
 * Supplies the contract view by asking the module for it on each get.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VaAppsPresenterModule_ProvideVaAppsContractViewFactory implements Factory<VaAppsContract.View> {
  private final VaAppsPresenterModule module;

  public VaAppsPresenterModule_ProvideVaAppsContractViewFactory(VaAppsPresenterModule module) {
    this.module = module;
  }

  @Override
  public VaAppsContract.View get() {
    // A null view from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideVaAppsContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VaAppsContract.View> create(VaAppsPresenterModule module) {
    return new VaAppsPresenterModule_ProvideVaAppsContractViewFactory(module);
  }

  /** Proxies {@link VaAppsPresenterModule#provideVaAppsContractView()}. */
  public static VaAppsContract.View proxyProvideVaAppsContractView(VaAppsPresenterModule instance) {
    // Calls the module directly, without the null check that get applies.
    return instance.provideVaAppsContractView();
  }
}
