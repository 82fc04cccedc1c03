/*
 * A Dagger module that builds the LoginRepository from a LoginService made by LoginService.Factory
 * with the context passed to the module's constructor.
 */
package gov.va.mobilelaunchpad.data.source;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import gov.va.mobilelaunchpad.data.source.remote.LoginService;

import javax.inject.Singleton;

@Module
public class LoginRepositoryModule {

    /**
     * Kept only to build the login service.
     */
    private Context context;

    public LoginRepositoryModule(Context context) {
        this.context = context;
    }

    @Singleton
    @Provides
    LoginRepository provideLoginRepository() {
        return new LoginRepository(LoginService.Factory.makeLoginService(context));
    }
}
