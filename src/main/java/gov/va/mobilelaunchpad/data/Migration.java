/*
 * A reversible schema step: up applies it and down reverts it.
 */
package gov.va.mobilelaunchpad.data;

import android.database.sqlite.SQLiteDatabase;

public interface Migration {
    void up(SQLiteDatabase db);
    void down(SQLiteDatabase db);
}
