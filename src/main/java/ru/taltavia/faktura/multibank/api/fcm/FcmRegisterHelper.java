/*
 * Reports whether the user lets this app show notifications, as NotificationManager says.
 */
package ru.taltavia.faktura.multibank.api.fcm;

import android.app.NotificationManager;
import android.content.Context;

public class FcmRegisterHelper {
    public static boolean pushEnabled(Context context) {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
