/*
 * Turns VaCategoriesPresenterModule's view binding into a Factory. get asks the module on each
 * call and rejects a null with a NullPointerException, because the binding is not marked nullable.
 * The static proxy calls the module directly, without that check.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VaCategoriesPresenterModule_ProvideVaCategoriesContractViewFactory
    implements Factory<VaCategoriesContract.View> {
  private final VaCategoriesPresenterModule module;

  public VaCategoriesPresenterModule_ProvideVaCategoriesContractViewFactory(
      VaCategoriesPresenterModule module) {
    this.module = module;
  }

  @Override
  public VaCategoriesContract.View get() {
    return Preconditions.checkNotNull(
        module.provideVaCategoriesContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps the module; nothing is read from it until get is called.
   */
  public static Factory<VaCategoriesContract.View> create(VaCategoriesPresenterModule module) {
    return new VaCategoriesPresenterModule_ProvideVaCategoriesContractViewFactory(module);
  }

  /** Proxies {@link VaCategoriesPresenterModule#provideVaCategoriesContractView()}. */
  public static VaCategoriesContract.View proxyProvideVaCategoriesContractView(
      VaCategoriesPresenterModule instance) {
    return instance.provideVaCategoriesContractView();
  }
}
