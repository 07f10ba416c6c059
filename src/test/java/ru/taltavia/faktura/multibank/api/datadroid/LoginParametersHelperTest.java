/*
 * Robolectric tests of LoginParametersHelper. The constant app info adds sixteen parameters, and
 * its publicKey is a Base64 X.509 RSA key that stays the same across calls. An unreadable keystore
 * file surfaces as KEY_GENERATION_ERROR, and osId follows the Android ID.
 */
package ru.taltavia.faktura.multibank.api.datadroid;

import android.provider.Settings;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.exception.DataException;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.security.KeyStoreClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class LoginParametersHelperTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty Request.
     */
    private final Request request = new Request();

    @Test
    public void addConstantAppInfoFillsEveryParameterWithTheSameKey() throws Exception {
        LoginParametersHelper.addConstantAppInfo(request);
        assertEquals(16, request.getParameters().size());
        byte[] publicKey = Base64.decode((String) request.getParameters().get("publicKey"), Base64.DEFAULT);
        // Throws, and so fails the test, unless the bytes decode as an X.509 RSA public key.
        KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
        // The second call must reuse the stored key; its value replaces the first in the same map.
        LoginParametersHelper.addConstantAppInfo(request);
        assertArrayEquals(publicKey, Base64.decode((String) request.getParameters().get("publicKey"), Base64.DEFAULT));
    }

    @Test
    public void unreadableKeyStoreGivesKeyGenerationError() throws Exception {
        // An empty app.key file is expected to make key loading fail with that code.
        new File(FakturaApp.getAppContext().getFilesDir(), "app.key").createNewFile();
        assertEquals(KeyStoreClient.KEY_GENERATION_ERROR,
                assertThrows(DataException.class, () -> LoginParametersHelper.addConstantAppInfo(request)).getCode());
    }

    @Test
    public void osIdIsTheAndroidIdOrUnknown() {
        LoginParametersHelper.addVariableAppInfo(request);
        // With no Android ID set, the expected value is unknown.
        assertEquals("unknown", request.getParameters().get("osId"));
        Settings.Secure.putString(FakturaApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        LoginParametersHelper.addVariableAppInfo(request);
        assertEquals("a1b2c3", request.getParameters().get("osId"));
    }
}
