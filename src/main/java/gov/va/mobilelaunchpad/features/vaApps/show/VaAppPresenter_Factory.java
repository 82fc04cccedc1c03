/*
 * Builds a VaAppPresenter on every get. It pulls the repository and the view from their providers,
 * calls the constructor, and passes the new instance to the members injector, so setupListeners
 * has run before the presenter is returned. No instance is cached between calls.
 */
package gov.va.mobilelaunchpad.features.vaApps.show;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;

import javax.inject.Provider;

public final class VaAppPresenter_Factory implements Factory<VaAppPresenter> {
  private final MembersInjector<VaAppPresenter> vaAppPresenterMembersInjector;

  private final Provider<VaAppsRepository> vaAppsRepositoryProvider;

  private final Provider<VaAppContract.View> vaAppViewProvider;

  public VaAppPresenter_Factory(
      MembersInjector<VaAppPresenter> vaAppPresenterMembersInjector,
      Provider<VaAppsRepository> vaAppsRepositoryProvider,
      Provider<VaAppContract.View> vaAppViewProvider) {
    this.vaAppPresenterMembersInjector = vaAppPresenterMembersInjector;
    this.vaAppsRepositoryProvider = vaAppsRepositoryProvider;
    this.vaAppViewProvider = vaAppViewProvider;
  }

  @Override
  public VaAppPresenter get() {
    // Member injection follows construction, so the view field is already set when setupListeners
    // registers the presenter with that view; injectMembers returns the same instance it was
    // given.
    return MembersInjectors.injectMembers(
        vaAppPresenterMembersInjector,
        new VaAppPresenter(vaAppsRepositoryProvider.get(), vaAppViewProvider.get()));
  }

  public static Factory<VaAppPresenter> create(
      MembersInjector<VaAppPresenter> vaAppPresenterMembersInjector,
      Provider<VaAppsRepository> vaAppsRepositoryProvider,
      Provider<VaAppContract.View> vaAppViewProvider) {
    return new VaAppPresenter_Factory(
        vaAppPresenterMembersInjector, vaAppsRepositoryProvider, vaAppViewProvider);
  }
}
