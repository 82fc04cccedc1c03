/*
 * Declares the view and listener interfaces the feedback fragment and presenter share.
 */
package gov.va.mobilelaunchpad.features.feedback;

public class FeedbackContract {

 interface View {
        void setFeedbackActionListener(FeedbackActionsListener listener);

        void showError();
    }

    interface FeedbackActionsListener {}
}
