/*
 * Runs the presenter's setupListeners as its one injected member, after the presenter has been
 * constructed.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

import dagger.MembersInjector;

public final class VaAppsPresenter_MembersInjector implements MembersInjector<VaAppsPresenter> {

  public VaAppsPresenter_MembersInjector() {}

  @Override
  public void injectMembers(VaAppsPresenter instance) {
    // A null presenter throws NullPointerException before setupListeners would be called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }

  public static MembersInjector<VaAppsPresenter> create() {
    return new VaAppsPresenter_MembersInjector();
  }

  /**
   * Runs the same step on its own, without the explicit null check.
   */
  public static void injectSetupListeners(VaAppsPresenter instance) {
    instance.setupListeners();
  }
}
