/*
 * Builds VaAppPresenter instances for the app-detail screen from two inputs the caller must
 * supply: a VaAppPresenterModule that carries the view, and a VaAppsRepositoryComponent that
 * carries the repository. builder() collects both, and build() refuses to continue if either is
 * missing. initialize then chains providers so that each getVaAppPresenter call fetches the
 * repository and the view, constructs a presenter, and runs its member injection, which registers
 * the presenter as the view's action listener. No provider here caches its result, so every call
 * yields a new presenter.
 */
package gov.va.mobilelaunchpad.features.vaApps.show;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.va.mobilelaunchpad.data.source.VaAppsRepository;
import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;

import javax.inject.Provider;

public final class DaggerVaAppFragmentComponent implements VaAppFragmentComponent {
  private Provider<VaAppsRepository> vaAppsRepositoryProvider;

  private Provider<VaAppContract.View> provideVaAppContractViewProvider;

  private MembersInjector<VaAppPresenter> vaAppPresenterMembersInjector;

  private Provider<VaAppPresenter> vaAppPresenterProvider;

  /**
   * Construction is private, so instances come only through Builder.build, which has already
   * checked both inputs.
   */
  private DaggerVaAppFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The members injector must be assigned before VaAppPresenter_Factory.create below, because
    // create captures the field's current value; assigning it afterwards would hand the factory
    // null.
    this.vaAppPresenterMembersInjector = VaAppPresenter_MembersInjector.create();

    this.vaAppsRepositoryProvider =
        new VaAppsRepositoryProvider(builder.vaAppsRepositoryComponent);

    this.provideVaAppContractViewProvider =
        VaAppPresenterModule_ProvideVaAppContractViewFactory.create(builder.vaAppPresenterModule);

    this.vaAppPresenterProvider =
        VaAppPresenter_Factory.create(
            vaAppPresenterMembersInjector,
            vaAppsRepositoryProvider,
            provideVaAppContractViewProvider);
  }

  @Override
  public VaAppPresenter getVaAppPresenter() {
    // VaAppPresenter_Factory.get constructs a new object each time, so two calls return two
    // different presenters, each registering itself with the view.
    return vaAppPresenterProvider.get();
  }

  public static final class Builder {
    private VaAppPresenterModule vaAppPresenterModule;

    private VaAppsRepositoryComponent vaAppsRepositoryComponent;

    private Builder() {}

    public VaAppFragmentComponent build() {
      // The IllegalStateException names the missing type, so both setter methods must be called
      // before build.
      if (vaAppPresenterModule == null) {
        throw new IllegalStateException(
            VaAppPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (vaAppsRepositoryComponent == null) {
        throw new IllegalStateException(
            VaAppsRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVaAppFragmentComponent(this);
    }

    public Builder vaAppPresenterModule(VaAppPresenterModule vaAppPresenterModule) {
      // A null module is rejected here with a NullPointerException, at set time rather than at
      // build time.
      this.vaAppPresenterModule = Preconditions.checkNotNull(vaAppPresenterModule);
      return this;
    }

    public Builder vaAppsRepositoryComponent(VaAppsRepositoryComponent vaAppsRepositoryComponent) {
      this.vaAppsRepositoryComponent = Preconditions.checkNotNull(vaAppsRepositoryComponent);
      return this;
    }
  }

  private static class VaAppsRepositoryProvider implements Provider<VaAppsRepository> {
    private final VaAppsRepositoryComponent vaAppsRepositoryComponent;

    VaAppsRepositoryProvider(VaAppsRepositoryComponent vaAppsRepositoryComponent) {
      this.vaAppsRepositoryComponent = vaAppsRepositoryComponent;
    }

    @Override
    public VaAppsRepository get() {
      // Asks the dependency component again on every get, and fails with a NullPointerException
      // carrying this message if it returns null.
      return Preconditions.checkNotNull(
          vaAppsRepositoryComponent.getVaAppsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
