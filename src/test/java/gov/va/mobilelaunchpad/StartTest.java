package gov.va.mobilelaunchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    @Test
    public void startActivityLeadsToMainActivityWithTheSyncedLayout() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = AppDriver.start(main);
        assertNotNull(activity.findViewById(R.id.content_frame));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.eula_view).getVisibility());
    }
}
