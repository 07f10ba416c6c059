/*
 * An in-memory SQLite table serves phone rows, and phone-lookup URIs match by normalized number;
 * unlike the Android contacts provider, getType gives null and delete and update change nothing.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;

/** Stand-in for the system's contacts provider, which Robolectric lacks: an in-memory table. */
public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE phones (" + Phone.DISPLAY_NAME + ", " + Phone.NUMBER + ", " + PhoneLookup.NUMBER + ", "
                + Phone.NORMALIZED_NUMBER + ", " + Phone.SORT_KEY_PRIMARY + ", " + Phone.IS_PRIMARY + ")");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        values.put(Phone.NORMALIZED_NUMBER, PhoneNumberUtils.normalizeNumber(values.getAsString(Phone.NUMBER)));
        values.put(PhoneLookup.NUMBER, values.getAsString(Phone.NUMBER));
        values.put(Phone.SORT_KEY_PRIMARY, values.getAsString(Phone.DISPLAY_NAME));
        return ContentUris.withAppendedId(uri, db.insert("phones", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPath().startsWith(PhoneLookup.CONTENT_FILTER_URI.getPath())) {
            selection = Phone.NORMALIZED_NUMBER + " = ?";
            selectionArgs = new String[]{PhoneNumberUtils.normalizeNumber(uri.getLastPathSegment())};
        }
        return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
