/*
 * Robolectric tests of reminder scheduling. ApplicationService.setAlarmManager reads the switches
 * and stored times from the default preferences, moves past times forward, and arms exact wake-up
 * alarms under request codes 1366 to 1370, plus a repeating one under 2000. Other tests fire those
 * alarms through the shadow AlarmManager, or send broadcasts to the receivers directly, and read
 * the posted notifications' titles by id. The last two tests call the notification services'
 * onHandleIntent directly.
 */
package fensania.mehran.mome.com.nahalejavidan;

import static fensania.mehran.mome.com.nahalejavidan.TestSupport.alarm;
import static fensania.mehran.mome.com.nahalejavidan.TestSupport.context;
import static fensania.mehran.mome.com.nahalejavidan.TestSupport.idle;
import static fensania.mehran.mome.com.nahalejavidan.TestSupport.prefs;
import static fensania.mehran.mome.com.nahalejavidan.TestSupport.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import fensania.mehran.mome.com.nahalejavidan.service.ApplicationService;
import fensania.mehran.mome.com.nahalejavidan.service.NotifiesReceiver;
import fensania.mehran.mome.com.nahalejavidan.service.NotiftZakati;
import fensania.mehran.mome.com.nahalejavidan.service.Notifykhomsi;
import fensania.mehran.mome.com.nahalejavidan.service.RepeatNotifyReceiver;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private static final long DAY = 86400000L;

    /**
     * Local millis for a Jalali date, yearsAgo years before the current Jalali year, at the given
     * hour. Minutes stay at zero because getTimeInMillis gives local midnight. For example
     * jalali(3, 6, 5, 22) is 5 Mehr three years ago at 22:00.
     */
    private static long jalali(int yearsAgo, int month, int day, int hour) {
        int year = JalaliCalendar.getJalaliDate(new Date()).getYear() - yearsAgo;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(new JalaliCalendar(year, month, day).getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTimeInMillis();
    }

    /** Every reminder switched on, each due some days from now. */
    private static void allOn() {
        long soon = System.currentTimeMillis() + 3 * DAY;
        prefs().edit().putBoolean("switch", true).putInt("radiogroup", 0).putLong("alarmDefaultDateTime", soon)
                .putBoolean("switchzakati", true).putLong("alarmZakatiDateTime", soon).putLong("alarm20DayRemainZakatiDateTime", soon)
                .putBoolean("switchkhomsi", true).putLong("alarmKhomsiDateTime", soon).putLong("alarm20DayRemainKhomsiDateTime", soon)
                .commit();
        // commit is synchronous, so setAlarmManager sees the values just written.
        ApplicationService.setAlarmManager(context());
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static CharSequence title(int id) {
        Notification notification = notifications().getNotification(id);
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TITLE);
    }

    /**
     * Delivers the broadcast of the alarm under this request code and lets its work finish before
     * the caller checks notifications.
     */
    private static void fire(int requestCode) {
        AlarmManager manager = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        shadowOf(manager).fireAlarm(alarm(requestCode));
        idle();
    }

    /**
     * Fires the yearly reminder's 20-day alarm, then sends the year's own type; both post under one
     * id. Robolectric keeps the very Intent that a PendingIntent was made from, and the app goes on
     * to change that Intent's type for the 20-day notice, so the year's own type is broadcast here.
     */
    private static void assertYearlyNotifies(int noticeCode, Class<?> receiver, String type, int id, String yearTitle) {
        fire(noticeCode);
        assertEquals("20 \u0631\u0648\u0632 \u0645\u0627\u0646\u062f\u0647 \u062a\u0627 " + yearTitle, title(id));
        assertEquals(receiver.getName(), target(alarm(noticeCode)));
        context().sendBroadcast(new Intent(context(), receiver).putExtra("type", type));
        idle();
        assertEquals(yearTitle, title(id));
    }

    /** The stored time is ahead of now, keeps its Jalali month and day and its hour, is armed, and was rolled no further than one step. */
    private static void assertRolled(String key, int requestCode, String monthDay, int hour, long step) {
        // A missing key reads as 0, which fails the first assertion.
        long time = prefs().getLong(key, 0);
        long now = System.currentTimeMillis();
        assertTrue(key, time > now && time - step <= now);
        JalaliCalendar.YearMonthDate date = JalaliCalendar.getJalaliDate(new Date(time));
        // A value with a dash, such as 6-5, compares the zero-based month and the day; one without
        // compares only the day.
        assertEquals(key, monthDay, monthDay.contains("-") ? date.getMonth() + "-" + date.getDate() : "" + date.getDate());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        assertEquals(key, hour, calendar.get(Calendar.HOUR_OF_DAY));
        // Minutes must be 0, so the time of day is kept and not taken from the current time.
        assertEquals(key, 0, calendar.get(Calendar.MINUTE));
        ScheduledAlarm alarm = alarm(requestCode);
        assertEquals(time, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
    }

    @Test
    public void serviceRegistersTheTimeReceiverArmsTheAlarmsAndIsSticky() {
        // Only created, not started; onStartCommand is called directly to read its return value.
        ApplicationService service = Robolectric.buildService(ApplicationService.class).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
        // Creation records the running instance that getInstance returns.
        assertSame(service, ApplicationService.getInstance());

        IntentFilter filter = null;
        // Finds the NotifiesReceiver among receivers registered on the application and keeps its
        // filter; the next loop throws if none was found.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof NotifiesReceiver) filter = wrapper.getIntentFilter();
        }
        for (String action : new String[]{Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_SCREEN_ON, Intent.ACTION_TIME_TICK}) {
            assertTrue(action, filter.hasAction(action));
        }
        assertEquals(NotifiesReceiver.class.getName(), target(alarm(1366)));
        ScheduledAlarm repeat = alarm(2000);
        assertEquals(RepeatNotifyReceiver.class.getName(), target(repeat));
        // The 2000 alarm repeats hourly, and its first trigger falls on a half hour more than 29
        // minutes ahead.
        assertEquals(60 * 60 * 1000, repeat.getIntervalMs());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(repeat.getTriggerAtMs());
        assertEquals(30, first.get(Calendar.MINUTE));
        assertTrue(repeat.getTriggerAtMs() > System.currentTimeMillis() + 29 * 60 * 1000);
    }

    @Test
    public void remindersStoredLongAgoRollToTheirNextTimeKeepingTheTimeOfDay() {
        // Yearly times stored two and three years ago, each with a notice twenty days earlier: 16
        // Shahrivar to 5 Mehr is 15 days to the end of the 31-day Shahrivar plus 5, and 11 Bahman
        // to 1 Esfand is 19 plus 1.
        SharedPreferences.Editor editor = prefs().edit().putBoolean("switch", true)
                .putBoolean("switchzakati", true).putLong("alarmZakatiDateTime", jalali(3, 6, 5, 22))
                .putLong("alarm20DayRemainZakatiDateTime", jalali(3, 5, 16, 22))
                .putBoolean("switchkhomsi", true).putLong("alarmKhomsiDateTime", jalali(2, 11, 1, 22))
                .putLong("alarm20DayRemainKhomsiDateTime", jalali(2, 10, 11, 22));
        int[] types = {0, 1, 2};
        // radiogroup types 0, 1 and 2 are checked against steps of one day, one week and 31 days.
        long[] steps = {DAY, 7 * DAY, 31 * DAY};
        for (int i = 0; i < types.length; i++) {
            // The default time is set back to 5 Tir of last year at 08:00 on each pass, so each
            // type rolls from the same old start.
            editor.putInt("radiogroup", types[i]).putLong("alarmDefaultDateTime", jalali(1, 3, 5, 8)).commit();
            ApplicationService.setAlarmManager(context());
            long time = prefs().getLong("alarmDefaultDateTime", 0);
            // For types 0 and 1 the expected day is read from the rolled time itself, so only the
            // hour, the future time, the step and the alarm are tested; type 2 must keep day 5.
            String day = types[i] == 2 ? "5" : "" + JalaliCalendar.getJalaliDate(new Date(time)).getDate();
            assertRolled("alarmDefaultDateTime", 1366, day, 8, steps[i]);
        }
        // Yearly times may move by up to 366 days, the length of a leap year.
        assertRolled("alarmZakatiDateTime", 1367, "6-5", 22, 366 * DAY);
        assertRolled("alarm20DayRemainZakatiDateTime", 1368, "5-16", 22, 366 * DAY);
        assertRolled("alarmKhomsiDateTime", 1369, "11-1", 22, 366 * DAY);
        assertRolled("alarm20DayRemainKhomsiDateTime", 1370, "10-11", 22, 366 * DAY);
    }

    @Test
    public void switchedOffRemindersLeaveNoneOfTheirAlarmsArmed() {
        allOn();
        for (int code = 1366; code <= 1370; code++) assertNotNull(alarm(code));
        // With all three switches off and the alarms set again, all five codes are cancelled,
        // while the hourly 2000 alarm remains.
        prefs().edit().putBoolean("switch", false).putBoolean("switchzakati", false).putBoolean("switchkhomsi", false).commit();
        ApplicationService.setAlarmManager(context());
        for (int code = 1366; code <= 1370; code++) assertNull("alarm " + code, alarm(code));
        assertNotNull(alarm(2000));
    }

    @Test
    public void firedAlarmsNotifyByTypeAndReschedule() {
        // As on a new user's first launch: khums and zakat are off, so their alarms are cancelled.
        ApplicationService.setAlarmManager(context());
        allOn();
        // Firing the default alarm posts notification 500 with the app's small icon, starts
        // ApplicationService, and leaves the 1366 alarm armed again.
        fire(1366);
        assertEquals("\u0635\u062f\u0642\u0647", title(500));
        assertEquals(R.mipmap.notifimg, notifications().getNotification(500).getSmallIcon().getResId());
        assertEquals(ApplicationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(NotifiesReceiver.class.getName(), target(alarm(1366)));
        // The khums notice fires under 1370 and the zakat notice under 1368, one above each year's
        // own code.
        assertYearlyNotifies(1370, Notifykhomsi.class, "KhomsiDateTime", 600, "\u0633\u0627\u0644 \u062e\u0645\u0633\u06cc");
        assertYearlyNotifies(1368, NotiftZakati.class, "ZakatiDateTime", 700, "\u0633\u0627\u0644 \u0632\u06a9\u0627\u062a\u06cc");

        // Firing the hourly alarm after khums is switched off leaves no 1369 alarm, so it applies
        // the switches again.
        prefs().edit().putBoolean("switchkhomsi", false).commit();
        fire(2000);
        assertNull(alarm(1369));
    }

    @Test
    public void broadcastsWithoutAKnownTypePostNothingButReschedule() {
        allOn();
        prefs().edit().putBoolean("switchzakati", false).commit();
        // One broadcast has no type extra and the other an unknown type. Neither posts anything,
        // yet the zakat alarm is gone afterwards because its switch was turned off, so scheduling
        // still ran.
        context().sendBroadcast(new Intent(context(), NotifiesReceiver.class));
        context().sendBroadcast(new Intent(context(), NotiftZakati.class).putExtra("type", "Weekly"));
        idle();
        assertEquals(0, notifications().size());
        assertNull(alarm(1367));
    }

    @Test
    public void notifyServiceStartsTheSadagheNotificationOnlyWhenReceivingIsOn() {
        // With recieve on, the NotifyService broadcast starts Pushnotificationlol; its
        // onHandleIntent is called directly and posts under id 1.
        prefs().edit().putBoolean("recieve", true).commit();
        context().sendBroadcast(new Intent(context(), NotifyService.class));
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Pushnotificationlol.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(Pushnotificationlol.class, started).create().get().onHandleIntent(started);
        assertEquals("صدقه", title(1));

        // A removed key counts as off: the same broadcast then stops that service.
        prefs().edit().remove("recieve").commit();
        context().sendBroadcast(new Intent(context(), NotifyService.class));
        idle();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(Pushnotificationlol.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void khumsAndZakatServicesShowTheDefaultTitleFirstAndThenTheStoredOne() {
        // Each service posts its default title on the first call and the stored title on the next,
        // under id 2 for khums and id 3 for zakat.
        PushNotificationKhomsi khums = Robolectric.buildService(PushNotificationKhomsi.class).create().get();
        khums.onHandleIntent(new Intent());
        assertEquals("بیست روز مانده تا سال خمسی", title(2));
        khums.onHandleIntent(new Intent());
        assertEquals("سال خمسی", title(2));

        PushNotificationZakati zakat = Robolectric.buildService(PushNotificationZakati.class).create().get();
        zakat.onHandleIntent(new Intent());
        assertEquals("بیست روز مانده تا سال زکات", title(3));
        zakat.onHandleIntent(new Intent());
        assertEquals("سال زکات", title(3));
    }
}
