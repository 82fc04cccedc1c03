/*
 * Declares the view interface the presenter drives and an empty listener interface.
 */
package gov.va.mobilelaunchpad.features.home;

public class HomeContract {

    interface HomeActionsListener {
    }

    interface View {
        void showError();

        void setHomeActionListener(HomeActionsListener listener);
    }
}
