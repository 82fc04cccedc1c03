/*
 * Stores three strings (a help URL, a header and a footer) in the private SharedPreferences file
 * named PREFERENCE, reached through BaseApp's context. Each getter returns an empty string when
 * its key was never set. Each setter uses commit, which writes to disk synchronously on the
 * calling thread before it returns.
 */
package gov.va.mobilelaunchpad.data;

import android.content.Context;
import android.content.SharedPreferences;

import gov.va.mobilelaunchpad.BaseApp;

public class Disk {

    public static String getHelpUrl() {
        SharedPreferences prefs = BaseApp.getContext().getSharedPreferences(
                "PREFERENCE", Context.MODE_PRIVATE);
        return prefs.getString("HELP_URL", "");
    }

    public static void setHelpUrl(String value) {
        BaseApp.getContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .edit().putString("HELP_URL", value).commit();
    }

    public static String getHeader() {
        SharedPreferences prefs = BaseApp.getContext().getSharedPreferences(
                "PREFERENCE", Context.MODE_PRIVATE);
        return prefs.getString("HEADER", "");
    }

    public static void setHeader(String value) {
        BaseApp.getContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .edit().putString("HEADER", value).commit();
    }

    public static String getFooter() {
        SharedPreferences prefs = BaseApp.getContext().getSharedPreferences(
                "PREFERENCE", Context.MODE_PRIVATE);
        return prefs.getString("FOOTER", "");
    }

    public static void setFooter(String value) {
        BaseApp.getContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .edit().putString("FOOTER", value).commit();
    }
}
