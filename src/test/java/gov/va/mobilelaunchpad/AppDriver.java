package gov.va.mobilelaunchpad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import gov.va.mobilelaunchpad.data.SyncService;
import gov.va.mobilelaunchpad.util.server.ServerBridge;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the Android system for the tests: starts MainActivity and the SyncService it asks for,
 * and stops them again.
 */
public final class AppDriver {

    private static ActivityController<MainActivity> controller;

    /** Starts MainActivity as the launcher would and waits until the synced layout is up. */
    public static MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public static MainActivity start(Intent intent) {
        reset();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        final MainActivity activity = controller.get();
        runStartedSync();
        idleUntil(() -> activity.findViewById(R.id.drawer_layout) != null);
        return activity;
    }

    /** Runs the SyncService that was last asked for, as the system would. */
    public static void runStartedSync() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(SyncService.class, service).create().startCommand(0, 1);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks the view under root that shows the given text, as a tap would. */
    public static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("nothing shows " + text);
    }

    /** Sends the running activity to the background, which stops the health check. */
    public static void stop() {
        if (controller != null) controller.pause().stop();
        controller = null;
    }

    /** Forgets the ServerBridge of an earlier test, whose listeners are gone activities. */
    public static void reset() {
        stop();
        try {
            Field singleton = ServerBridge.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        AppState.SERVER_ALIVE = true;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
