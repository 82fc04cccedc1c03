/*
 * Wraps the app's SQLite database in a SqlBrite BriteDatabase and offers typed reads and
 * whole-table writes for apps, categories and the about text. Each set method empties its table
 * and refills it inside one transaction, and the live queries created on the same table names run
 * again after such a write. The Db table classes do most row conversion. getMenu instead reads
 * columns by position, so it depends on the column order in the CREATE statements, and it is a
 * one-off synchronous read rather than an Observable.
 */
package gov.va.mobilelaunchpad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import gov.va.mobilelaunchpad.data.model.AboutText;
import gov.va.mobilelaunchpad.data.model.VaApp;
import gov.va.mobilelaunchpad.data.model.VaCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Singleton scope keeps a single BriteDatabase, so every query and write shares the same change
 * notifications.
 */
@Singleton
public class DatabaseHelper {

    private final BriteDatabase mDb;

    @Inject
    public DatabaseHelper(DbOpenHelper dbOpenHelper) {
        SqlBrite.Builder sqlBriteBuilder = new SqlBrite.Builder();

        SqlBrite sqlBrite = sqlBriteBuilder.build();

        // The immediate scheduler emits query results on the current thread, with no hand-off to
        // another one.
        mDb = sqlBrite.wrapDatabaseHelper(dbOpenHelper, Schedulers.immediate());
    }

    public BriteDatabase getBriteDb() { return mDb; }

