/*
 * Declares a singleton-scoped injection graph built from VaAppsRepositoryModule and
 * ApplicationModule. Five fragment types can be passed to inject, and getVaAppsRepository exposes
 * the scoped repository.
 */
package gov.va.mobilelaunchpad.data.source;

import dagger.Component;

import gov.va.mobilelaunchpad.ApplicationModule;
import gov.va.mobilelaunchpad.features.about.AboutFragment;
import gov.va.mobilelaunchpad.features.home.HomeFragment;
import gov.va.mobilelaunchpad.features.vaApps.list.VaAppsFragment;
import gov.va.mobilelaunchpad.features.vaApps.show.VaAppFragment;
import gov.va.mobilelaunchpad.features.vaCategories.list.VaCategoriesFragment;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                VaAppsRepositoryModule.class,
                ApplicationModule.class
        }
)

public interface VaAppsRepositoryComponent {
    void inject(VaAppsFragment fragment);
    void inject(VaAppFragment fragment);
    void inject(VaCategoriesFragment fragment);
    void inject(HomeFragment fragment);
    void inject(AboutFragment fragment);

    // The component's Singleton scope matches the module's provide method, so repeated calls on
    // one component share one repository.
    VaAppsRepository getVaAppsRepository();
}
