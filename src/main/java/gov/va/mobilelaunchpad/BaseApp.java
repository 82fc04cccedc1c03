package gov.va.mobilelaunchpad;

import android.app.Application;
import android.content.Context;

/**
 * The Application. Keeps its context for the classes that have none of their own.
 */
public class BaseApp extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
