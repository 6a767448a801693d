/*
 * IntentService started by NotifyService when the "recieve" preference is on. It posts a
 * notification with a fixed title and reads no preferences, so every run looks the same. Tapping
 * the notification opens MainActivity and dismisses it; it also plays the default alarm sound,
 * vibrates and blinks the LED.
 */
package fensania.mehran.mome.com.nahalejavidan;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.widget.Toast;

public class Pushnotificationlol extends IntentService {
    /**
     * Fixed ID 1 differs from IDs 2 and 3 in the sibling services, so a repeat replaces this
     * service's previous notification instead of adding another.
     */
    private static int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;
    Notification notification;
    private PendingIntent pendingIntent;

    public Pushnotificationlol() {
        super("Pushnotificationlol");

    }

    public Pushnotificationlol(String name){
        super(name);
    }



    @Override
    protected void onHandleIntent(Intent intent) {
        Context ctx = getApplicationContext();
        Toast.makeText(ctx, "notify", Toast.LENGTH_SHORT).show();

        notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent mIntent = new Intent(this, MainActivity.class);


        Bundle bundle = new Bundle();

        bundle.putString("test","test");

        mIntent.putExtras(bundle);

        // Request code 0 and the same MainActivity intent are also used by the sibling services,
        // so with FLAG_UPDATE_CURRENT they share a single PendingIntent.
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
                .setContentTitle("صدقه")
                .setContentText("")
                .build();

        // These flags add to the builder's auto-cancel; FLAG_SHOW_LIGHTS is what lets the LED
        // fields below take effect.
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.ledARGB = 0xFFFFA500;
        // The LED is on for 800 ms and off for 1000 ms, giving a 1.8 second blink cycle.
        notification.ledOnMS = 800;
        notification.ledOffMS = 1000;

        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

}
