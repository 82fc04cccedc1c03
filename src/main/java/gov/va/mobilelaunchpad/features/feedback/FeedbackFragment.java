/*
 * Shows the feedback form, gathers its six text fields into a Feedback object, sends it through
 * ServerBridge and pops the back stack. onCreateView inflates and binds the layout, marks the
 * message label with a red asterisk and wires the close and send buttons. A text watcher on the
 * message field enables the send button only while the message is non-empty. onActivityCreated
 * runs after onCreateView; it builds the Dagger component with this fragment as the view and gets
 * the presenter, whose injection calls back into setFeedbackActionListener.
 */
package gov.va.mobilelaunchpad.features.feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.util.server.Feedback;
import gov.va.mobilelaunchpad.util.server.ServerBridge;

public class FeedbackFragment extends Fragment implements FeedbackContract.View{
    /**
     * Kept as a field so the click and text listeners can look up fields by id after onCreateView
     * returns.
     */
    private View mView = null;
    Unbinder unbinder;
    private FeedbackPresenter mActionListener;

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The module wraps this fragment so the component can hand it to the presenter as its
        // FeedbackContract.View; each call builds a new component and presenter.
        FeedbackFragmentComponent feedbackFragmentComponent =
                DaggerFeedbackFragmentComponent.builder()
                        .feedbackPresenterModule(
                                new FeedbackPresenterModule(this))
                        .build();
        mActionListener = feedbackFragmentComponent.getFeedbackPresenter();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean useTabletLayout = getResources().getBoolean(R.bool.isTablet);
        if (useTabletLayout) {
            mView = inflater.inflate(R.layout.feedback_frag, container, false);
        } else {
            mView = inflater.inflate(R.layout.feedback_frag, container, false);
        }
        unbinder = ButterKnife.bind(this, mView); // see onDestroyView


        mView.findViewById(R.id.feedbackCloseButtonBottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStackImmediate();
            }
        });

        SpannableStringBuilder str = new SpannableStringBuilder();

        int beginLength;
        int endLength;

        // Builds "Message *" with only the asterisk red: after "Message " the length is 8 and "*"
        // makes it 9, so the span covers [8, 9), and EXCLUSIVE_EXCLUSIVE keeps it from spreading
        // to text later inserted at either edge.
        str.append("Message ");
        beginLength = str.length();
        str.append("*");
        endLength = str.length();
        str.setSpan(new ForegroundColorSpan(Color.RED), beginLength, endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView)mView.findViewById(R.id.feedbackHeader)).setText(str);
        // Accessibility services read this description in place of the styled label text.
        mView.findViewById(R.id.feedbackHeader).setContentDescription("Message Required");

        mView.findViewById(R.id.feedbackSendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads every field when send is clicked, so the values sent are whatever is typed
                // at that moment; blank fields become empty strings, not null.
                Feedback feedback = new Feedback();
                feedback.firstName = ((EditText) mView.findViewById(R.id.feedbackFirstName)).getText().toString();
                feedback.lastName = ((EditText) mView.findViewById(R.id.feedbackLastName)).getText().toString();
                feedback.email = ((EditText) mView.findViewById(R.id.feedbackEmail)).getText().toString();
                feedback.phone = ((EditText) mView.findViewById(R.id.feedbackPhone)).getText().toString();
                feedback.subject = ((EditText) mView.findViewById(R.id.feedbackSubject)).getText().toString();
                feedback.message = ((EditText) mView.findViewById(R.id.feedbackMessage)).getText().toString();
                ServerBridge bridge = ServerBridge.getInstance(getActivity());
                bridge.sendFeedback(feedback);
                // Closes the form as soon as sendFeedback returns.
                getFragmentManager().popBackStackImmediate();
            }
        });

        ((EditText)mView.findViewById(R.id.feedbackMessage)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: a message of length 0 disables send and swaps the two button
                // background colors; typing the first character enables send and swaps them back.
                boolean hasText = s.length() != 0;
                Button sendButton = ((Button)mView.findViewById(R.id.feedbackSendButton));
                Button closeButton = ((Button)mView.findViewById(R.id.feedbackCloseButtonBottom));
                sendButton.setEnabled(hasText);
                if (hasText) {
                    sendButton.setBackgroundColor(getResources().getColor(R.color.vaBlue));
                    closeButton.setBackgroundColor(getResources().getColor(R.color.gray));
                }
                else {
                    sendButton.setBackgroundColor(getResources().getColor(R.color.gray));
                    closeButton.setBackgroundColor(getResources().getColor(R.color.vaBlue));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return mView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Sets the host activity's title whenever this fragment's view is created.
        getActivity().setTitle("Provide Your Feedback to VA");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void setFeedbackActionListener(FeedbackContract.FeedbackActionsListener listener) {

    }

    @Override
    public void showError() {

    }
}
