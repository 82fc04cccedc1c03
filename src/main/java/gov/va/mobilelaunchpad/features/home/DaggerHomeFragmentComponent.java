/*
 * Builds HomePresenter instances from two inputs supplied through a builder: a repository
 * component and a presenter module that holds the view. build() checks that both are set, and
 * initialize() then wires a chain of providers. One provider pulls the repository from the
 * repository component, one pulls the view from the module, and a presenter factory combines them
 * and runs member injection. getHomePresenter() asks that factory for a presenter, so each call
 * constructs a new one.
 */
package gov.va.mobilelaunchpad.features.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;

import javax.inject.Provider;

public final class DaggerHomeFragmentComponent implements HomeFragmentComponent {
  private Provider<VaAppsRepository> getVaAppsRepositoryProvider;
  private MembersInjector<HomePresenter> homePresenterMembersInjector;
  private Provider<HomeContract.View> provideHomeContractViewProvider;
  private Provider<HomePresenter> homePresenterProvider;

  private DaggerHomeFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: every provider passed to HomePresenter_Factory.create must already be
   * assigned, because the factory keeps the references it is handed at creation time.
   */
  private void initialize(final Builder builder) {

    this.homePresenterMembersInjector = HomePresenter_MembersInjector.create();
    this.getVaAppsRepositoryProvider =
        new GetVaAppsRepositoryProvider(builder.vaAppsRepositoryComponent);
    this.provideHomeContractViewProvider =
        HomePresenterModule_ProvideHomeContractViewFactory.create(builder.homePresenterModule);
    this.homePresenterProvider =
        HomePresenter_Factory.create(
            homePresenterMembersInjector,
            getVaAppsRepositoryProvider,
            provideHomeContractViewProvider);
  }

  @Override
  public HomePresenter getHomePresenter() {
    return homePresenterProvider.get();
  }

  /**
   * Both setters throw a NullPointerException on a null argument, and build() throws
   * IllegalStateException, naming the missing type, if either setter was never called.
   */
  public static final class Builder {
    private VaAppsRepositoryComponent vaAppsRepositoryComponent;
    private HomePresenterModule homePresenterModule;

    private Builder() {}

    public HomeFragmentComponent build() {
      if (homePresenterModule == null) {
        throw new IllegalStateException(HomePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (vaAppsRepositoryComponent == null) {
        throw new IllegalStateException(VaAppsRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFragmentComponent(this);
    }

    public Builder homePresenterModule(HomePresenterModule homePresenterModule) {
      this.homePresenterModule = Preconditions.checkNotNull(homePresenterModule);
      return this;
    }

    public Builder vaAppsRepositoryComponent(VaAppsRepositoryComponent vaAppsRepositoryComponent) {
      this.vaAppsRepositoryComponent = Preconditions.checkNotNull(vaAppsRepositoryComponent);
      return this;
    }
  }

  private static class GetVaAppsRepositoryProvider implements Provider<VaAppsRepository> {
    private final VaAppsRepositoryComponent vaAppsRepositoryComponent;

    GetVaAppsRepositoryProvider(VaAppsRepositoryComponent vaAppsRepositoryComponent) {
      this.vaAppsRepositoryComponent = vaAppsRepositoryComponent;
    }

    /**
     * Asks the component for the repository on every call instead of caching it, and throws if the
     * component returns null.
     */
    @Override
    public VaAppsRepository get() {
      return Preconditions.checkNotNull(
          vaAppsRepositoryComponent.getVaAppsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