    /**
     * If an insert throws, markSuccessful is skipped and end() rolls the transaction back, so the
     * old rows stay in place. An empty collection leaves the table empty.
     */
    public void setVaApps(Collection<VaApp> newVaApps) {
        BriteDatabase.Transaction transaction = mDb.newTransaction();
        try {
            mDb.delete(Db.VaAppTable.TABLE_NAME, null);
            for (VaApp vaApp : newVaApps) {
                mDb.insert(Db.VaAppTable.TABLE_NAME, Db.VaAppTable.toContentValues(vaApp),
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    public void setVaCategories(Collection<VaCategory> newVaCategories) {
        BriteDatabase.Transaction transaction = mDb.newTransaction();
        try {
            mDb.delete(Db.VaCategoryTable.TABLE_NAME, null);
            for (VaCategory vaCategory : newVaCategories) {
                // id is this table's primary key, so a later category with the same id replaces
                // the earlier one.
                mDb.insert(Db.VaCategoryTable.TABLE_NAME, Db.VaCategoryTable.toContentValues(vaCategory),
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Keeps at most one row. After the delete the table is empty, so SQLite gives the new row id
     * 1, the id that getAboutText selects.
     */
    public void setAboutText(AboutText aboutText) {
        BriteDatabase.Transaction transaction = mDb.newTransaction();
        try {
            mDb.delete(Db.AboutTextTable.TABLE_NAME, null);
            mDb.insert(Db.AboutTextTable.TABLE_NAME, Db.AboutTextTable.toContentValues(aboutText),
                    SQLiteDatabase.CONFLICT_REPLACE);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * A positive id returns that category's apps sorted by title. A value of 0 or any negative id
     * returns every app in table order. The query runs again whenever va_app changes through mDb.
     */
    public Observable<List<VaApp>> getVaApps(int category_id) {
        String query = null;
        if(category_id > 0) {
            query = "SELECT * FROM " + Db.VaAppTable.TABLE_NAME + " WHERE category_id = " + category_id + " ORDER BY title";
        }
        else {
            query = "SELECT * FROM " + Db.VaAppTable.TABLE_NAME;
        }
        return mDb.createQuery(Db.VaAppTable.TABLE_NAME, query)
                .mapToList(new Func1<Cursor, VaApp>() {
                    @Override
                    public VaApp call(Cursor cursor) {
                        return Db.VaAppTable.parseCursor(cursor);
                    }
                });
    }

    public List<Pair<VaCategory, List<VaApp>>> getMenu() {
        List<Pair<VaCategory, List<VaApp>>> data = new ArrayList<>();

        String query;

        //get Categories
        query = "SELECT * FROM " + Db.VaCategoryTable.TABLE_NAME + " where " + Db.VaCategoryTable.COLUMN_MENU_ITEM + " = 1";
        // Only categories flagged menu_item = 1 become top-level menu entries.
        Cursor cursor = mDb.query(query);
        if (cursor.moveToFirst()) { //move through cursor and add to cell
            do {
                // Positions follow VaCategoryTable.CREATE: 0 id, 1 description, 2 menu_item, 3
                // parent_category_id, 4 has_sub_items, 5 title. Reordering that statement changes
                // what these reads return.
                VaCategory parentCategory = new VaCategory.Builder()
                        .withData(cursor.getString(5), Integer.parseInt(cursor.getString(0)), cursor.getString(1),
                                Integer.parseInt(cursor.getString(2)), Integer.parseInt(cursor.getString(3)), Integer.parseInt(cursor.getString(4)))
                        .build();

                List<VaApp> categoryApps = new ArrayList<>();


                //get Apps
                String appQuery = "SELECT * FROM " + Db.VaAppTable.TABLE_NAME + " WHERE category_id = " + parentCategory.getId() + " ORDER BY title";
                Cursor appCursor = mDb.query(appQuery);

                if (appCursor.moveToFirst()) {
                    do {

                    // Positions follow VaAppTable.CREATE: 0 id, 1 title, 2 category_id, 3 type, 4
                    // description, 5 url, 6 details_url, 7 android_id, 8 login_required, 9
                    // coming_soon, 10 image_url, 11 quick_start_guide_url, 12 user_manual_url.
                    VaApp categoryApp = new VaApp.Builder()
                            .withData(appCursor.getString(1), Integer.parseInt(appCursor.getString(2)),
                                    appCursor.getString(10), appCursor.getString(3), appCursor.getString(4), appCursor.getString(5),
                                    appCursor.getString(6), appCursor.getString(7), Integer.parseInt(appCursor.getString(0)),
                                    Integer.parseInt(appCursor.getString(8)), Integer.parseInt(appCursor.getString(9)), appCursor.getString(11), appCursor.getString(12))
                            .build();

                            // The position equals the list's current size (0, then 1, then 2), so
                            // each call appends and the apps keep their title order.
                            categoryApps.add(appCursor.getPosition(), categoryApp);

                    } while (appCursor.moveToNext());
                }
                // Each app cursor is closed before the next category row is read. The outer cursor
                // is closed once, after the loop.
                appCursor.close();

                // Each category is paired with the apps that belong to it
                data.add(new Pair<>(parentCategory, categoryApps ));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return data;
    }

    /**
     * A value of 0 means top level and returns the menu categories. Any other value returns the
     * children of that parent id.
     */
    public Observable<List<VaCategory>> getCategories(int parent_category_id) {
        String query = null;

        if(parent_category_id == 0) {
            query = "SELECT * FROM " + Db.VaCategoryTable.TABLE_NAME;
            query = query + " where " + Db.VaCategoryTable.COLUMN_MENU_ITEM + " = 1";
        }
        else {
            query = "SELECT * FROM " + Db.VaCategoryTable.TABLE_NAME + " where " + Db.VaCategoryTable.COLUMN_PARENT_CATEGORY_ID + " = " + parent_category_id;
        }
        return mDb.createQuery(Db.VaCategoryTable.TABLE_NAME, query)
                .mapToList(new Func1<Cursor, VaCategory>() {
                    @Override
                    public VaCategory call(Cursor cursor) {
                        return Db.VaCategoryTable.parseCursor(cursor);
                    }
                });
    }

    /**
     * mapToOne builds a single AboutText from the row with id 1.
     */
    public Observable<AboutText> getAboutText() {
        String query = null;

        query = "SELECT * FROM " + Db.AboutTextTable.TABLE_NAME;
        query = query + " where " + Db.AboutTextTable.COLUMN_ID + " = 1";
        return mDb.createQuery(Db.AboutTextTable.TABLE_NAME, query)
                .mapToOne(new Func1<Cursor, AboutText>() {
                    @Override
                    public AboutText call(Cursor cursor) {
                        return Db.AboutTextTable.parseCursor(cursor);
                    }
                });
    }
}
