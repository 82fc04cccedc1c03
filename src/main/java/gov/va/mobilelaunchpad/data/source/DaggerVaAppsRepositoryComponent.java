/*
 * Builds the object graph that supplies the app's repository. A caller gets a Builder, must pass
 * in a VaAppsRepositoryModule, and calls build(), which hands the builder to the private
 * constructor to wire a cached provider. getVaAppsRepository reads that provider, so one component
 * always returns the same repository instance. The five inject methods set no fields on the
 * fragments they receive.
 */
package gov.va.mobilelaunchpad.data.source;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import gov.va.mobilelaunchpad.ApplicationModule;
import gov.va.mobilelaunchpad.features.about.AboutFragment;
import gov.va.mobilelaunchpad.features.home.HomeFragment;
import gov.va.mobilelaunchpad.features.vaApps.list.VaAppsFragment;
import gov.va.mobilelaunchpad.features.vaApps.show.VaAppFragment;
import gov.va.mobilelaunchpad.features.vaCategories.list.VaCategoriesFragment;

import javax.inject.Provider;

public final class DaggerVaAppsRepositoryComponent implements VaAppsRepositoryComponent {
  /**
   * Set once in initialize. DoubleCheck makes the module's provide method run at most once per
   * component, on the first get().
   */
  private Provider<VaAppsRepository> provideVaAppsRepositoryProvider;
  
  private DaggerVaAppsRepositoryComponent(Builder builder) {  
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }
  
  private void initialize(final Builder builder) {  
    this.provideVaAppsRepositoryProvider = DoubleCheck.provider(VaAppsRepositoryModule_ProvideVaAppsRepositoryFactory.create(builder.vaAppsRepositoryModule));
  }
  
  @Override
  public void inject(VaAppsFragment fragment) {
    // The no-op injector leaves the fragment unchanged, and the other inject methods below work
    // the same way.
    MembersInjectors.<VaAppsFragment>noOp().injectMembers(fragment);
  }


  @Override
  public void inject(VaAppFragment fragment) {
    MembersInjectors.<VaAppFragment>noOp().injectMembers(fragment);
  }


  @Override
  public void inject(VaCategoriesFragment fragment) {
    MembersInjectors.<VaCategoriesFragment>noOp().injectMembers(fragment);
  }


  @Override
  public void inject(HomeFragment fragment) {
    MembersInjectors.<HomeFragment>noOp().injectMembers(fragment);
  }


  @Override
  public void inject(AboutFragment fragment) {
    MembersInjectors.<AboutFragment>noOp().injectMembers(fragment);
  }


  @Override
  public VaAppsRepository getVaAppsRepository() {
    // The first call builds the repository through the module, and later calls return that cached
    // instance.
    return provideVaAppsRepositoryProvider.get();
  }
  
  public static final class Builder {
    private VaAppsRepositoryModule vaAppsRepositoryModule;
    
    private Builder() {  
    }
    
    public VaAppsRepositoryComponent build() {  
      // build() fails here if vaAppsRepositoryModule(...) was never called, because initialize
      // needs the module to create the factory.
      if (vaAppsRepositoryModule == null) {
        throw new IllegalStateException(VaAppsRepositoryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVaAppsRepositoryComponent(this);
    }
    
    public Builder vaAppsRepositoryModule(VaAppsRepositoryModule vaAppsRepositoryModule) {  
      // Null is rejected here, so build() sees a null module only when this setter was skipped.
      this.vaAppsRepositoryModule = Preconditions.checkNotNull(vaAppsRepositoryModule);
      return this;
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {  
      // The argument is only null-checked and is never stored, so calling this does not change the
      // component.
      Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
