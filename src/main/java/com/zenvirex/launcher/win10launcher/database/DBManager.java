/*
 * Enum singleton that stores desktop and taskbar shortcuts in two SQLite tables keyed by package
 * name. init must run first: it sets DB_PATH, builds the shared DatabaseHelper and opens the
 * database, and every other method dereferences that helper, so calling one earlier throws
 * NullPointerException. The add methods insert one row and broadcast a success or already-exists
 * intent action. The createDefault methods seed three built-in entries each, and the getAll
 * methods turn every row back into an AppObject.
 */
package com.zenvirex.launcher.win10launcher.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.models.AppObject;

import java.io.File;
import java.util.ArrayList;

public enum DBManager {
    INSTANCE;

    private static final String TABLE_APP_DESKTOP = "TABLE_APP_DESKTOP";
    private static final String TABLE_APP_TASKBAR = "TABLE_APP_TASKBAR";

    /**
     * The CREATE TABLE statements repeat these column names as literals, so renaming a column
     * constant also needs the SQL changed.
     */
    public static final String APP_PKG_NAME_DESKTOP = "APP_PKG_NAME_DESKTOP";
    public static final String APP_NAME_DESKTOP = "APP_NAME_DESKTOP";
    public static final String APP_TIME_ADDED_DESKTOP = "APP_TIME_ADDED_DESKTOP";
    public static final String APP_ICON_URI_DESKTOP = "APP_ICON_URI_DESKTOP";

    public static final String APP_PKG_NAME_TASKBAR = "APP_PKG_NAME_TASKBAR";
    public static final String APP_NAME_TASKBAR = "APP_NAME_TASKBAR";
    public static final String APP_TIME_ADDED_TASKBAR = "APP_TIME_ADDED_TASKBAR";
    public static final String APP_ICON_URI_TASKBAR = "APP_ICON_URI_TASKBAR";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops both tables and loses every
     * stored shortcut.
     */
    public static final int DB_VERSION = 1;
    /**
     * Empty until init sets it to the app's databases folder with a trailing slash; DatabaseHelper
     * reads it at construction, so init must set it first.
     */
    public static String DB_PATH = "";
    public static String DB_NAME = "Win10Launcher.db";
    /**
     * Shared helper, null until the first init call; all query methods go through it.
     */
    private static DatabaseHelper myDatabaseHelper;

    public static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * A second connection opened directly by openDataBase; the DBManager queries use the
         * helper's own getReadableDatabase/getWritableDatabase connection instead.
         */
        private SQLiteDatabase sqLiteDatabase;

        public DatabaseHelper(Context context) {
            super(context, DB_PATH + DB_NAME, null, DB_VERSION);
        }

        @Override
        public synchronized void close() {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            super.close();
        }

        public void createDataBase() {
            // Opening through the helper creates the file and runs onCreate or onUpgrade as
            // needed.
            this.getReadableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // IF NOT EXISTS keeps this harmless when the tables already exist; an SQLException is
            // only printed, leaving the table missing for later queries.
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_APP_DESKTOP + "(APP_PKG_NAME_DESKTOP TEXT PRIMARY KEY, APP_NAME_DESKTOP TEXT, APP_TIME_ADDED_DESKTOP TEXT, APP_ICON_URI_DESKTOP TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_APP_TASKBAR + "(APP_PKG_NAME_TASKBAR TEXT PRIMARY KEY, APP_NAME_TASKBAR TEXT, APP_TIME_ADDED_TASKBAR TEXT, APP_ICON_URI_TASKBAR TEXT)");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_APP_DESKTOP);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_APP_TASKBAR);
            onCreate(db);
        }

