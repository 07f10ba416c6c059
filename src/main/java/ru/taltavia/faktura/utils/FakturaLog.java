/*
 * Passes an error message and its throwable to Android's Log.e.
 */
package ru.taltavia.faktura.utils;

import android.util.Log;

public class FakturaLog {
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
