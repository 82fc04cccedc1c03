/*
 * Presenter for the help screen: it keeps the view from its constructor and registers itself as
 * that view's listener when injected.
 */
package gov.va.mobilelaunchpad.features.help;

import javax.inject.Inject;

public class HelpPresenter implements HelpContract.HelpActionsListener {
    private final HelpContract.View mHelpView;

    @Inject
    HelpPresenter(HelpContract.View mHelpView) {
        this.mHelpView = mHelpView;
    }

    @Inject
    void setupListeners() {
        mHelpView.setHelpActionListener(this);
    }
}
