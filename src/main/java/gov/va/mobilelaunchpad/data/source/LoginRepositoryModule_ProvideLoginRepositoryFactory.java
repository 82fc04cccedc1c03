/*
 * Supplies a LoginRepository by calling the module's provideLoginRepository on every get(), with
 * no caching. If that call returns null, get() throws a NullPointerException with the message
 * shown. create() is equivalent to the constructor, and the proxy calls the module directly.
 */
package gov.va.mobilelaunchpad.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginRepositoryModule_ProvideLoginRepositoryFactory
    implements Factory<LoginRepository> {
  private final LoginRepositoryModule module;

  public LoginRepositoryModule_ProvideLoginRepositoryFactory(LoginRepositoryModule module) {
    this.module = module;
  }

  @Override
  public LoginRepository get() {
    return Preconditions.checkNotNull(
        module.provideLoginRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginRepository> create(LoginRepositoryModule module) {
    return new LoginRepositoryModule_ProvideLoginRepositoryFactory(module);
  }

  /** Proxies {@link LoginRepositoryModule#provideLoginRepository()}. */
  public static LoginRepository proxyProvideLoginRepository(LoginRepositoryModule instance) {
    // Unlike get(), this passes a null result from the module through without a check.
    return instance.provideLoginRepository();
  }
}
