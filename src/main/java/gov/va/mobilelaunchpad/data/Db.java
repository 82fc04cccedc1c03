/*
 * Holds the schema for the three local tables and the code that moves model objects in and out of
 * them. Each nested class pairs a table name, its column names and its CREATE and DROP statements
 * with two converters. toContentValues builds an insert row from a model, and parseCursor builds a
 * model from the cursor's current row, finding each column by name. Migrations run the CREATE and
 * DROP strings, and DatabaseHelper uses the converters for its writes and live queries.
 */
package gov.va.mobilelaunchpad.data;

import android.content.ContentValues;
import android.database.Cursor;

import gov.va.mobilelaunchpad.data.model.AboutText;
import gov.va.mobilelaunchpad.data.model.VaApp;
import gov.va.mobilelaunchpad.data.model.VaCategory;

public class Db {

    /**
     * One va_app row per listed app, linked to its category through category_id.
     */
    public static abstract class VaAppTable {

        public static final String TABLE_NAME = "va_app";

        public static final String COLUMN_ID = "id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_CATEGORY_ID = "category_id";
        public static final String COLUMN_IMAGE_URL = "image_url";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_URL = "url";
        public static final String COLUMN_DETAILS_URL = "details_url";
        public static final String COLUMN_ANDROID_ID = "android_id";
        public static final String COLUMN_LOGIN_REQUIRED = "login_required";
        public static final String COLUMN_COMING_SOON = "coming_soon";
        public static final String COLUMN_QUICK_START_GUIDE_URL = "quick_start_guide_url";
        public static final String COLUMN_USER_MANUAL_URL = "user_manual_url";

        /**
         * id is NOT NULL but not a key, so several rows can share an id and CONFLICT_REPLACE finds
         * no conflict on it. DatabaseHelper.getMenu reads these columns by position, so new
         * columns belong at the end.
         */
        public static final String CREATE =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_ID + " INTEGER NOT NULL," +
                        COLUMN_TITLE + " TEXT," +
                        COLUMN_CATEGORY_ID + " INTEGER," +
                        COLUMN_TYPE + " TEXT," +
                        COLUMN_DESCRIPTION + " TEXT," +
                        COLUMN_URL + " TEXT," +
                        COLUMN_DETAILS_URL + " TEXT," +
                        COLUMN_ANDROID_ID + " TEXT," +
                        COLUMN_LOGIN_REQUIRED + " INTEGER," +
                        COLUMN_COMING_SOON + " INTEGER," +
                        COLUMN_IMAGE_URL + " TEXT," +
                        COLUMN_QUICK_START_GUIDE_URL + " TEXT," +
                        COLUMN_USER_MANUAL_URL + " TEXT" + " ); ";

        /**
         * DROP has no IF EXISTS, so it throws when the table is missing; migration 2 catches that.
         */
        public static final String DROP = "DROP TABLE " + TABLE_NAME + ";";


