/*
 * Receives its LoginService by constructor injection, from Dagger through the package-private
 * @Inject constructor or from LoginRepositoryModule, and keeps it in a final field.
 */
package gov.va.mobilelaunchpad.data.source;

import gov.va.mobilelaunchpad.data.source.remote.LoginService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the login service.
 */
@Singleton
public class LoginRepository {

    private final LoginService loginService;

    @Inject
    LoginRepository(LoginService loginService) {
        this.loginService = loginService;
    }
}
