/*
 * Builds a new HomePresenter on each get() by pulling the repository and the view from their
 * providers and passing them to the constructor. It then runs the members injector on the result,
 * which calls setupListeners so the presenter registers itself with its view. Nothing is cached
 * between calls.
 */
package gov.va.mobilelaunchpad.features.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> homePresenterMembersInjector;
  private final Provider<VaAppsRepository> vaAppsRepositoryProvider;
  private final Provider<HomeContract.View> homeViewProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<VaAppsRepository> vaAppsRepositoryProvider,
      Provider<HomeContract.View> homeViewProvider) {
    this.homePresenterMembersInjector = homePresenterMembersInjector;
    this.vaAppsRepositoryProvider = vaAppsRepositoryProvider;
    this.homeViewProvider = homeViewProvider;
  }

  /**
   * Injection must come after construction because setupListeners reads the view field that the
   * constructor sets.
   */
  @Override
  public HomePresenter get() {
    return MembersInjectors.injectMembers(
        homePresenterMembersInjector,
        new HomePresenter(vaAppsRepositoryProvider.get(), homeViewProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<VaAppsRepository> vaAppsRepositoryProvider,
      Provider<HomeContract.View> homeViewProvider) {
    return new HomePresenter_Factory(
        homePresenterMembersInjector, vaAppsRepositoryProvider, homeViewProvider);
  }
}
