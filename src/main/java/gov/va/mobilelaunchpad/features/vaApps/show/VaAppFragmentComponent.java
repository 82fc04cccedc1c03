/*
 * Declares a fragment-scoped component whose only output is VaAppPresenter, built from
 * VaAppPresenterModule plus the repository that VaAppsRepositoryComponent exposes.
 */
package gov.va.mobilelaunchpad.features.vaApps.show;

import dagger.Component;

import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.util.FragmentScoped;

@FragmentScoped
@Component (dependencies = VaAppsRepositoryComponent.class, modules = VaAppPresenterModule.class)
public interface VaAppFragmentComponent {
  VaAppPresenter getVaAppPresenter();
}
