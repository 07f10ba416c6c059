package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics, which no registry here serves: exceptions go to the Android log.
 */
public class FirebaseCrashlytics {
    public static FirebaseCrashlytics getInstance() {
        // A new object each call, unlike Firebase's single shared instance.
        return new FirebaseCrashlytics();
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "recorded exception", throwable);
    }
}
