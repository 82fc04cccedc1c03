/*
 * Supplies VaCategoriesAdapter instances for injection. Each get builds a new adapter with the
 * no-argument constructor, so mIsPhoneFabView stays false, then runs the stored members injector
 * on it before returning it.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VaCategoriesAdapter_Factory implements Factory<VaCategoriesAdapter> {
  private final MembersInjector<VaCategoriesAdapter> vaCategoriesAdapterMembersInjector;

  public VaCategoriesAdapter_Factory(
      MembersInjector<VaCategoriesAdapter> vaCategoriesAdapterMembersInjector) {
    this.vaCategoriesAdapterMembersInjector = vaCategoriesAdapterMembersInjector;
  }

  @Override
  public VaCategoriesAdapter get() {
    return MembersInjectors.injectMembers(
        vaCategoriesAdapterMembersInjector, new VaCategoriesAdapter());
  }

  public static Factory<VaCategoriesAdapter> create(
      MembersInjector<VaCategoriesAdapter> vaCategoriesAdapterMembersInjector) {
    return new VaCategoriesAdapter_Factory(vaCategoriesAdapterMembersInjector);
  }
}
