/*
 * Creates a VaCategoriesPresenter on each get. It pulls the repository and the view from their
 * providers, passes them to the constructor, and then runs the members injector, which calls
 * setupListeners. The providers are read on every get rather than when the factory is built. Their
 * own null checks therefore fire when a presenter is created.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;

import javax.inject.Provider;

public final class VaCategoriesPresenter_Factory implements Factory<VaCategoriesPresenter> {
  private final MembersInjector<VaCategoriesPresenter> vaCategoriesPresenterMembersInjector;

  private final Provider<VaAppsRepository> vaAppsRepositoryProvider;

  private final Provider<VaCategoriesContract.View> vaCategoriesViewProvider;

  public VaCategoriesPresenter_Factory(
      MembersInjector<VaCategoriesPresenter> vaCategoriesPresenterMembersInjector,
      Provider<VaAppsRepository> vaAppsRepositoryProvider,
      Provider<VaCategoriesContract.View> vaCategoriesViewProvider) {
    this.vaCategoriesPresenterMembersInjector = vaCategoriesPresenterMembersInjector;
    this.vaAppsRepositoryProvider = vaAppsRepositoryProvider;
    this.vaCategoriesViewProvider = vaCategoriesViewProvider;
  }

  @Override
  public VaCategoriesPresenter get() {
    // Members are injected only after the constructor returns, so setupListeners can rely on the
    // view field already being set.
    return MembersInjectors.injectMembers(
        vaCategoriesPresenterMembersInjector,
        new VaCategoriesPresenter(vaAppsRepositoryProvider.get(), vaCategoriesViewProvider.get()));
  }

  public static Factory<VaCategoriesPresenter> create(
      MembersInjector<VaCategoriesPresenter> vaCategoriesPresenterMembersInjector,
      Provider<VaAppsRepository> vaAppsRepositoryProvider,
      Provider<VaCategoriesContract.View> vaCategoriesViewProvider) {
    return new VaCategoriesPresenter_Factory(
        vaCategoriesPresenterMembersInjector, vaAppsRepositoryProvider, vaCategoriesViewProvider);
  }
}
