/*
 * Each get() asks the provider for a LoginService and constructs a new LoginRepository around it.
 * Callers therefore receive separate repositories unless they cache the result themselves.
 * newLoginRepository builds one from a service the caller already holds, without using any
 * provider.
 */
package gov.va.mobilelaunchpad.data.source;

import dagger.internal.Factory;

import gov.va.mobilelaunchpad.data.source.remote.LoginService;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<LoginService> loginServiceProvider;

  public LoginRepository_Factory(Provider<LoginService> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public LoginRepository get() {
    return new LoginRepository(loginServiceProvider.get());
  }

  public static Factory<LoginRepository> create(Provider<LoginService> loginServiceProvider) {
    return new LoginRepository_Factory(loginServiceProvider);
  }

  /** Proxies {@link LoginRepository#LoginRepository(LoginService)}. */
  public static LoginRepository newLoginRepository(LoginService loginService) {
    return new LoginRepository(loginService);
  }
}
