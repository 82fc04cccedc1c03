/*
 * Performs the presenter's method injection. injectMembers rejects a null instance with a
 * NullPointerException and then calls setupListeners; the static helper makes the same call
 * without the null check.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

import dagger.MembersInjector;

public final class VaCategoriesPresenter_MembersInjector
    implements MembersInjector<VaCategoriesPresenter> {
  @Override
  public void injectMembers(VaCategoriesPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }

  public static MembersInjector<VaCategoriesPresenter> create() {
    return new VaCategoriesPresenter_MembersInjector();
  }

  public static void injectSetupListeners(VaCategoriesPresenter instance) {
    instance.setupListeners();
  }
}
