/*
 * Constructs a new VaAppsRepository on each get() using a service from the provider, then runs the
 * members injector on it. The repository ends up with its service from the constructor and its
 * database helper from the injector. create() is equivalent to the constructor.
 */
package gov.va.mobilelaunchpad.data.source;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import gov.va.mobilelaunchpad.data.source.remote.VaAppsService;

import javax.inject.Provider;

public final class VaAppsRepository_Factory implements Factory<VaAppsRepository> {
  private final MembersInjector<VaAppsRepository> vaAppsRepositoryMembersInjector;

  private final Provider<VaAppsService> vaAppsServiceProvider;

  public VaAppsRepository_Factory(
      MembersInjector<VaAppsRepository> vaAppsRepositoryMembersInjector,
      Provider<VaAppsService> vaAppsServiceProvider) {
    this.vaAppsRepositoryMembersInjector = vaAppsRepositoryMembersInjector;
    this.vaAppsServiceProvider = vaAppsServiceProvider;
  }

  @Override
  public VaAppsRepository get() {
    // Order matters: the constructor sets mDatabaseHelper itself, and injection afterwards
    // overwrites it with the injector's helper. injectMembers returns the same instance it
    // received.
    return MembersInjectors.injectMembers(
        vaAppsRepositoryMembersInjector, new VaAppsRepository(vaAppsServiceProvider.get()));
  }

  public static Factory<VaAppsRepository> create(
      MembersInjector<VaAppsRepository> vaAppsRepositoryMembersInjector,
      Provider<VaAppsService> vaAppsServiceProvider) {
    return new VaAppsRepository_Factory(vaAppsRepositoryMembersInjector, vaAppsServiceProvider);
  }
}
