/*
 * Supplies VaAppContract.View to the presenter factory by calling the module's provider method on
 * each get. A null result is rejected with a NullPointerException. create wraps a module, and the
 * static proxy calls the same method without the null check.
 */
package gov.va.mobilelaunchpad.features.vaApps.show;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VaAppPresenterModule_ProvideVaAppContractViewFactory
    implements Factory<VaAppContract.View> {
  private final VaAppPresenterModule module;

  public VaAppPresenterModule_ProvideVaAppContractViewFactory(VaAppPresenterModule module) {
    this.module = module;
  }

  @Override
  public VaAppContract.View get() {
    return Preconditions.checkNotNull(
        module.provideVaAppContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VaAppContract.View> create(VaAppPresenterModule module) {
    return new VaAppPresenterModule_ProvideVaAppContractViewFactory(module);
  }

  /** Proxies {@link VaAppPresenterModule#provideVaAppContractView()}. */
  public static VaAppContract.View proxyProvideVaAppContractView(VaAppPresenterModule instance) {
    return instance.provideVaAppContractView();
  }
}
