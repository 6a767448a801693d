/*
 * Receives the default reminder alarm and the service's clock and screen broadcasts. It starts
 * ApplicationService if it is not running, then passes the intent to showNotification, which posts
 * the notification and reschedules.
 */
package fensania.mehran.mome.com.nahalejavidan.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import fensania.mehran.mome.com.nahalejavidan.Utils;

public class NotifiesReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Utils.isServiceRunning(context, ApplicationService.class)) {
            context.startService(new Intent(context, ApplicationService.class));
        }
        ApplicationService.showNotification(context, intent);
    }
}
