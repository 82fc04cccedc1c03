/*
 * Fragment-scoped Dagger component whose only method returns a HelpPresenter built from
 * HelpPresenterModule.
 */
package gov.va.mobilelaunchpad.features.help;

import dagger.Component;

import gov.va.mobilelaunchpad.util.FragmentScoped;

@FragmentScoped
@Component(
        modules = {
                HelpPresenterModule.class
        }
)
public interface HelpFragmentComponent {
    HelpPresenter getHelpPresenter();
}
