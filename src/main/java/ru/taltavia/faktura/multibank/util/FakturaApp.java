/*
 * The application class: after CoreApp stores the context, it keeps one Crashlytics instance in a
 * public static field and gives the build's bank flavor.
 */
package ru.taltavia.faktura.multibank.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ru.taltavia.faktura.multibank.BuildConfig;
import ru.taltavia.faktura.utils.CoreApp;

public class FakturaApp extends CoreApp {
    public static FirebaseCrashlytics crashlytics;

    @Override
    public void onCreate() {
        super.onCreate();
        crashlytics = FirebaseCrashlytics.getInstance();
    }

    public static String getApplicationCode() {
        return BuildConfig.FLAVOR_bank;
    }
}
