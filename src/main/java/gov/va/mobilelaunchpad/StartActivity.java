/*
 * Starts MainActivity from onStart and then reports an OPEN analytic event for this app through
 * the ServerBridge singleton. Both steps run on every onStart, so each return to this activity
 * launches MainActivity again and sends another event.
 */
package gov.va.mobilelaunchpad;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import gov.va.mobilelaunchpad.util.server.AnalyticAction;
import gov.va.mobilelaunchpad.util.server.ApplicationAnalytic;
import gov.va.mobilelaunchpad.util.server.ServerBridge;

import java.util.Date;

/**
 * Launches the MainActivity and reports an "open" analytic for the application.
 */
public class StartActivity extends AppCompatActivity {

    static final boolean DEMO_MODE = false;

    private static final String PREF_KEY_SHORTCUT_ADDED = "PREF_KEY_SHORTCUT_ADDED";

    @Override
    protected void onStart () {
        super.onStart();


        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);


        ApplicationAnalytic analytic = new ApplicationAnalytic();
        analytic.action = AnalyticAction.OPEN;
        analytic.applicationName = this.getBaseContext().getString(R.string.app_name);
        analytic.applicationId = 1;
        // createdAt holds the current time in milliseconds since the epoch.
        analytic.createdAt = new Date().getTime();
        // The event is sent with an empty user name.
        analytic.userName = "";

        ServerBridge.getInstance(this).sendAnalytics(analytic);
    }
}
