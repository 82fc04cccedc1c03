package gov.va.mobilelaunchpad.features.about;

/**
 * This specifies the contract between the view and the presenter.
 */
public class AboutContract {

    interface View {
        void setAboutActionListener(AboutActionsListener listener);
        void showError();
    }

    interface AboutActionsListener {

    }

}
