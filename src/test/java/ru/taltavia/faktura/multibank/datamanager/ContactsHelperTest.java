/*
 * Robolectric tests of ContactsHelper over the in-memory contacts provider. Each test starts with
 * three contacts, READ_CONTACTS granted and both bank flags on. The helpers are public static so
 * Example can reuse them.
 */
package ru.taltavia.faktura.multibank.datamanager;

import android.Manifest;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.android.providers.contacts.ContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Collectors;

import ru.taltavia.faktura.multibank.api.db.ServicesDbHelper;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.model.CategoryType;
import ru.taltavia.faktura.multibank.model.PaymentContact;
import ru.taltavia.faktura.multibank.util.FakturaApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsHelperTest {
    @Before
    public void setUpDevice() {
        // Registers the provider under the phone URI's authority, so the content resolver sends
        // contact queries and inserts to it.
        Robolectric.setupContentProvider(ContactsProvider.class, Phone.CONTENT_URI.getAuthority());
        // Anna's and Boris's numbers hold ten national digits in different formats; Taxi's 0611 is
        // a short number.
        for (String[] contact : new String[][]{{"Anna", "+7 (912) 345-67-89"}, {"Boris", "8 916 000-11-22"}, {"Taxi", "0611"}}) {
            ContentValues values = new ContentValues();
            values.put(Phone.DISPLAY_NAME, contact[0]);
            values.put(Phone.NUMBER, contact[1]);
            FakturaApp.getAppContext().getContentResolver().insert(Phone.CONTENT_URI, values);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        BanksHelper.setSelectedBankSettings(new BankSettings(true, true));
    }

    public static void storeBillingService() {
        try (ServicesDbHelper services = new ServicesDbHelper(FakturaApp.getAppContext())) {
            // The enum is bound as text, so the row stores BILLING_ITEM1, and each call adds one
            // more row.
            services.getWritableDatabase().execSQL("INSERT INTO services (category) VALUES (?)", new Object[]{CategoryType.BILLING_ITEM1});
        }
    }

    public static String suggestions(String searchText) {
        // Renders each item as name, phone and transfer or cellular. A null result would throw
        // here, which is why the null cases call ContactsHelper directly.
        return ContactsHelper.getPaymentItemsFromContacts(searchText).stream().map(PaymentContact.class::cast)
                .map(contact -> contact.getName() + " " + contact.getPhone() + (contact.isTransferByPhone() ? " transfer" : " cellular"))
                .collect(Collectors.toList()).toString();
    }

    @Test
    public void suggestsEachEnabledPaymentForMatchingContacts() {
        // No service is stored yet, so only the transfer suggestion appears.
        assertEquals("[Anna +7 (912) 345-67-89 transfer]", suggestions("Anna"));
        storeBillingService();
        // The digits 912345 match Anna's number despite its spaces and brackets, and she appears
        // once for each enabled payment.
        assertEquals("[Anna +7 (912) 345-67-89 transfer, Anna +7 (912) 345-67-89 cellular]", suggestions("912345"));
    }

    @Test
    public void retrieveContactRecordFindsTheContactByNumber() {
        Cursor cursor = ContactsHelper.retrieveContactRecord(FakturaApp.getAppContext(), "89160001122", new String[]{Phone.DISPLAY_NAME});
        // Position 0 after moveToLast shows that the lookup returned exactly one row.
        cursor.moveToLast();
        assertEquals("Boris", cursor.getString(0));
        assertEquals(0, cursor.getPosition());
    }

    @Test
    public void givesNullWithoutPermissionOrPaymentsAndEmptyWithoutTenDigitNumbers() {
        // Taxi matches by name, but 0611 is too short, so the list is empty rather than null.
        assertEquals("[]", suggestions("Taxi"));
        // With transfers off and no service stored, the test expects null.
        BanksHelper.setSelectedBankSettings(new BankSettings(true, false));
        assertNull(ContactsHelper.getPaymentItemsFromContacts("Anna"));
        BanksHelper.setSelectedBankSettings(new BankSettings(false, true));
        // Transfers are on again, so this null follows from the denied READ_CONTACTS permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        assertNull(ContactsHelper.getPaymentItemsFromContacts("Anna"));
    }
}
