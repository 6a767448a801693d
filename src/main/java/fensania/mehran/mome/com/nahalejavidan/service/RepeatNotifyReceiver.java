/*
 * Target of the hourly repeating alarm: it only recomputes and resets every reminder alarm through
 * setAlarmManager, and posts no notification.
 */
package fensania.mehran.mome.com.nahalejavidan.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class RepeatNotifyReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ApplicationService.setAlarmManager(context);
    }

}
