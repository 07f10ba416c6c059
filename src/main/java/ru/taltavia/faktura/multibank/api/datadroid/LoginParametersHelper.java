/*
 * Builds the application and device parameters attached to a login request. addConstantAppInfo
 * first runs key generation, then sends the app public key Base64-encoded along with the
 * application id, stage and device serial. It then hands off to addVariableAppInfo for values read
 * from the device and system at call time. Any exception in that chain is sent to crash reporting
 * and rethrown as a DataException.
 */
package ru.taltavia.faktura.multibank.api.datadroid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import ru.taltavia.faktura.multibank.BuildConfig;
import ru.taltavia.faktura.multibank.api.fcm.FcmRegisterHelper;
import ru.taltavia.faktura.multibank.datamanager.KeyStoreGeneration;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.SystemInformation;
import ru.taltavia.faktura.network.exception.DataException;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.security.KeyStoreClient;
import ru.taltavia.faktura.utils.CoreApp;

public class LoginParametersHelper {
    public static void addConstantAppInfo(final Request request) throws DataException {
        try {
            Context context = CoreApp.getAppContext();
            // Key generation runs before the next line reads the public key from KeyStoreClient,
            // which needs the key to be in place first.
            KeyStoreGeneration.generate(context, "app.key", "public", "<keystore-password>", "RSA");
            request.appendParameter("publicKey", Base64.encodeToString(KeyStoreClient.getAppPublicKey().getEncoded(), Base64.DEFAULT));
            request.appendParameter("applicationId", BuildConfig.APPLICATION_ID);
            request.appendParameter("applicationStage", getApplicationStage());
            request.appendParameter("deviceId", SystemInformation.getBuildSerial(context));
            // Exceptions thrown by addVariableAppInfo are caught by the block below as well.
            addVariableAppInfo(request);
        } catch (Exception e) {
            FakturaApp.crashlytics.recordException(e);
            e.printStackTrace();
            // Every failure in this block is reported with the KEY_GENERATION_ERROR code,
            // including failures that are not about keys.
            throw new DataException(KeyStoreClient.KEY_GENERATION_ERROR, e);
        }

    }

    public static void addVariableAppInfo(final Request request) {
        Context context = CoreApp.getAppContext();
        request.appendParameter("applicationCode", FakturaApp.getApplicationCode());
        request.appendParameter("deviceType", "android");
        String androidId = SystemInformation.getDeviceAndroidId(context);
        // A null or empty Android id is sent as "unknown" rather than as an empty value.
        request.appendParameter("osId", TextUtils.isEmpty(androidId) ? "unknown" : androidId);
        request.appendParameter("deviceName", Build.MODEL);
        request.appendParameter("osVersion", Build.VERSION.SDK_INT);
        request.appendParameter("vendor", Build.MANUFACTURER);
        request.appendParameter("model", Build.BOARD);
        request.appendParameter("wifiMacAddress", SystemInformation.getDeviceMacAddress(context));
        request.appendParameter("imei", SystemInformation.getDeviceInternationalMobileEquipmentIdentity(context));
        request.appendParameter("hasHceModule", SystemInformation.isHceAvailable(context));
        request.appendParameter("root", SystemInformation.checkDeviceIsRooted());
        request.appendParameter("pushEnabled", FcmRegisterHelper.pushEnabled(context));
    }

    private static String getApplicationStage() {
        // Fixed value, not derived from BuildConfig.BUILD_TYPE.
        return "production";
    }
}
