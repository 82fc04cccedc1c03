package gov.va.mobilelaunchpad;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The README's start command: plays the Android system, which starts StartActivity, the
 * MainActivity it asks for and the SyncService that MainActivity starts, then prints what the
 * screen shows. With -Dlaunchpad.accept=true it also taps the EULA's Accept and prints again.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        MainActivity main = AppDriver.start(shadowOf(start).getNextStartedActivity());
        print(main);
        if (Boolean.getBoolean("launchpad.accept")) {
            AppDriver.click(main.findViewById(R.id.eula_view), "Accept");
            AppDriver.idleUntil(() -> main.findViewById(R.id.vaCategoriesRecyclerView) != null
                    && ((ViewGroup) main.findViewById(R.id.vaCategoriesRecyclerView)).getChildCount() > 0);
            print(main);
        }
        AppDriver.stop();
    }

    static void print(MainActivity activity) {
        System.out.println("==== screen");
        print(activity.getWindow().getDecorView());
        System.out.println("====");
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            String data = web.getLastLoadData() != null ? web.getLastLoadData().data
                    : web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : web.getLastLoadedUrl();
            if (data != null) System.out.println("[web] " + data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
