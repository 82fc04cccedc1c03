/*
 * Completes a HomePresenter after construction by calling its setupListeners method; injectMembers
 * throws on a null presenter first, while the static injectSetupListeners calls the method
 * directly.
 */
package gov.va.mobilelaunchpad.features.home;

import dagger.MembersInjector;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  @Override
  public void injectMembers(HomePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }

  public static MembersInjector<HomePresenter> create() {
    return new HomePresenter_MembersInjector();
  }

  /** Calls the {@code @Inject} annotated method {@code setupListeners} on the given instance. */
  public static void injectSetupListeners(HomePresenter instance) {
    instance.setupListeners();
  }
}
