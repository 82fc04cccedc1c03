/*
 * Declares a fragment-scoped component that depends on the repository component, binds through
 * HomePresenterModule and exposes the presenter.
 */
package gov.va.mobilelaunchpad.features.home;

import dagger.Component;

import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.util.FragmentScoped;

@FragmentScoped
@Component(
        dependencies = VaAppsRepositoryComponent.class,
        modules = HomePresenterModule.class
)
public interface HomeFragmentComponent {
    HomePresenter getHomePresenter();
}
