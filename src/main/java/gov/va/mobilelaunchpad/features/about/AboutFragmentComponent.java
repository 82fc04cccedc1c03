/*
 * Dagger component that builds an AboutPresenter at fragment scope, with its view supplied by
 * AboutPresenterModule and its dependencies by VaAppsRepositoryComponent.
 */
package gov.va.mobilelaunchpad.features.about;

import dagger.Component;

import gov.va.mobilelaunchpad.data.source.VaAppsRepositoryComponent;
import gov.va.mobilelaunchpad.util.FragmentScoped;

@FragmentScoped
@Component(dependencies = VaAppsRepositoryComponent.class, modules = AboutPresenterModule.class)
public interface AboutFragmentComponent {

    AboutPresenter getAboutPresenter();

}
