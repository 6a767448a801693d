/*
 * Posts a notification each time an intent reaches this IntentService, whose worker thread handles
 * intents one at a time. The title comes from the "salkhomsi" preference, and a fixed value is
 * then written back under that key, so only the first run shows the built-in default. Tapping the
 * notification opens MainActivity and dismisses it; it also uses the default alarm sound,
 * vibration and an LED pattern.
 */
package fensania.mehran.mome.com.nahalejavidan;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.NotificationCompat;
import android.widget.Toast;

public class PushNotificationKhomsi extends IntentService {
    /**
     * Fixed ID 2 differs from IDs 1 and 3 in the sibling services, so each kind keeps its own slot
     * and a repeat replaces the earlier one instead of stacking.
     */
    private static int NOTIFICATION_ID = 2;
    private NotificationManager notificationManager;
    Notification notification;
    private PendingIntent pendingIntent;
    SharedPreferences shpref;
    SharedPreferences.Editor editor;


    public PushNotificationKhomsi() {
        super("PushNotificationKhomsi");

    }

    public PushNotificationKhomsi(String name){
        super(name);
    }



    @Override
    protected void onHandleIntent(Intent intent) {
        Context ctx = getApplicationContext();
        Toast.makeText(ctx, "notify", Toast.LENGTH_SHORT).show();

        notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        shpref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = shpref.edit();
        editor.apply();
        Intent mIntent = new Intent(this, MainActivity.class);


        Bundle bundle = new Bundle();

        bundle.putString("test","test");

        mIntent.putExtras(bundle);

        // Request code 0 with FLAG_UPDATE_CURRENT: the sibling services build the same
        // MainActivity intent with code 0, so all of them share one PendingIntent, and each call
        // refreshes its extras.
        pendingIntent = PendingIntent.getActivity(ctx, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);



        Resources res = this.getResources();
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

        notification = new NotificationCompat.Builder(this)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.notifimg)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.notifimg))
                .setTicker("")
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(soundUri)
                .setContentTitle(shpref.getString("salkhomsi","بیست روز مانده تا سال خمسی"))
                .setContentText("")
                .build();
        // This runs after build(), so the notification being posted keeps the previous or default
        // title; the stored value is shown from the next run on.
        editor.putString("salkhomsi","سال خمسی").apply();
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // The LED shows this opaque ARGB colour, 800 ms on and 1000 ms off, a 1.8 second cycle; it
        // is enabled by FLAG_SHOW_LIGHTS above.
        notification.ledARGB = 0xFFFFA500;
        notification.ledOnMS = 800;
        notification.ledOffMS = 1000;

        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

}
