/*
 * Reads device identifiers and features from the Android framework. The serial and IMEI reads
 * check READ_PHONE_STATE first, and root is guessed from build tags and su binaries.
 */
package ru.taltavia.faktura.multibank.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

public class SystemInformation {
    public static String getBuildSerial(Context context) {
        // Build.getSerial throws SecurityException without READ_PHONE_STATE, so the deprecated
        // Build.SERIAL field is read instead.
        return PermissionUtils.permissionGranted(context, Manifest.permission.READ_PHONE_STATE) ? Build.getSerial() : Build.SERIAL;
    }

    public static String getDeviceAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceMacAddress(Context context) {
        return context.getSystemService(WifiManager.class).getConnectionInfo().getMacAddress();
    }

    public static String getDeviceInternationalMobileEquipmentIdentity(Context context) {
        // Gives null without the permission instead of calling getImei, which would throw
        // SecurityException.
        return PermissionUtils.permissionGranted(context, Manifest.permission.READ_PHONE_STATE)
                ? context.getSystemService(TelephonyManager.class).getImei() : null;
    }

    public static boolean isHceAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    public static boolean checkDeviceIsRooted() {
        // && binds tighter than ||, so a null TAGS skips only the test-keys check; the three su
        // paths are still checked.
        return Build.TAGS != null && Build.TAGS.contains("test-keys")
                || new File("/system/bin/su").exists() || new File("/system/xbin/su").exists() || new File("/sbin/su").exists();
    }
}
