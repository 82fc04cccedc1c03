/*
 * Declares the fragment-scoped graph that builds VaCategoriesPresenter from
 * VaCategoriesPresenterModule and the repository exposed by VaAppsRepositoryComponent.
 */
package gov.va.mobilelaunchpad.features.vaCategories.list;

import dagger.Component;

import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.util.FragmentScoped;

@FragmentScoped
@Component(dependencies = VaAppsRepositoryComponent.class,
        modules = VaCategoriesPresenterModule.class)
public interface VaCategoriesFragmentComponent {
    VaCategoriesPresenter getVaCategoriesPresenter();
}
