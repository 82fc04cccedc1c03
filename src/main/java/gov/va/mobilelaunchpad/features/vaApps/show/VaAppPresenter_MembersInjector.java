/*
 * Performs member injection for VaAppPresenter, which consists only of calling setupListeners.
 * injectMembers rejects a null instance with a NullPointerException, while injectSetupListeners
 * calls the method directly.
 */
package gov.va.mobilelaunchpad.features.vaApps.show;

import dagger.MembersInjector;

public final class VaAppPresenter_MembersInjector implements MembersInjector<VaAppPresenter> {
  @Override
  public void injectMembers(VaAppPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }

  public static MembersInjector<VaAppPresenter> create() {
    return new VaAppPresenter_MembersInjector();
  }

  /** Injects the setupListeners() method. */
  public static void injectSetupListeners(VaAppPresenter instance) {
    instance.setupListeners();
  }
}
