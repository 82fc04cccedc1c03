/*
 * Starts the app while the server refuses connections, then reads back through DatabaseHelper and
 * Disk what the sync stored from the bundled menu. It checks the order of categories and apps and
 * their flags, that getMenu leaves no cursor open, and the about text, header and help URL.
 */
package gov.va.mobilelaunchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import gov.va.mobilelaunchpad.data.DatabaseHelper;
import gov.va.mobilelaunchpad.data.DbOpenHelper;
import gov.va.mobilelaunchpad.data.Disk;
import gov.va.mobilelaunchpad.data.model.VaApp;
import gov.va.mobilelaunchpad.data.model.VaCategory;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

/** The menu sync from the bundled menu, which is used when the server refuses the connection. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    @Test
    public void bundledMenuIsStoredInTheDatabaseAndOnDisk() {
        AppDriver.start();

        DatabaseHelper database = new DatabaseHelper(new DbOpenHelper(AppDriver.app()));
        List<Pair<VaCategory, List<VaApp>>> menu = database.getMenu();
        // Three categories, with Health (id 1) first; the login-required and coming-soon flags are
        // stored as 1.
        assertEquals(3, menu.size());
        assertEquals("Health", menu.get(0).first.getTitle());
        assertEquals(1, menu.get(0).first.getId());
        assertEquals("Appointments", menu.get(0).second.get(0).getTitle());
        assertEquals("Rx Refill", menu.get(0).second.get(1).getTitle());
        assertEquals(1, menu.get(0).second.get(1).getLoginRequired());
        assertEquals(1, menu.get(1).second.get(1).getComingSoon());
        // ShadowCloseGuard records resources that were never closed; an unclosed cursor whose
        // stack passes through getMenu fails the test, while other entries are skipped.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            if (!open.getMessage().contains("Cursor")) continue;
            for (StackTraceElement at : open.getStackTrace()) assertTrue(open.toString(), !at.getMethodName().equals("getMenu"));
        }

        // The about text keeps the feedback link that AboutFragment's WebViewClient intercepts.
        String about = database.getAboutText().toBlocking().first().getAboutText();
        assertTrue(about, about.contains("Launchpad 1.0") && about.contains("http://www.app_feedback.com"));
        assertEquals("Apps for Veterans, bundled with this phone app.", Disk.getHeader());
        assertTrue(Disk.getHelpUrl().endsWith("/help/phone.html"));
    }
}
