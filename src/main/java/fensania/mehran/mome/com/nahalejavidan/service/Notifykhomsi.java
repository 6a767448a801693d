/*
 * Receives the khoms alarms under request codes 1369 and 1370. It starts ApplicationService if
 * needed, then passes the intent to showNotification, which picks the title from the type extra
 * and reschedules all alarms.
 */
package fensania.mehran.mome.com.nahalejavidan.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.WakefulBroadcastReceiver;

import fensania.mehran.mome.com.nahalejavidan.Utils;

public class Notifykhomsi extends WakefulBroadcastReceiver{
    SharedPreferences shpref;
    SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Utils.isServiceRunning(context, ApplicationService.class))
            context.startService(new Intent(context, ApplicationService.class));

        ApplicationService.showNotification(context, intent);
    }
}
