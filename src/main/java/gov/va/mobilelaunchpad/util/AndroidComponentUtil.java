/*
 * Static helpers that switch a manifest component on or off through PackageManager and that test
 * whether a service class is among the running services that ActivityManager reports.
 */
package gov.va.mobilelaunchpad.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Utility class for service
 */
public final class AndroidComponentUtil {

  /**
   * Maps the flag to ENABLED or DISABLED and passes DONT_KILL_APP, so the change does not stop the
   * running app.
   */
  public static void toggleComponent(Context context, Class componentClass, boolean active) {
    ComponentName componentName = new ComponentName(context, componentClass);
    int state;
    if (active) {
      state = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

    } else {
      state = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    }

    // Enable or disable, based on flag.
    context.getPackageManager()
            .setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP);
  }

  /** Check the service class if is running */
  public static boolean isServiceRunning(Context context, Class serviceClass) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
            Integer.MAX_VALUE)) {
      // Matches on the fully qualified class name; if no entry matches, the result is false.
      if (serviceClass.getName().equals(service.service.getClassName())) {
        return true;
      }
    }

    return false;
  }
}
