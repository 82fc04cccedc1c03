/*
 * Pairs the detail screen's view interface with the empty listener type that the presenter
 * implements.
 */
package gov.va.mobilelaunchpad.features.vaApps.show;

public class VaAppContract
{
    interface VaAppActionsListener {}

    interface View
    {
        void showError();

        void setVaAppActionListener(VaAppActionsListener listener);
    }
}
