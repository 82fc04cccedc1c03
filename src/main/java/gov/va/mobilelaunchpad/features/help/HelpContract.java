/*
 * Declares the view and listener interfaces the help fragment and presenter share.
 */
package gov.va.mobilelaunchpad.features.help;

public class HelpContract {

    interface View {
        void setHelpActionListener(HelpContract.HelpActionsListener listener);

        void showError();
    }

    interface HelpActionsListener {
    }
}
