/*
 * Builds a new VaAppsPresenter on each get from a repository and a view taken from its providers,
 * then runs the members injector on it.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;

import javax.inject.Provider;

public final class VaAppsPresenter_Factory implements Factory<VaAppsPresenter> {
  private final MembersInjector<VaAppsPresenter> vaAppsPresenterMembersInjector;

  private final Provider<VaAppsRepository> vaAppsRepositoryProvider;

  private final Provider<VaAppsContract.View> vaAppsViewProvider;

  public VaAppsPresenter_Factory(
      MembersInjector<VaAppsPresenter> vaAppsPresenterMembersInjector,
      Provider<VaAppsRepository> vaAppsRepositoryProvider,
      Provider<VaAppsContract.View> vaAppsViewProvider) {
    this.vaAppsPresenterMembersInjector = vaAppsPresenterMembersInjector;
    this.vaAppsRepositoryProvider = vaAppsRepositoryProvider;
    this.vaAppsViewProvider = vaAppsViewProvider;
  }

  @Override
  public VaAppsPresenter get() {
    // Construction comes first and injection second, so setupListeners runs on a complete
    // presenter. Both providers are queried again on every call, so each call gives a new
    // presenter and a fresh repository lookup.
    return MembersInjectors.injectMembers(
        vaAppsPresenterMembersInjector,
        new VaAppsPresenter(vaAppsRepositoryProvider.get(), vaAppsViewProvider.get()));
  }

  public static Factory<VaAppsPresenter> create(
      MembersInjector<VaAppsPresenter> vaAppsPresenterMembersInjector,
      Provider<VaAppsRepository> vaAppsRepositoryProvider,
      Provider<VaAppsContract.View> vaAppsViewProvider) {
    // create only stores the injector and the providers; nothing is built until get is called.
    return new VaAppsPresenter_Factory(
        vaAppsPresenterMembersInjector, vaAppsRepositoryProvider, vaAppsViewProvider);
  }
}
