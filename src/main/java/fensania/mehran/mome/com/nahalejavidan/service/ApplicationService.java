/*
 * Schedules and delivers the app's reminder notifications. setAlarmManager reads the stored
 * reminder times and switches from the default shared preferences. It pushes each enabled time
 * forward until it lies in the future, writes it back and sets one exact wake-up alarm per
 * reminder, and it cancels the alarms of disabled reminders. It also keeps an hourly repeating
 * alarm that runs it again. The notifying receivers call showNotification, and showNotification
 * ends by calling setAlarmManager, so each delivery reschedules all alarms from the stored times.
 */
package fensania.mehran.mome.com.nahalejavidan.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fensania.mehran.mome.com.nahalejavidan.JalaliCalendar;
import fensania.mehran.mome.com.nahalejavidan.MainActivity;
import fensania.mehran.mome.com.nahalejavidan.R;

public class ApplicationService extends Service {

    /**
     * Weak, so the static handle does not keep a destroyed service in memory; it is replaced on
     * each start.
     */
    private static WeakReference<ApplicationService> instance;

    /**
     * Receiver registered at runtime for the actions built in onStartCommand; null until the first
     * start.
     */
    private NotifiesReceiver mNotifiesReceiver;

    /**
     * Returns the last started service, or null if none has started or it has been garbage
     * collected.
     */
    @Nullable
    public static ApplicationService getInstance() {
        return instance == null ? null : instance.get();
    }

