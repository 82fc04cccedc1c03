/*
 * Keeps the Context given at construction and uses it to build the VaAppsService that each
 * provided repository is constructed with.
 */
package gov.va.mobilelaunchpad.data.source;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import gov.va.mobilelaunchpad.data.source.remote.VaAppsService;

import javax.inject.Singleton;

@Module
public class VaAppsRepositoryModule {

    private Context context;

    public VaAppsRepositoryModule(Context context){
        this.context = context;
    }

    @Singleton
    @Provides
    VaAppsRepository provideVaAppsRepository() {
        // The constructor is called directly, so the repository keeps the database helper it
        // created itself.
        return new VaAppsRepository(VaAppsService.Factory.makeVaAppsService(context));
    }
}
