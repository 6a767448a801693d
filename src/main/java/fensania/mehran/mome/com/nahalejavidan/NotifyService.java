/*
 * Broadcast receiver that, on every broadcast, reads the "recieve" boolean from the default shared
 * preferences and then starts or stops the Pushnotificationlol service. The preference is the only
 * state it reads, so the same broadcast can turn the service on or off depending on what was last
 * saved.
 */
package fensania.mehran.mome.com.nahalejavidan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.WakefulBroadcastReceiver;

public class NotifyService extends WakefulBroadcastReceiver {
    SharedPreferences shpref;
    SharedPreferences.Editor editor;

    public NotifyService () {
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        shpref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = shpref.edit();
        editor.apply();
        // The key spelling must match wherever the flag is written. A missing key reads as false,
        // which stops the service.
        boolean isReceiveOn = shpref.getBoolean("recieve", false);

        Intent service = new Intent(context, Pushnotificationlol.class);
        if (isReceiveOn) {
            context.startService(service);
        }
        else{
            context.stopService(service);
        }

    }
}
