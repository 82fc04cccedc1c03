/*
 * Supplies a VaAppsRepository by calling the module's provideVaAppsRepository on every get(), with
 * no caching of its own. If that call returns null, get() throws a NullPointerException. Caching
 * comes from wrapping this factory, as the component does with DoubleCheck.
 */
package gov.va.mobilelaunchpad.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VaAppsRepositoryModule_ProvideVaAppsRepositoryFactory
    implements Factory<VaAppsRepository> {
  private final VaAppsRepositoryModule module;

  public VaAppsRepositoryModule_ProvideVaAppsRepositoryFactory(VaAppsRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VaAppsRepository get() {
    return Preconditions.checkNotNull(
        module.provideVaAppsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VaAppsRepository> create(VaAppsRepositoryModule module) {
    return new VaAppsRepositoryModule_ProvideVaAppsRepositoryFactory(module);
  }

  /** Proxies {@link VaAppsRepositoryModule#provideVaAppsRepository()}. */
  public static VaAppsRepository proxyProvideVaAppsRepository(VaAppsRepositoryModule instance) {
    // Unlike get(), this calls the module directly with no null check on the result.
    return instance.provideVaAppsRepository();
  }
}
