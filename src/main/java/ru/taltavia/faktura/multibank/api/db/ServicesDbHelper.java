/*
 * Keeps a one-table SQLite database of service categories and reads their distinct values back as
 * one comma-separated string.
 */
package ru.taltavia.faktura.multibank.api.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ru.taltavia.faktura.utils.CoreApp;

public class ServicesDbHelper extends SQLiteOpenHelper {
    public ServicesDbHelper(Context context) {
        // Opens version 1 of services.db; onUpgrade does nothing, so raising this number would
        // leave the old table as it is.
        super(context, "services.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE services (category TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The distinct categories of the stored services, comma-separated; null when none is stored. */
    public static String getCategories() {
        // A helper is opened and closed on each call, with the context CoreApp stores in its
        // onCreate.
        try (ServicesDbHelper helper = new ServicesDbHelper(CoreApp.getAppContext())) {
            // Rows holding BILLING_ITEM1 twice give the single value BILLING_ITEM1.
            return DatabaseUtils.stringForQuery(helper.getReadableDatabase(), "SELECT GROUP_CONCAT(DISTINCT category) FROM services", null);
        }
    }
}
