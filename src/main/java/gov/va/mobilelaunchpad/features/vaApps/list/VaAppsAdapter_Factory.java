/*
 * Supplies VaAppsAdapter objects: each get builds a new adapter with its no-argument constructor
 * and runs the given members injector on it before returning it.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VaAppsAdapter_Factory implements Factory<VaAppsAdapter> {
  private final MembersInjector<VaAppsAdapter> vaAppsAdapterMembersInjector;

  public VaAppsAdapter_Factory(MembersInjector<VaAppsAdapter> vaAppsAdapterMembersInjector) {
    this.vaAppsAdapterMembersInjector = vaAppsAdapterMembersInjector;
  }

  @Override
  public VaAppsAdapter get() {
    return MembersInjectors.injectMembers(
        vaAppsAdapterMembersInjector, new VaAppsAdapter());
  }

  public static Factory<VaAppsAdapter> create(
        MembersInjector<VaAppsAdapter> vaAppsAdapterMembersInjector) {
    // create only wraps the injector; no adapter is built until get is called.
    return new VaAppsAdapter_Factory(vaAppsAdapterMembersInjector);
  }
}
