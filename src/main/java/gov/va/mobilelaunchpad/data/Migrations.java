/*
 * Lists the schema migrations in version order for DbOpenHelper, which uses the entry at index i
 * to go from version i to version i+1. The first migration creates the three tables. The second
 * drops any existing tables and creates them again, so upgrading to version 2 discards every
 * stored row. Each step runs inside its own transaction, so an exception rolls that step back.
 */
package gov.va.mobilelaunchpad.data;

import android.database.sqlite.SQLiteDatabase;

public class Migrations {

    /**
     * The array length has to match DEFAULT_DATABASE_VERSION, because a new database runs every
     * entry and upgrades index this array by version number.
     */
    public static final Migration[] MIGRATIONS = new Migration[]{
            new Migration() {
                @Override
                public void up(SQLiteDatabase db) {
                    db.beginTransaction();
                    System.out.println("Hello migration 1");
                    try {
                        db.execSQL(Db.VaAppTable.CREATE);
                        db.execSQL(Db.VaCategoryTable.CREATE);
                        db.execSQL(Db.AboutTextTable.CREATE);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }

                @Override
                public void down(SQLiteDatabase db) {
                    db.beginTransaction();
                    try {
                        db.execSQL(Db.VaAppTable.DROP);
                        db.execSQL(Db.VaCategoryTable.DROP);
                        db.execSQL(Db.AboutTextTable.DROP);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            },
            new Migration() {
                @Override
                public void up(SQLiteDatabase db) {
                    db.beginTransaction();
                    System.out.println("Hello migration 2");
                    try {
                        // Tables may not exist yet; failures are ignored
                        try {
                            db.execSQL(Db.VaAppTable.DROP);
                        } catch(Throwable t) {

                        }

                        try {
                            db.execSQL(Db.VaCategoryTable.DROP);
                        } catch(Throwable t) {

                        }

                        try {
                            db.execSQL(Db.AboutTextTable.DROP);
                        } catch(Throwable t) {

                        }

                        // The tables are rebuilt from the current CREATE strings, so after this
                        // step they have the column layout defined in Db.
                        db.execSQL(Db.VaAppTable.CREATE);
                        db.execSQL(Db.VaCategoryTable.CREATE);
                        db.execSQL(Db.AboutTextTable.CREATE);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }

                @Override
                public void down(SQLiteDatabase db) {

                }
            }
            // Add new migrations here, possibly also adjusting the DEFAULT_DATABASE_VERSION
    };
}
