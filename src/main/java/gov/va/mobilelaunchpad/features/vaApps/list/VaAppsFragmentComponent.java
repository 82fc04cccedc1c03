/*
 * Fragment-scoped component that builds the presenter from the view in VaAppsPresenterModule and
 * the repository exposed by VaAppsRepositoryComponent.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

import dagger.Component;

import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.util.FragmentScoped;

@FragmentScoped
@Component(dependencies = VaAppsRepositoryComponent.class,
        modules = VaAppsPresenterModule.class)
public interface VaAppsFragmentComponent {
    VaAppsPresenter getVaAppsPresenter();
}
