/*
 * A Robolectric run that prints sample output: the login parameters filled by
 * LoginParametersHelper, the contact suggestions for "9" and a lookup of one phone number.
 */
package ru.taltavia.faktura.multibank;

import android.database.DatabaseUtils;
import android.provider.ContactsContract.PhoneLookup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.taltavia.faktura.multibank.api.datadroid.LoginParametersHelper;
import ru.taltavia.faktura.multibank.datamanager.ContactsHelper;
import ru.taltavia.faktura.multibank.datamanager.ContactsHelperTest;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.request.Request;

/** The missing screens' part: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Request request = new Request();
        LoginParametersHelper.addConstantAppInfo(request);
        System.out.println("Login parameters: " + request.getParameters());
        // Called by hand because @Before runs only inside ContactsHelperTest. It installs the
        // contacts provider with three contacts, grants READ_CONTACTS and selects settings with
        // both flags on.
        new ContactsHelperTest().setUpDevice();
        // Stores a billing service so that cellular suggestions appear alongside transfers.
        ContactsHelperTest.storeBillingService();
        System.out.println("Suggestions for \"9\": " + ContactsHelperTest.suggestions("9"));
        System.out.println("Contact with 89160001122: " + DatabaseUtils.dumpCursorToString(ContactsHelper.retrieveContactRecord(
                FakturaApp.getAppContext(), "89160001122", new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup.NUMBER})));
    }
}