        public void openDataBase() {
            // Close the existing database
            close();
            // Opens by full path rather than through the helper, so this handle skips version
            // checks and onCreate.
            sqLiteDatabase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public void init(Context context) {
        // Only the first call does any work; later calls, even with another Context, leave the
        // path and helper unchanged.
        if (myDatabaseHelper == null) {
            // getParent gives the folder of the default database file; the slash is appended
            // because paths are built as DB_PATH + DB_NAME.
            DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

            // Make sure that our directory exists
            File directory = new File(DB_PATH);
            if(!directory.exists()) {
                directory.mkdirs();
            }

            myDatabaseHelper = new DatabaseHelper(context);

            try {
                // createDataBase must run first because openDataBase opens the file without a
                // create flag and would fail if it were missing.
                myDatabaseHelper.createDataBase();
                myDatabaseHelper.openDataBase();
            } catch(SQLException sqle) {
                sqle.printStackTrace();
            }
        }
    }

    /**
     * Thêm 1 app vào database của Desktop
     */
    public void addDesktopApp(AppObject app, Context context) {
        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();

        db.beginTransaction();
        ContentValues content = new ContentValues();

        content.put(APP_PKG_NAME_DESKTOP, app.getPackageName());
        content.put(APP_NAME_DESKTOP, app.getAppName());
        content.put(APP_TIME_ADDED_DESKTOP, app.getTimeAdded());
        content.put(APP_ICON_URI_DESKTOP, app.getAppIcon());

        // insert returns -1 instead of throwing when the row is rejected, for example a package
        // name already present as primary key: adding the same package twice makes the second call
        // broadcast the exists action.
        long status = db.insert(TABLE_APP_DESKTOP, null, content);
        if (status != -1) {
            // Add successful
            db.setTransactionSuccessful();
            db.endTransaction();
            context.sendBroadcast(new Intent("com.create.shortcut"));
        } else {
            // Add failed
            db.setTransactionSuccessful();
            db.endTransaction();
            context.sendBroadcast(new Intent("com.create.shortcut.exists"));
        }
    }

    /**
     * Thêm 1 app vào database của Taskbar
     */
    public void addNewTaskbarApp(AppObject app, Context context) {
        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();

        db.beginTransaction();
        ContentValues content = new ContentValues();

        content.put(APP_PKG_NAME_TASKBAR, app.getPackageName());
        content.put(APP_NAME_TASKBAR, app.getAppName());
        // The time is turned into a string here, while addDesktopApp passes getTimeAdded as
        // returned; both columns are declared TEXT.
        content.put(APP_TIME_ADDED_TASKBAR, "" + app.getTimeAdded());
        content.put(APP_ICON_URI_TASKBAR, app.getAppIcon());

        // Same -1 duplicate case as the desktop insert, reported with the taskbar's own pair of
        // actions.
        long status = db.insert(TABLE_APP_TASKBAR, null, content);
        if (status != -1) {
            // Add successful
            db.setTransactionSuccessful();
            db.endTransaction();
            context.sendBroadcast(new Intent("com.add.new.taskbar"));
        } else {
            // Add failed
            db.setTransactionSuccessful();
            db.endTransaction();
            context.sendBroadcast(new Intent("com.taskbar.exists"));
        }
    }

    /**
     * Kiểm tra đã tồn tại app trong TABLE_APP_DESKTOP chưa
     */
    public boolean checkDesktopAppExists(String pkgName) {
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_APP_DESKTOP;
        // Reads the whole table and compares in Java rather than filtering with WHERE, so cost
        // grows with the number of desktop entries.
        Cursor cursor = db.rawQuery(query, null);

        int count = cursor.getCount();
        boolean result = false;
        if (count > 0) {
            cursor.moveToFirst();
            boolean end = false;
            while (!end) {
                // Column 0 is the package name because SELECT * returns columns in their CREATE
                // TABLE order; the loop stops at the first match and an empty table yields false.
                if (cursor.getString(0).equals(pkgName)) {
                    result = true;
                    break;
                }
                // moveToNext returns false past the last row, which ends the scan.
                end = !cursor.moveToNext();
            }
        }

        cursor.close();
        return result;
    }

    /**
     * Xóa app trong TABLE_APP_DESKTOP, sẽ remove app này khỏi Desktop
     */
    public void removeDesktopApp(String pkgName) {
        // Checks existence first, so deleting an absent package does nothing; unlike
        // removeTaskbarApp, no broadcast is sent.
        if (checkDesktopAppExists(pkgName)) {
            SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();
            db.delete(TABLE_APP_DESKTOP, APP_PKG_NAME_DESKTOP + "=?", new String[]{pkgName});
        }
    }

    /**
     * Xóa app trong TABLE_APP_TASKBAR, sẽ remove app này khỏi Taskbar
     */
    public void removeTaskbarApp(AppObject app, Context context) {
        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();
        db.delete(TABLE_APP_TASKBAR, APP_PKG_NAME_TASKBAR + "=?", new String[]{String.valueOf(app.getPackageName())});
        // Sent whether or not a row matched.
        context.sendBroadcast(new Intent("com.remove.taskbar"));
    }

    /**
     * True when the desktop table has no rows.
     */
    public boolean isDesktopDBEmpty() {
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_APP_DESKTOP;
        Cursor cursor = db.rawQuery(query, null);

        int count = cursor.getCount();
        cursor.close();
        return count <= 0;
    }

    /**
     * Counts every taskbar row through a full SELECT and returns true for zero; pairs with
     * createDefaultTaskbarApp, which seeds the built-in entries.
     */
    public boolean isTaskbarDBEmpty() {
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_APP_TASKBAR;
        Cursor cursor = db.rawQuery(query, null);

        int count = cursor.getCount();
        cursor.close();
        return count <= 0;
    }

    public void createDefaultDesktopApp(Context context) {
        AppObject thisPc = new AppObject("This PC", "com.window10.file.explorer",
                System.currentTimeMillis(), "android.resource://com.zenvirex.launcher.win10launcher/" + R.drawable.ic_this_pc);

        AppObject network = new AppObject("Network", "com.kabin.network",
                System.currentTimeMillis(), "android.resource://com.zenvirex.launcher.win10launcher/" + R.drawable.ic_network);

        AppObject settings = new AppObject(context.getString(R.string.launcher_settings), "com.kabin.launcher.setting",
                System.currentTimeMillis(), "android.resource://com.zenvirex.launcher.win10launcher/" + R.drawable.ic_app_settings);

        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();

        db.beginTransaction();
        // One ContentValues is reused; every block overwrites all four keys, so no value carries
        // over from the previous row.
        ContentValues content = new ContentValues();

        // Insert "This PC"
        content.put(APP_PKG_NAME_DESKTOP, thisPc.getPackageName());
        content.put(APP_NAME_DESKTOP, thisPc.getAppName());
        content.put(APP_TIME_ADDED_DESKTOP, "" + thisPc.getTimeAdded());
        content.put(APP_ICON_URI_DESKTOP, thisPc.getAppIcon());
        // Insert results are ignored: on a second call each default hits the primary key and is
        // skipped, yet the transaction commits and the broadcast is still sent.
        db.insert(TABLE_APP_DESKTOP, null, content);

        // Insert "Network"
        content.put(APP_PKG_NAME_DESKTOP, network.getPackageName());
        content.put(APP_NAME_DESKTOP, network.getAppName());
        content.put(APP_TIME_ADDED_DESKTOP, "" + network.getTimeAdded());
        content.put(APP_ICON_URI_DESKTOP, network.getAppIcon());
        db.insert(TABLE_APP_DESKTOP, null, content);

        // Insert "Settings"
        content.put(APP_PKG_NAME_DESKTOP, settings.getPackageName());
        content.put(APP_NAME_DESKTOP, settings.getAppName());
        content.put(APP_TIME_ADDED_DESKTOP, "" + settings.getTimeAdded());
        content.put(APP_ICON_URI_DESKTOP, settings.getAppIcon());
        db.insert(TABLE_APP_DESKTOP, null, content);

        db.setTransactionSuccessful();
        db.endTransaction();
        context.sendBroadcast(new Intent("com.create.default.desktop"));
    }

    public void createDefaultTaskbarApp(Context context) {
        AppObject searchbox = new AppObject("Search app", "com.window10.launcher.searchapp",
                System.currentTimeMillis(), "android.resource://com.zenvirex.launcher.win10launcher/" + R.drawable.ic_search);

        AppObject cortana = new AppObject("Cortana", "com.window10.launcher.cortana",
                System.currentTimeMillis(), "android.resource://com.zenvirex.launcher.win10launcher/" + R.drawable.ic_cortana);

        AppObject recent = new AppObject("Recent", "com.window10.launcher.recent",
                System.currentTimeMillis(), "android.resource://com.zenvirex.launcher.win10launcher/" + R.drawable.ic_recent_task);

        SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();

        db.beginTransaction();
        // Same pattern as the desktop defaults: one reused ContentValues, insert results ignored,
        // broadcast sent even if every row already existed.
        ContentValues content = new ContentValues();

        // Insert "Search app"
        content.put(APP_PKG_NAME_TASKBAR, searchbox.getPackageName());
        content.put(APP_NAME_TASKBAR, searchbox.getAppName());
        content.put(APP_TIME_ADDED_TASKBAR, "" + searchbox.getTimeAdded());
        content.put(APP_ICON_URI_TASKBAR, searchbox.getAppIcon());
        db.insert(TABLE_APP_TASKBAR, null, content);

        // Insert "Cortana"
        content.put(APP_PKG_NAME_TASKBAR, cortana.getPackageName());
        content.put(APP_NAME_TASKBAR, cortana.getAppName());
        content.put(APP_TIME_ADDED_TASKBAR, "" + cortana.getTimeAdded());
        content.put(APP_ICON_URI_TASKBAR, cortana.getAppIcon());
        db.insert(TABLE_APP_TASKBAR, null, content);

        // Insert "Recent"
        content.put(APP_PKG_NAME_TASKBAR, recent.getPackageName());
        content.put(APP_NAME_TASKBAR, recent.getAppName());
        content.put(APP_TIME_ADDED_TASKBAR, "" + recent.getTimeAdded());
        content.put(APP_ICON_URI_TASKBAR, recent.getAppIcon());
        db.insert(TABLE_APP_TASKBAR, null, content);

        db.setTransactionSuccessful();
        db.endTransaction();
        context.sendBroadcast(new Intent("com.create.default.taskbar"));
    }

    public ArrayList<AppObject> getAllDesktopApp() {
        ArrayList<AppObject> list = new ArrayList<>();
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        // No ORDER BY, so list order is whatever SQLite returns, not guaranteed to be insertion
        // order.
        String query = "SELECT * FROM " + TABLE_APP_DESKTOP;
        Cursor cursor = db.rawQuery(query, null);

        int count = cursor.getCount();
        // An empty table yields an empty list, never null.
        if (count > 0) {
            cursor.moveToFirst();
            boolean end = false;
            while (!end) {
                // The same AppObject(Cursor) constructor serves both tables, whose columns have
                // different names but the same order.
                list.add(new AppObject(cursor));
                end = !cursor.moveToNext();
            }
        }

        cursor.close();
        return list;
    }

    public ArrayList<AppObject> getAllTaskbarApp() {
        ArrayList<AppObject> list = new ArrayList<>();
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_APP_TASKBAR;
        Cursor cursor = db.rawQuery(query, null);

        int count = cursor.getCount();
        if (count > 0) {
            cursor.moveToFirst();
            boolean end = false;
            while (!end) {
                list.add(new AppObject(cursor));
                end = !cursor.moveToNext();
            }
        }

        cursor.close();
        return list;
    }

}
