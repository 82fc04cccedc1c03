/*
 * Supplies HomeContract.View by asking a HomePresenterModule for it each time get() is called, and
 * throws a NullPointerException if the module returns null; the static proxy calls the same module
 * method without that check.
 */
package gov.va.mobilelaunchpad.features.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePresenterModule_ProvideHomeContractViewFactory
    implements Factory<HomeContract.View> {
  private final HomePresenterModule module;

  public HomePresenterModule_ProvideHomeContractViewFactory(HomePresenterModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideHomeContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by the component's initialize() to wrap the module its builder received.
   */
  public static Factory<HomeContract.View> create(HomePresenterModule module) {
    return new HomePresenterModule_ProvideHomeContractViewFactory(module);
  }

  /** Proxies {@link HomePresenterModule#provideHomeContractView()}. */
  public static HomeContract.View proxyProvideHomeContractView(HomePresenterModule instance) {
    return instance.provideHomeContractView();
  }
}
