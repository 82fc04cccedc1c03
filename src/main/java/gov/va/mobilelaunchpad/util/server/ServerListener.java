package gov.va.mobilelaunchpad.util.server;

/**
 * Interface for the ServerBridge so different calling classes know what to
 * do with events
 */
public interface ServerListener {
    void onLoggedIn(UserAuthentication authentication);

    void onLogInFailed(String message);

    void onLogOut();

    void onFeedbackSuccess();

    void onFeedbackFailure(String message);
}
