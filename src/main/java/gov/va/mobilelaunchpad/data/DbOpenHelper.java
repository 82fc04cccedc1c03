/*
 * Opens launchpad2.db at version 2 and builds or changes its schema by running Migration objects;
 * the migration at index i moves the schema from version i to version i+1. A new database runs
 * every migration in order, and an upgrade runs only the ones between the old and new versions. A
 * downgrade runs the down steps of those migrations in reverse order.
 */
package gov.va.mobilelaunchpad.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import gov.va.mobilelaunchpad.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final String DEFAULT_DATABASE_NAME = "launchpad2.db";
    private static final int DEFAULT_DATABASE_VERSION = 2;
    private static final Migration[] DEFAULT_MIGRATIONS = Migrations.MIGRATIONS;

    private Migration[] mMigrations; 

    @Inject
    public DbOpenHelper(@ApplicationContext Context context) {
        this(context, DEFAULT_DATABASE_NAME, DEFAULT_DATABASE_VERSION, DEFAULT_MIGRATIONS);
    }

    public DbOpenHelper(@ApplicationContext Context context, String databaseName, int databaseVersion, Migration[] migrations) {
        super(context, databaseName, null, databaseVersion);
        mMigrations = migrations;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (int i = 0; i < mMigrations.length; i++) {
            mMigrations[i].up(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int fromVersion, int toVersion) {
        // Example: going from version 1 to 2 runs only mMigrations[1].
        for (int i = fromVersion; i < toVersion; i++) {
            mMigrations[i].up(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, final int fromVersion, final int toVersion) {
        for (int i = fromVersion; i > toVersion; i--) {
            // Example: going from version 2 to 1 runs mMigrations[1].down.
            mMigrations[i - 1].down(db);
        }
    }
}