    /**
     * Start-only service: binding is not supported.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = new WeakReference<>(this);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        mIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        mIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        mIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // TIME_TICK arrives every minute, so while the service lives the registered receiver
        // reschedules that often. Its intents carry no type extra, so showNotification posts
        // nothing for them.
        mIntentFilter.addAction(Intent.ACTION_TIME_TICK);

        // Registered once per service, however often it is started.
        if (mNotifiesReceiver == null) {
            mNotifiesReceiver = new NotifiesReceiver();
            registerReceiver(mNotifiesReceiver, mIntentFilter);
        }

        Context context = this.getApplicationContext();
        setAlarmManager(context);
        // START_STICKY has the system recreate the service after it is killed, which registers the
        // receiver again and reschedules.
        return START_STICKY;
    }

    /**
     * Static so receivers can call it without the service. Each alarm reuses a fixed request code,
     * so calling this again replaces earlier alarms rather than adding more.
     */
    public static void setAlarmManager(Context context) {

        SharedPreferences shpref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shpref.edit();

        // -1 marks a time that was never stored.
        long DefaultTime = shpref.getLong("alarmDefaultDateTime", -1);
        long ZakatiTime = shpref.getLong("alarmZakatiDateTime", -1);
        long ZakatRemainTime = shpref.getLong("alarm20DayRemainZakatiDateTime" , -1);
        long KhomsiTime = shpref.getLong("alarmKhomsiDateTime", -1);
        long KhomsiRemainTime = shpref.getLong("alarm20DayRemainKhomsiDateTime" ,-1);
        // The default reminder is on unless switched off; the other two are off unless their
        // switches are set.
        boolean isDefaultOn = shpref.getBoolean("switch", true);
        boolean isKhomsiOn = shpref.getBoolean("switchkhomsi", false);
        boolean isZakatOn = shpref.getBoolean("switchzakati", false);
        // Selects how the default reminder repeats: 0 adds one day, 1 adds seven days, 2 adds one
        // Jalali month, and any other value adds one day.
        int type = shpref.getInt("radiogroup", -1);

        Intent myIntent = new Intent(context, NotifiesReceiver.class);
        if (isDefaultOn){
            // With no stored time the first reminder is today at 08:00:00; the milliseconds keep
            // their current value.
            if (DefaultTime == -1) {
                Calendar tmp = Calendar.getInstance();
                tmp.set(Calendar.HOUR_OF_DAY, 8);
                tmp.set(Calendar.MINUTE, 0);
                tmp.set(Calendar.SECOND, 0);
                DefaultTime = tmp.getTimeInMillis();
            }
            myIntent.putExtra("type", "DailySadagheh");
            Calendar mDefaultCalendar = Calendar.getInstance();
            mDefaultCalendar.setTimeInMillis(DefaultTime);
            // Advance the reminder until it lies in the future
            while (System.currentTimeMillis() >= mDefaultCalendar.getTimeInMillis()) {
                JalaliCalendar.YearMonthDate tmpJalali = JalaliCalendar.getJalaliDate(new Date(mDefaultCalendar.getTimeInMillis()));
                JalaliCalendar cal = new JalaliCalendar(tmpJalali.getYear(), tmpJalali.getMonth(), tmpJalali.getDate());
                // Example: stored 08:00 today, now 09:15, type 0: one pass gives 08:00 tomorrow,
                // and type 1 gives 08:00 seven days on. A time many periods old takes one pass per
                // period.
                if (type == 0) {
                    mDefaultCalendar.add(Calendar.DATE, 1);
                } else if (type == 1) {
                    mDefaultCalendar.add(Calendar.DATE, 7);
                } else if (type == 2) {
                    // Month steps follow Jalali month lengths; setDate then copies the new date
                    // back while keeping the time of day.
                    cal.add(Calendar.MONTH, 1);
                    setDate(mDefaultCalendar, cal);
                } else {
                    mDefaultCalendar.add(Calendar.DATE, 1);
                }
            }
            // Saving the advanced time lets the next run start from it instead of stepping again
            // from the old value.
            editor.putLong("alarmDefaultDateTime", mDefaultCalendar.getTimeInMillis()).apply();
            setAlarm(context, myIntent, mDefaultCalendar, 1366);
            Log.d("@Service-Default", DefaultTime + "," + mDefaultCalendar.getTimeInMillis());
        }
        else{
            // The intent here has no extra, but PendingIntent matching ignores extras, so the
            // alarm set under 1366 is still found.
            cancelAlarm(context, myIntent, 1366);
        }

        // Needs a positive stored time; with the switch off or no time, both zakat alarms are
        // cancelled.
        if (isZakatOn && ZakatiTime > 0) {
            myIntent = new Intent(context, NotiftZakati.class);
            myIntent.putExtra("type", "ZakatiDateTime");
            Calendar mCalendar;
            mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(ZakatiTime);
            // Each pass adds one Jalali year to the date and keeps the time of day.
            while (System.currentTimeMillis() >= mCalendar.getTimeInMillis()) {
                JalaliCalendar.YearMonthDate tmpJalali = JalaliCalendar.getJalaliDate(new Date(mCalendar.getTimeInMillis()));
                JalaliCalendar cal = new JalaliCalendar(tmpJalali.getYear(), tmpJalali.getMonth(), tmpJalali.getDate());
                cal.add(Calendar.YEAR, 1);
                setDate(mCalendar, cal);
            }
            editor.putLong("alarmZakatiDateTime", mCalendar.getTimeInMillis()).apply();
            setAlarm(context, myIntent, mCalendar, 1367);
            Log.d("@Service-Zakati", ZakatiTime + "," + mCalendar.getTimeInMillis());

            // Scheduled under request code 1368, so this is a separate alarm from the one under
            // 1367 even though the same intent object is reused.
            myIntent.putExtra("type", "20DayZakatiDateTime");
            mCalendar.setTimeInMillis(ZakatRemainTime);
            while (System.currentTimeMillis() > mCalendar.getTimeInMillis()) {
                JalaliCalendar.YearMonthDate tmpJalali = JalaliCalendar.getJalaliDate(new Date(mCalendar.getTimeInMillis()));
                JalaliCalendar cal = new JalaliCalendar(tmpJalali.getYear(), tmpJalali.getMonth(), tmpJalali.getDate());
                cal.add(Calendar.YEAR, 1);
                setDate(mCalendar, cal);
            }
            editor.putLong("alarm20DayRemainZakatiDateTime", mCalendar.getTimeInMillis()).apply();
            setAlarm(context, myIntent, mCalendar, 1368);
            Log.d("@Service-Zakati", "20K:" + ZakatRemainTime + "," + mCalendar.getTimeInMillis());
        }
        else {
            myIntent = new Intent(context, NotiftZakati.class);
            cancelAlarm(context, myIntent, 1367);
            cancelAlarm(context, myIntent, 1368);
        }

        // Same steps as the zakat block, using the Notifykhomsi receiver and request codes 1369
        // and 1370.
        if (isKhomsiOn && KhomsiTime > 0) {
            myIntent = new Intent(context, Notifykhomsi.class);
            myIntent.putExtra("type", "KhomsiDateTime");
            Calendar mCalendar;
            mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(KhomsiTime);
            while (System.currentTimeMillis() > mCalendar.getTimeInMillis()) {
                JalaliCalendar.YearMonthDate tmpJalali = JalaliCalendar.getJalaliDate(new Date(mCalendar.getTimeInMillis()));
                JalaliCalendar cal = new JalaliCalendar(tmpJalali.getYear(), tmpJalali.getMonth(), tmpJalali.getDate());
                cal.add(Calendar.YEAR, 1);
                setDate(mCalendar, cal);
            }
            Log.d("@Service-Khomsi", KhomsiTime + "," + mCalendar.getTimeInMillis());
            editor.putLong("alarmKhomsiDateTime", mCalendar.getTimeInMillis()).apply();
            setAlarm(context, myIntent, mCalendar, 1369);

            myIntent.putExtra("type", "20DayKhomsiDateTime");
            mCalendar.setTimeInMillis(KhomsiRemainTime);
            while (System.currentTimeMillis() >= mCalendar.getTimeInMillis()) {
                JalaliCalendar.YearMonthDate tmpJalali = JalaliCalendar.getJalaliDate(new Date(mCalendar.getTimeInMillis()));
                JalaliCalendar cal = new JalaliCalendar(tmpJalali.getYear(), tmpJalali.getMonth(), tmpJalali.getDate());
                cal.add(Calendar.YEAR, 1);
                setDate(mCalendar, cal);
            }
            editor.putLong("alarm20DayRemainKhomsiDateTime", mCalendar.getTimeInMillis()).apply();
            setAlarm(context, myIntent, mCalendar, 1370);
            Log.d("@Service-Khomsi", "20K:" + KhomsiRemainTime + "," + mCalendar.getTimeInMillis());
        }
        else {
            myIntent = new Intent(context, Notifykhomsi.class);
            cancelAlarm(context, myIntent, 1369);
            cancelAlarm(context, myIntent, 1370);
        }


        // First run is at half past the next hour, then every hour. At 14:10 or at 14:40 the first
        // run is 15:30. Reusing request code 2000 replaces the earlier repeating alarm.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MINUTE,30);
        cal.set(Calendar.SECOND,0);
        cal.add(Calendar.HOUR_OF_DAY, 1);
        Intent intent = new Intent(context, RepeatNotifyReceiver.class);
        final AlarmManager amm = (AlarmManager) (context.getSystemService(Context.ALARM_SERVICE));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,2000 ,intent, 0);
        amm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

