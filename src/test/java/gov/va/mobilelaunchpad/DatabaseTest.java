/*
 * Robolectric tests of DbOpenHelper: one opens the default database and checks version 2 with
 * empty tables, the other opens launchpad2.db at version 1, then with the default constructor,
 * then at version 1 again, counting va_category rows each time.
 */
package gov.va.mobilelaunchpad;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import gov.va.mobilelaunchpad.data.DbOpenHelper;
import gov.va.mobilelaunchpad.data.Migrations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DbOpenHelper creates version 2 and moves between versions by migration index. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static int rows(SQLiteDatabase db, String table) {
        return (int) android.database.DatabaseUtils.queryNumEntries(db, table);
    }

    @Test
    public void createsVersionTwoWithAllTables() {
        SQLiteDatabase db = new DbOpenHelper(AppDriver.app()).getWritableDatabase();
        assertEquals(2, db.getVersion());
        // The sum is 0 only if all three tables are empty, and queryNumEntries throws on a missing
        // table, so this also checks that all three exist.
        assertEquals(0, rows(db, "va_app") + rows(db, "va_category") + rows(db, "about_text"));
    }

    @Test
    public void upgradeFromOneRebuildsTablesAndDowngradeKeepsThem() {
        SQLiteDatabase v1 = new DbOpenHelper(AppDriver.app(), "launchpad2.db", 1, Migrations.MIGRATIONS).getWritableDatabase();
        v1.execSQL("INSERT INTO va_category (id, title) VALUES (1, 'Health')");
        v1.close();

        SQLiteDatabase v2 = new DbOpenHelper(AppDriver.app()).getWritableDatabase();
        assertEquals(2, v2.getVersion());
        // Zero rows here means the upgrade from version 1 discarded the row inserted before it.
        assertEquals(0, rows(v2, "va_category"));
        v2.execSQL("INSERT INTO va_category (id, title) VALUES (1, 'Health')");
        v2.close();

        SQLiteDatabase down = new DbOpenHelper(AppDriver.app(), "launchpad2.db", 1, Migrations.MIGRATIONS).getWritableDatabase();
        assertEquals(1, down.getVersion());
        // The row inserted at version 2 is still there after opening at version 1, so the
        // downgrade kept table and data.
        assertEquals(1, rows(down, "va_category"));
    }
}
