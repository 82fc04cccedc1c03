/*
 * Declares the view interface the fragment implements and the listener interface the presenter
 * implements.
 */
package gov.va.mobilelaunchpad.features.vaApps.list;

public class VaAppsContract {

    interface View {

        void showError();

        void setVaAppsActionListener(VaAppsActionsListener actionListener);

    }

    interface VaAppsActionsListener {
    }
}
