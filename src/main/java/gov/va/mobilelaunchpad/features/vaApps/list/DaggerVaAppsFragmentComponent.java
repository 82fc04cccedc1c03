/*
 * Assembles VaAppsPresenter instances from a presenter module, which supplies the view, and a
 * repository component, which supplies the repository. The Builder collects both inputs,
 * initialize wires them into providers once, and each getVaAppsPresenter call asks the presenter
 * factory for an object built from those providers. No provider here caches, so every call yields
 * a new presenter that has already run setupListeners.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;

import javax.inject.Provider;

public final class DaggerVaAppsFragmentComponent implements VaAppsFragmentComponent {
  private Provider<VaAppsRepository> getVaAppsRepositoryProvider;

  private Provider<VaAppsContract.View> provideVaAppsContractViewProvider;

  private Provider<VaAppsPresenter> vaAppsPresenterProvider;

  private MembersInjector<VaAppsPresenter> vaAppsPresenterMembersInjector;

  private DaggerVaAppsFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The injector and both input providers are created before the presenter factory because
    // create captures these field values; in another order it would receive nulls.
    this.vaAppsPresenterMembersInjector = VaAppsPresenter_MembersInjector.create();
    // Wraps the repository component so the repository is fetched from it on every get, not once
    // here.
    this.getVaAppsRepositoryProvider =
        new gov_va_mobilelaunchpad_data_source_VaAppsRepositoryComponent_getVaAppsRepository(
            builder.vaAppsRepositoryComponent);
    this.provideVaAppsContractViewProvider = VaAppsPresenterModule_ProvideVaAppsContractViewFactory.create(builder.vaAppsPresenterModule);
    this.vaAppsPresenterProvider =
        VaAppsPresenter_Factory.create(
            vaAppsPresenterMembersInjector,
            getVaAppsRepositoryProvider,
            provideVaAppsContractViewProvider);
  }

  @Override
  public VaAppsPresenter getVaAppsPresenter() {
    return vaAppsPresenterProvider.get();
  }

  public static final class Builder {
    private VaAppsPresenterModule vaAppsPresenterModule;

    private VaAppsRepositoryComponent vaAppsRepositoryComponent;

    private Builder() {}

    /**
     * Both inputs are required: a missing one throws IllegalStateException naming its class, so
     * build fails at once rather than at first use.
     */
    public VaAppsFragmentComponent build() {
      if (vaAppsPresenterModule == null) {
        throw new IllegalStateException(VaAppsPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (vaAppsRepositoryComponent == null) {
        throw new IllegalStateException(VaAppsRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVaAppsFragmentComponent(this);
    }

    public Builder vaAppsPresenterModule(VaAppsPresenterModule vaAppsPresenterModule) {
      // Passing null throws NullPointerException here, so a field that has been set is never null.
      this.vaAppsPresenterModule = Preconditions.checkNotNull(vaAppsPresenterModule);
      return this;
    }

    public Builder vaAppsRepositoryComponent(VaAppsRepositoryComponent vaAppsRepositoryComponent) {
      this.vaAppsRepositoryComponent = Preconditions.checkNotNull(vaAppsRepositoryComponent);
      return this;
    }
  }

  private static class gov_va_mobilelaunchpad_data_source_VaAppsRepositoryComponent_getVaAppsRepository implements Provider<VaAppsRepository> {
    private final VaAppsRepositoryComponent vaAppsRepositoryComponent;

    gov_va_mobilelaunchpad_data_source_VaAppsRepositoryComponent_getVaAppsRepository(VaAppsRepositoryComponent vaAppsRepositoryComponent) {
      this.vaAppsRepositoryComponent = vaAppsRepositoryComponent;
    }

    @Override
    public VaAppsRepository get() {
      // A null from the component's getter throws NullPointerException with this message instead
      // of reaching the presenter.
      return Preconditions.checkNotNull(vaAppsRepositoryComponent.getVaAppsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
