/*
 * Builds VaCategoriesPresenter instances for the categories screen by wiring providers together
 * once, at construction. The Builder collects two inputs: the presenter module, which supplies the
 * view, and the repository component, which supplies VaAppsRepository. build rejects the call if
 * either is missing. initialize then chains a repository provider and a view provider into the
 * presenter factory. getVaCategoriesPresenter asks that factory for a presenter, which has
 * setupListeners run on it before it is returned.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;

import javax.inject.Provider;

public final class DaggerVaCategoriesFragmentComponent implements VaCategoriesFragmentComponent {
  private MembersInjector<VaCategoriesPresenter> vaCategoriesPresenterMembersInjector;

  private Provider<VaAppsRepository> getVaAppsRepositoryProvider;

  private Provider<VaCategoriesContract.View> provideVaCategoriesContractViewProvider;

  private Provider<VaCategoriesPresenter> vaCategoriesPresenterProvider;

  private DaggerVaCategoriesFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider must exist before it is handed to the presenter factory in
   * the last step, otherwise the factory would hold null providers.
   */
  private void initialize(final Builder builder) {

    this.vaCategoriesPresenterMembersInjector = VaCategoriesPresenter_MembersInjector.create();

    this.getVaAppsRepositoryProvider =
        new VaAppsRepositoryProvider(builder.vaAppsRepositoryComponent);

    this.provideVaCategoriesContractViewProvider =
        VaCategoriesPresenterModule_ProvideVaCategoriesContractViewFactory.create(
            builder.vaCategoriesPresenterModule);

    this.vaCategoriesPresenterProvider =
        VaCategoriesPresenter_Factory.create(
            vaCategoriesPresenterMembersInjector,
            getVaAppsRepositoryProvider,
            provideVaCategoriesContractViewProvider);
  }

  @Override
  public VaCategoriesPresenter getVaCategoriesPresenter() {
    // Nothing is cached here, so each call builds a new presenter from the providers and registers
    // it with the view again.
    return vaCategoriesPresenterProvider.get();
  }

  public static final class Builder {
    private VaCategoriesPresenterModule vaCategoriesPresenterModule;

    private VaAppsRepositoryComponent vaAppsRepositoryComponent;

    private Builder() {}

    /**
     * Both inputs are required. For example, calling build after setting only the presenter module
     * throws IllegalStateException naming VaAppsRepositoryComponent.
     */
    public VaCategoriesFragmentComponent build() {
      if (vaCategoriesPresenterModule == null) {
        throw new IllegalStateException(
            VaCategoriesPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (vaAppsRepositoryComponent == null) {
        throw new IllegalStateException(
            VaAppsRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVaCategoriesFragmentComponent(this);
    }

    public Builder vaCategoriesPresenterModule(VaCategoriesPresenterModule vaCategoriesPresenterModule) {
      // A null argument fails here, when it is set, rather than later in build.
      this.vaCategoriesPresenterModule = Preconditions.checkNotNull(vaCategoriesPresenterModule);
      return this;
    }

    public Builder vaAppsRepositoryComponent(VaAppsRepositoryComponent vaAppsRepositoryComponent) {
      this.vaAppsRepositoryComponent = Preconditions.checkNotNull(vaAppsRepositoryComponent);
      return this;
    }
  }

  /**
   * Bridges the parent component into a Provider. It reads the repository from the component on
   * every get and fails with a NullPointerException if that method returns null.
   */
  private static class VaAppsRepositoryProvider implements Provider<VaAppsRepository> {
    private final VaAppsRepositoryComponent vaAppsRepositoryComponent;

    VaAppsRepositoryProvider(VaAppsRepositoryComponent vaAppsRepositoryComponent) {
      this.vaAppsRepositoryComponent = vaAppsRepositoryComponent;
    }

    @Override
    public VaAppsRepository get() {
      return Preconditions.checkNotNull(
          vaAppsRepositoryComponent.getVaAppsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
