/*
 * Presenter for the feedback screen: it keeps the view given to its constructor and, once its
 * @Inject method runs, registers itself as that view's action listener.
 */
package gov.va.mobilelaunchpad.features.feedback;

import javax.inject.Inject;

public class FeedbackPresenter implements FeedbackContract.FeedbackActionsListener {
    private final FeedbackContract.View mFeedbackView;

    @Inject
    FeedbackPresenter(FeedbackContract.View mFeedbackView) {
        this.mFeedbackView = mFeedbackView;
    }

    @Inject
    void setupListeners() {
        mFeedbackView.setFeedbackActionListener(this);
    }
}
