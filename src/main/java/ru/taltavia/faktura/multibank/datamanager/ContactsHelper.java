/*
 * Searches the device contacts through the ContentResolver and turns matching phone entries into
 * payment suggestions. The public methods return null when READ_CONTACTS is not granted.
 * getPaymentItemsFromContacts also returns null unless the selected bank enables phone transfers
 * or mobile billing. Every query goes through query(), which records security and SQLite errors
 * and returns null instead of throwing. Numbers are compared after normalizeNumber, and only those
 * with ten digits left are offered.
 */
package ru.taltavia.faktura.multibank.datamanager;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.api.db.ServicesDbHelper;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.model.CategoryType;
import ru.taltavia.faktura.multibank.model.PaymentContact;
import ru.taltavia.faktura.multibank.model.PaymentItem;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.PermissionUtils;
import ru.taltavia.faktura.utils.FakturaLog;

public class ContactsHelper {


    /**
     * Digit count required after normalization, for example "+7 (912) 345-67-89" gives
     * "79123456789", which drops the leading 7 to "9123456789", ten digits.
     */
    private static final int NORMALIZED_NUMBER_LENGTH = 10;

    /**
     * Sorts alphabetically by contact sort key and, within one contact, puts the primary number
     * first.
     */
    private static final String SORT_ORDER = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY
            + " ASC, " + ContactsContract.CommonDataKinds.Phone.IS_PRIMARY + " DESC";



    /**
     * Looks a number up through the PhoneLookup filter URI. Returns null without permission or
     * when the query fails; the caller owns the returned cursor and must close it.
     */
    public static Cursor retrieveContactRecord(final Context context, final String phoneNumber, final String[] projection) {
        if (!PermissionUtils.permissionGranted(context, Manifest.permission.READ_CONTACTS)) {
            return null;
        }

        final Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

        if (null != lookupUri) {
            return query(context, lookupUri, projection, null, null, null);
        } else {
            return null;
        }
    }


    /**
     * Returns null, not an empty list, when permission is missing, neither feature is enabled, or
     * nothing matches. A returned list can still be empty when no number normalizes to ten digits.
     */
    public static ArrayList<PaymentItem> getPaymentItemsFromContacts(String searchText){
        Context context = FakturaApp.getAppContext();
        if (!PermissionUtils.permissionGranted(context, Manifest.permission.READ_CONTACTS)) {
            return null;
        }
        BankSettings bankSettings = BanksHelper.getSelectedBankSettings();
        String userCategories = ServicesDbHelper.getCategories();
        boolean fsgEnabled = bankSettings != null && bankSettings.isFsgEnabled();
        // Billing needs both the FSG flag and the BILLING_ITEM1 name inside the categories string;
        // this is a substring check, not a parse.
        boolean isBillingEnabled = fsgEnabled && userCategories != null && userCategories.contains(CategoryType.BILLING_ITEM1.name());
        boolean transferByPhone = bankSettings != null && bankSettings.isShowTransfersByPhone();
        if (!isBillingEnabled && !transferByPhone) {
            return null;
        }

        Cursor contacts = retrieveContactRecords(context, searchText, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
        if (contacts != null && contacts.getCount() != 0) {
            ArrayList<PaymentItem> list = new ArrayList<>(contacts.getCount());

            while (contacts.moveToNext()) {
                String phone = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Numbers that do not normalize to exactly ten digits are skipped, for example a
                // six-digit short number.
                if (normalizeNumber(phone).length() == NORMALIZED_NUMBER_LENGTH) {
                    String name = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // One contact can yield two items, one for each enabled feature, so the list
                    // capacity is only a starting size.
                    if (transferByPhone) {
                        list.add(PaymentContact.transferByPhone(name, phone));
                    }
                    if (isBillingEnabled) {
                        list.add(PaymentContact.paymentCellular(name, phone));
                    }
                }
            }
            // The cursor is closed here on the match path and below on the empty path, so it is
            // released on both.
            contacts.close();

            return list;
        }
        if (contacts != null) {
            contacts.close();
        }
        return null;
    }

    /**
     * Matches the search text as a substring of the display name or the raw number. If the text
     * keeps more than two digits after normalization, it also matches the normalized number, for
     * example "8912" becomes "912" and adds "%912%".
     */
    private static Cursor retrieveContactRecords(final Context context, final String searchText, final String[] projection) {
        if (!PermissionUtils.permissionGranted(context, Manifest.permission.READ_CONTACTS)) {
            return null;
        }

        String selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR " + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?";
        String[] selectionArgs;
        String normalizedFilterString = normalizeNumber(searchText);
        if (normalizedFilterString.length() > 2) {
            selection += " OR " + ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " LIKE ?";
            selectionArgs = new String[] {"%" + searchText + "%", "%" + searchText + "%", "%" + normalizedFilterString + "%"};
        } else {
            selectionArgs = new String[] {"%" + searchText + "%", "%" + searchText + "%"};
        }
        // Search text is bound through "?" placeholders instead of being concatenated into the
        // selection.
        return query(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, SORT_ORDER);
    }

    private static Cursor query(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;

        ContentResolver contentResolver = context.getContentResolver();

        if (null != contentResolver) {
            try {
                // On a caught exception, cursor stays null and that null is returned to the
                // caller.
                cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
            } catch (SecurityException | SQLiteException e) {
                FakturaApp.crashlytics.recordException(e);
                FakturaLog.e(ContactsHelper.class.getSimpleName(), "error on search in contacts", e);
            }
        }

        return cursor;
    }

    // Keeps only digits and drops a leading country/trunk prefix (7 or 8)
    private static String normalizeNumber(final String source) {
        // Null or empty input yields "", so callers can check the length without a null test.
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        final StringBuilder buffer = new StringBuilder();
        for (int i = 0, length = source.length(); i < length; ++i) {
            char c = source.charAt(i);
            if (Character.isDigit(c)) {
                buffer.append(c);
            }
        }
        // Only the first remaining digit is checked, so "8 800" becomes "800". A number that
        // simply starts with 7 or 8 also loses that digit.
        if (buffer.length() > 0 && (buffer.charAt(0) == '7' || buffer.charAt(0) == '8')) {
            buffer.deleteCharAt(0);
        }
        return buffer.toString();
    }
}