    /**
     * Moves the calendar to the date of cal, keeping its time of day.
     */
    private static void setDate(Calendar calendar, JalaliCalendar cal) {
        Calendar date = Calendar.getInstance();
        // cal.getTime() gives the instant of the Jalali date; its year, month and day are read
        // back through a default Calendar.
        date.setTime(cal.getTime());
        calendar.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
    }

    /**
     * Sets one RTC_WAKEUP alarm at the calendar's time. From API 19 set() may be deferred, so
     * setExact is used there.
     */
    private static void setAlarm(Context context, Intent myIntent, Calendar mCalendar, int rqID) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, rqID, myIntent, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Cancels both the alarm and the PendingIntent itself, so a later getBroadcast with flags 0
     * creates a fresh one.
     */
    private static void cancelAlarm(Context context, Intent myIntent, int rqID) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = PendingIntent.getBroadcast(context, rqID, myIntent, 0);
        am.cancel(pi);
        pi.cancel();
    }

    /**
     * Maps the type extra to a title and notification id and posts it. It then reschedules all
     * alarms, even for a null intent or an unknown type. The two khoms types share id 600 and the
     * two zakat types share 700, so a newer notification replaces an older one in the same group.
     */
    public static void showNotification(Context context, Intent mIntent) {
        if (mIntent != null) {
            if (mIntent.hasExtra("type")) {
                String type = mIntent.getStringExtra("type");
                if (type.equals("DailySadagheh"))
                    notifySadagheh(context,"\u0635\u062f\u0642\u0647", 500);
                else if (type.equals("KhomsiDateTime"))
                    notifySadagheh(context,"\u0633\u0627\u0644 \u062e\u0645\u0633\u06cc", 600);
                else if (type.equals("20DayKhomsiDateTime"))
                    notifySadagheh(context,"20 \u0631\u0648\u0632 \u0645\u0627\u0646\u062f\u0647 \u062a\u0627 \u0633\u0627\u0644 \u062e\u0645\u0633\u06cc", 600);
                else if (type.equals("ZakatiDateTime"))
                    notifySadagheh(context,"\u0633\u0627\u0644 \u0632\u06a9\u0627\u062a\u06cc", 700);
                else if (type.equals("20DayZakatiDateTime"))
                    notifySadagheh(context,"20 \u0631\u0648\u0632 \u0645\u0627\u0646\u062f\u0647 \u062a\u0627 \u0633\u0627\u0644 \u0632\u06a9\u0627\u062a\u06cc", 700);
                Log.d("@Service", type);
            }

        }
        Log.d("@Service", new SimpleDateFormat("HH:mm:ss").format(new Date()));
        setAlarmManager(context); // RESET ALARM
    }

    /**
     * Posts a notification that opens MainActivity when tapped and is removed on tap. Posting
     * again with the same id replaces it.
     */
    private static void notifySadagheh(Context context, String title, int id) {
        Intent mIntent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("test", "test");
        mIntent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, which is updated each time.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Resources res = context.getResources();
        // Uses the default alarm sound rather than the notification sound.
        Uri path = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        Notification n = new NotificationCompat.Builder(context)
                .setContentIntent(pIntent)
                .setSmallIcon(R.mipmap.notifimg)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.notifimg))
                .setTicker("")
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(path)
                .setContentTitle(title)
                .setContentText("")
                .build();
        // Lights and vibration are set on the built Notification: the LED is on 800 ms and off
        // 1000 ms.
        n.flags |= Notification.FLAG_SHOW_LIGHTS;
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        n.defaults |= Notification.DEFAULT_VIBRATE;
        n.ledARGB = 0xFFffa500; // Orange color light
        n.ledOnMS = 800;
        n.ledOffMS = 1000;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, n);
    }
}
