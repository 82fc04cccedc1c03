/*
 * Dagger members injector for SyncService. It holds one provider per injected field, and
 * injectMembers fills both fields with a fresh get from each provider.
 */
package gov.va.mobilelaunchpad.data;

import dagger.MembersInjector;

import gov.va.mobilelaunchpad.data.source.remote.VaAppsService;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<VaAppsService> mVaAppsServiceProvider;

  private final Provider<DatabaseHelper> mDatabaseHelperProvider;

  public SyncService_MembersInjector(
      Provider<VaAppsService> mVaAppsServiceProvider,
      Provider<DatabaseHelper> mDatabaseHelperProvider) {
    this.mVaAppsServiceProvider = mVaAppsServiceProvider;
    this.mDatabaseHelperProvider = mDatabaseHelperProvider;
  }

  public static MembersInjector<SyncService> create(
      Provider<VaAppsService> mVaAppsServiceProvider,
      Provider<DatabaseHelper> mDatabaseHelperProvider) {
    return new SyncService_MembersInjector(
        mVaAppsServiceProvider,
        mDatabaseHelperProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    // A null target is rejected up front with an explicit NullPointerException instead of failing
    // on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mVaAppsService = mVaAppsServiceProvider.get();
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
  }

  /**
   * These static methods set one field each, for injection done field by field. Each calls get on
   * its provider once per call.
   */
  public static void injectMVaAppsService(SyncService instance,
      Provider<VaAppsService> mVaAppsServiceProvider) {
    instance.mVaAppsService = mVaAppsServiceProvider.get();
  }

  public static void injectMDatabaseHelper(SyncService instance,
      Provider<DatabaseHelper> mDatabaseHelperProvider) {
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
  }
}
