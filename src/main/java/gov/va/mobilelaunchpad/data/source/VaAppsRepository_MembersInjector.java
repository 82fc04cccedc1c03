/*
 * Assigns the repository's package-visible mDatabaseHelper field from a provider. The assignment
 * can go through the MembersInjector interface or through the static helper for a given instance.
 */
package gov.va.mobilelaunchpad.data.source;

import dagger.MembersInjector;

import gov.va.mobilelaunchpad.data.DatabaseHelper;

import javax.inject.Provider;

public final class VaAppsRepository_MembersInjector implements MembersInjector<VaAppsRepository> {
  private final Provider<DatabaseHelper> mDatabaseHelperProvider;

  public VaAppsRepository_MembersInjector(Provider<DatabaseHelper> mDatabaseHelperProvider) {
    this.mDatabaseHelperProvider = mDatabaseHelperProvider;
  }

  public static MembersInjector<VaAppsRepository> create(
      Provider<DatabaseHelper> mDatabaseHelperProvider) {
    return new VaAppsRepository_MembersInjector(mDatabaseHelperProvider);
  }

  @Override
  public void injectMembers(VaAppsRepository instance) {
    // A null instance is rejected before the provider is asked for a helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
  }

  public static void injectMDatabaseHelper(
      VaAppsRepository instance, Provider<DatabaseHelper> mDatabaseHelperProvider) {
    // No null check comes before this assignment, so a null instance fails at the field write,
    // after the provider has already been called.
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
  }
}
