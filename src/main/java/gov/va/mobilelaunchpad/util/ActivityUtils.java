package gov.va.mobilelaunchpad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import gov.va.mobilelaunchpad.BaseApp;

public class ActivityUtils {

    /**
     * The {@code fragment} is added to the container view with id {@code frameId}. The operation is
     * performed by the {@code fragmentManager}.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    public static void replaceFragmentInActivity(@NonNull FragmentManager fragmentManager,
                                                 @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * check if acceptedEula stored in SharedPreferences
     */
    public static boolean eulaAccepted() {
        SharedPreferences prefs = BaseApp.getContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        return prefs.getBoolean("EULA_ACCEPTED", false);
    }

    /**
     * store in SharedPreferences that the user has accepted the Eula (acceptedEula = true)
     */
    public static void acceptEula(){
        SharedPreferences prefs = BaseApp.getContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("EULA_ACCEPTED", true).commit();

    }

    /**
     *  store in SharedPreferences that the user has NOT accepted the Eula (acceptedEula = false)
     */
    public static void unacceptEula(){
        SharedPreferences prefs = BaseApp.getContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("EULA_ACCEPTED", false).commit();
    }
}
