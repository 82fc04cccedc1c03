package gov.va.mobilelaunchpad;

import dagger.Module;

/**
 * Application-wide module of VaAppsRepositoryComponent. It provides nothing that the component
 * uses.
 */
@Module
public class ApplicationModule {
}