        /**
         * Writes all thirteen columns, including id. Put order does not matter because
         * ContentValues is keyed by column name.
         */
        public static ContentValues toContentValues(VaApp vaApp) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_TITLE, vaApp.getTitle());
            values.put(COLUMN_CATEGORY_ID, vaApp.getCategoryId());
            values.put(COLUMN_IMAGE_URL, vaApp.getImageUrl());
            values.put(COLUMN_TYPE, vaApp.getType());
            values.put(COLUMN_URL, vaApp.getUrl());
            values.put(COLUMN_DETAILS_URL, vaApp.getDetailsUrl());
            values.put(COLUMN_ID, vaApp.getId());
            values.put(COLUMN_ANDROID_ID, vaApp.getAndroidId());
            values.put(COLUMN_DESCRIPTION, vaApp.getDescription());
            values.put(COLUMN_LOGIN_REQUIRED, vaApp.getLoginRequired());
            values.put(COLUMN_COMING_SOON, vaApp.getComingSoon());
            values.put(COLUMN_QUICK_START_GUIDE_URL, vaApp.getQuickStartGuideUrl());
            values.put(COLUMN_USER_MANUAL_URL, vaApp.getUserManualUrl());
            return values;
        }

        /**
         * Finds each column by name, so any column order works as long as all thirteen columns are
         * present; getColumnIndexOrThrow throws IllegalArgumentException when one is absent. The
         * arguments must follow withData's order: title, category id, image url, type,
         * description, url, details url, android id, id, login required, coming soon, quick start
         * guide url, user manual url.
         */
        public static VaApp parseCursor(Cursor cursor) {
            return new VaApp.Builder()
                    .withData(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITLE))
                            , cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CATEGORY_ID))
                            , cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_IMAGE_URL))
                            , cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TYPE))
                            , cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DESCRIPTION))
                            , cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URL))
                            , cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DETAILS_URL))
                            , cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ANDROID_ID))
                            , cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID))
                            , cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_LOGIN_REQUIRED))
                            , cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_COMING_SOON))
                            , cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_QUICK_START_GUIDE_URL))
                            , cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USER_MANUAL_URL))
                    )
                    .build();
        }

    }

    /**
     * Categories form a tree through parent_category_id, and menu_item flags the categories shown
     * at the top level.
     */
    public static abstract class VaCategoryTable {

        public static final String TABLE_NAME = "va_category";

        public static final String COLUMN_ID = "id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_PARENT_CATEGORY_ID = "parent_category_id";
        public static final String COLUMN_HAS_SUB_ITEMS = "has_sub_items";
        public static final String COLUMN_MENU_ITEM = "menu_item";

        /**
         * id is the primary key, so an insert with an existing id under CONFLICT_REPLACE
         * overwrites that row. getMenu also reads this table by position.
         */
        public static final String CREATE =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_ID + " INTEGER PRIMARY KEY NOT NULL," +
                        COLUMN_DESCRIPTION + " TEXT," +
                        COLUMN_MENU_ITEM + " INTEGER," +
                        COLUMN_PARENT_CATEGORY_ID + " INTEGER," +
                        COLUMN_HAS_SUB_ITEMS + " INTEGER," +
                        COLUMN_TITLE + " TEXT ); ";

        public static final String DROP = "DROP TABLE " + TABLE_NAME + ";";


        /**
         * Writes all six columns, so the stored row mirrors the model.
         */
        public static ContentValues toContentValues(VaCategory vaCategory) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_TITLE, vaCategory.getTitle());
            values.put(COLUMN_DESCRIPTION, vaCategory.getDescription());
            values.put(COLUMN_MENU_ITEM, vaCategory.getMenuItem());
            values.put(COLUMN_ID, vaCategory.getId());
            values.put(COLUMN_PARENT_CATEGORY_ID, vaCategory.getParentCategoryId());
            values.put(COLUMN_HAS_SUB_ITEMS, vaCategory.getHasSubItems());
            return values;
        }

        /**
         * Finds columns by name in the same way as VaAppTable.parseCursor. The argument order is
         * title, id, description, menu item, parent id, has-sub-items.
         */
        public static VaCategory parseCursor(Cursor cursor) {
            return new VaCategory.Builder()
                    .withData(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITLE))
                            , cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID))
                            , cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DESCRIPTION))
                            , cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_ITEM))
                            , cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PARENT_CATEGORY_ID))
                            , cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_HAS_SUB_ITEMS))
                    )
                    .build();
        }

    }

    public static abstract class AboutTextTable {

        public static final String TABLE_NAME = "about_text";

        public static final String COLUMN_ID = "id";
        public static final String COLUMN_ABOUT_TEXT = "about_text";

        /**
         * INTEGER PRIMARY KEY makes id an alias of the rowid, so SQLite fills it in when an insert
         * leaves it out.
         */
        public static final String CREATE =
                "CREATE TABLE " + TABLE_NAME + " (" +
                        COLUMN_ID + " INTEGER PRIMARY KEY NOT NULL," +
                        COLUMN_ABOUT_TEXT + " TEXT ); ";

        public static final String DROP = "DROP TABLE " + TABLE_NAME + ";";


        /**
         * Only the text is written. SQLite assigns id: one more than the largest existing id,
         * which is 1 when the table is empty, as it is after setAboutText's delete.
         */
        public static ContentValues toContentValues(AboutText aboutText) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ABOUT_TEXT, aboutText.getAboutText());
            return values;
        }

        /**
         * Only the text column is read; id does not reach the model.
         */
        public static AboutText parseCursor(Cursor cursor) {
            return new AboutText.Builder()
                    .withData(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ABOUT_TEXT))
                    )
                    .build();
        }

    }
}
