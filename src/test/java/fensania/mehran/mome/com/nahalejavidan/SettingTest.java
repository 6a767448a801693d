/*
 * Robolectric tests of the Setting screen: switching the default, khums and zakat reminders on and
 * off, picking Jalali dates in the picker dialog, and saving. After each save they check the
 * values written to the default preferences, the toast, and the exact wake-up alarm armed under
 * each request code. They also reopen the screen to check that switches, radio buttons, spinners
 * and enabled states come back as saved.
 */
package fensania.mehran.mome.com.nahalejavidan;

import static fensania.mehran.mome.com.nahalejavidan.TestSupport.alarm;
import static fensania.mehran.mome.com.nahalejavidan.TestSupport.idle;
import static fensania.mehran.mome.com.nahalejavidan.TestSupport.prefs;
import static fensania.mehran.mome.com.nahalejavidan.TestSupport.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.suke.widget.SwitchButton;

import fensania.mehran.mome.com.nahalejavidan.service.NotifiesReceiver;
import fensania.mehran.mome.com.nahalejavidan.service.NotiftZakati;
import fensania.mehran.mome.com.nahalejavidan.service.Notifykhomsi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /** Next Jalali year, so that the chosen dates lie ahead. */
    private final int year = JalaliCalendar.getJalaliDate(new Date()).getYear() + 1;

    private static Setting open() {
        return Robolectric.buildActivity(Setting.class).setup().get();
    }

    /**
     * The switch's change listener sets the enabled state of its date button; idling lets that
     * happen before views are read.
     */
    private static void flip(Setting setting, int switchId, boolean on) {
        ((SwitchButton) setting.findViewById(switchId)).setChecked(on);
        idle();
    }

    /**
     * A depth-first walk that collects NumberPickers in layout order, which gives year, month and
     * day as items 0, 1 and 2.
     */
    private static List<NumberPicker> pickers(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) pickers(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Presses the date button and returns the picker's year, month (1 to 12) and day pickers. */
    private static List<NumberPicker> openPicker(Setting setting, int buttonId) {
        setting.findViewById(buttonId).performClick();
        idle();
        // The dialog fragment is found by the tag it is shown under, and its window's views hold
        // the pickers.
        DialogFragment picker = (DialogFragment) setting.getFragmentManager().findFragmentByTag("Datepickerdialog");
        return pickers(picker.getDialog().getWindow().getDecorView(), new ArrayList<>());
    }

    /** Picks the Jalali date (month zero-based) with the button's picker and presses OK. */
    private static void pickDate(Setting setting, int buttonId, int year, int month, int day) {
        List<NumberPicker> pickers = openPicker(setting, buttonId);
        pickers.get(0).setValue(year);
        // The picker's months run from 1 to 12, so the zero-based month is shifted up by one.
        pickers.get(1).setValue(month + 1);
        pickers.get(2).setValue(day);
        DialogFragment picker = (DialogFragment) setting.getFragmentManager().findFragmentByTag("Datepickerdialog");
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Keeps the day's minutes and seconds, so on a local-midnight time from getTimeInMillis it
     * gives exactly that hour.
     */
    private static long at(long day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTimeInMillis();
    }

    private static void assertArmed(int requestCode, Class<?> receiver, long time) {
        ScheduledAlarm alarm = alarm(requestCode);
        assertEquals(receiver.getName(), target(alarm));
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        assertEquals(time, alarm.getTriggerAtMs());
    }

    @Test
    public void datePickerOpensOnTheReminderDateAndItsChoiceReachesSettingUnchanged() {
        Setting setting = open();
        flip(setting, R.id.yadavarikhomsi, true);
        JalaliCalendar.YearMonthDate today = JalaliCalendar.getJalaliDate(new Date());
        List<NumberPicker> pickers = openPicker(setting, R.id.calkhomsi);
        // Before any choice, the picker opens on today's Jalali date.
        assertEquals(today.getYear(), pickers.get(0).getValue());
        assertEquals(today.getMonth() + 1, pickers.get(1).getValue());
        assertEquals(today.getDate(), pickers.get(2).getValue());

        // Every Esfand has at least 29 days, so 29 Esfand is valid in whichever year comes next.
        pickDate(setting, R.id.calkhomsi, year, 11, 29);
        pickers = openPicker(setting, R.id.calkhomsi);
        assertEquals(year, pickers.get(0).getValue());
        assertEquals(12, pickers.get(1).getValue());
        assertEquals(29, pickers.get(2).getValue());
        setting.findViewById(R.id.btnsave).performClick();
        // khomsiDateTime holds the chosen day's local midnight, with no hour applied.
        assertEquals(new JalaliCalendar(year, 11, 29).getTimeInMillis(), prefs().getLong("khomsiDateTime", 0));
    }

    @Test
    public void defaultReminderSavesItsPreferencesAndArmsTheAlarmThenSwitchesOff() {
        Setting setting = open();
        // At first calbutton3 is enabled and calbutton2 is not; choosing radiohaftegi swaps them.
        assertTrue(setting.findViewById(R.id.calbutton3).isEnabled());
        assertFalse(setting.findViewById(R.id.calbutton2).isEnabled());
        setting.findViewById(R.id.radiohaftegi).performClick();
        assertTrue(setting.findViewById(R.id.calbutton2).isEnabled());
        assertFalse(setting.findViewById(R.id.calbutton3).isEnabled());
        ((Spinner) setting.findViewById(R.id.spinnerweekly)).setSelection(11);
        pickDate(setting, R.id.calbutton2, year, 1, 10);
        setting.findViewById(R.id.btnsave).performClick();

        // A weekly save stores the picked day's midnight, the alarm at 10:00 that day, and that
        // day's weekday as WeeklySadagheh, with DailySadagheh set to -1.
        long date = new JalaliCalendar(year, 1, 10).getTimeInMillis();
        SharedPreferences prefs = prefs();
        assertTrue(prefs.getBoolean("switch", false));
        assertTrue(prefs.getBoolean("recieve", false));
        assertEquals(1, prefs.getInt("radiogroup", -1));
        assertEquals(11, prefs.getInt("spinner", -1));
        assertEquals("10:00", prefs.getString("KeyHour", ""));
        assertEquals(new JalaliCalendar(year, 1, 10).get(Calendar.DAY_OF_WEEK), prefs.getInt("WeeklySadagheh", 0));
        assertEquals(-1, prefs.getInt("DailySadagheh", 0));
        assertEquals(11, prefs.getInt("hour", 0));
        assertEquals(date, prefs.getLong("defaultDateTime", 0));
        assertEquals(at(date, 10), prefs.getLong("alarmDefaultDateTime", 0));
        assertEquals("تنظیمات هفتگی ذخیره شد! ", ShadowToast.getTextOfLatestToast());
        assertArmed(1366, NotifiesReceiver.class, at(date, 10));

        // Switching the default reminder off disables its date button at once. Saving then writes
        // both flags as false, and a new Setting shows the switch off with radiohaftegi and
        // calbutton3 disabled.
        flip(setting, R.id.yadavarifaal, false);
        assertFalse(setting.findViewById(R.id.calbutton2).isEnabled());
        setting.findViewById(R.id.btnsave).performClick();
        assertFalse(prefs.getBoolean("switch", true));
        assertFalse(prefs.getBoolean("recieve", true));
        Setting again = open();
        assertFalse(((SwitchButton) again.findViewById(R.id.yadavarifaal)).isChecked());
        assertFalse(again.findViewById(R.id.radiohaftegi).isEnabled());
        assertFalse(again.findViewById(R.id.calbutton3).isEnabled());
    }

    /**
     * Switches the yearly reminder on, picks Mehr 5 next year and saves: the day and the notice 20
     * days before it are stored at 22:00 and armed. Then switches it off and saves again. Returns the
     * toast of the first save.
     */
    private String saveYearly(int switchId, int buttonId, String name, int requestCode, Class<?> receiver) {
        Setting setting = open();
        flip(setting, switchId, true);
        assertTrue(setting.findViewById(buttonId).isEnabled());
        // Mehr 5 is chosen; its notice falls on Shahrivar 16, because 15 days finish the 31-day
        // Shahrivar and 5 more reach Mehr 5.
        pickDate(setting, buttonId, year, 6, 5);
        setting.findViewById(R.id.btnsave).performClick();

        long day = at(new JalaliCalendar(year, 6, 5).getTimeInMillis(), 22);
        long notice = at(new JalaliCalendar(year, 5, 16).getTimeInMillis(), 22);
        SharedPreferences prefs = prefs();
        assertEquals(day, prefs.getLong("alarm" + name + "DateTime", 0));
        assertEquals(notice, prefs.getLong("alarm20DayRemain" + name + "DateTime", 0));
        // The month-day pairs are also stored as text with zero-based months, 6-5 and 5-16.
        assertEquals("6-5", prefs.getString(name + "DateTime", ""));
        assertEquals("5-16", prefs.getString("20Day" + name + "DateTime", ""));
        assertArmed(requestCode, receiver, day);
        // The notice alarm uses the next request code and the same receiver.
        assertArmed(requestCode + 1, receiver, notice);
        // Read before the second save, so the result is the first save's toast.
        String toast = ShadowToast.getTextOfLatestToast();

        flip(setting, switchId, false);
        setting.findViewById(R.id.btnsave).performClick();
        return toast;
    }

    @Test
    public void khumsReminderStoresTheDateAndItsNoticeAndArmsBothAlarmsThenSwitchesOff() {
        saveYearly(R.id.yadavarikhomsi, R.id.calkhomsi, "Khomsi", 1369, Notifykhomsi.class);
        // Switching off and saving clears both the switch flag and recievekhomsi.
        assertFalse(prefs().getBoolean("switchkhomsi", true));
        assertFalse(prefs().getBoolean("recievekhomsi", true));
    }

    @Test
    public void zakatReminderStoresTheDateAndItsNoticeAndArmsBothAlarmsThenSwitchesOff() {
        assertEquals("سال زکات ذخیره شد!", saveYearly(R.id.yadavarizakat, R.id.calzakat, "Zakati", 1367, NotiftZakati.class));
        assertFalse(prefs().getBoolean("switchzakati", true));
        assertFalse(prefs().getBoolean("recievezaakti", true));
    }

    @Test
    public void reopenedSettingsShowWhatWasSaved() {
        Setting setting = open();
        // Monthly with spinner position 5, plus zakat on, must all come back in a new Setting:
        // monthly checked, position 5, calbutton enabled, calbutton3 and spinnerdaily disabled,
        // and only the zakat date button enabled.
        setting.findViewById(R.id.radiomonthly).performClick();
        ((Spinner) setting.findViewById(R.id.spinnermonthly)).setSelection(5);
        flip(setting, R.id.yadavarizakat, true);
        setting.findViewById(R.id.btnsave).performClick();

        Setting again = open();
        assertTrue(((SwitchButton) again.findViewById(R.id.yadavarifaal)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.radiomonthly)).isChecked());
        assertEquals(5, ((Spinner) again.findViewById(R.id.spinnermonthly)).getSelectedItemPosition());
        assertTrue(again.findViewById(R.id.calbutton).isEnabled());
        assertFalse(again.findViewById(R.id.calbutton3).isEnabled());
        assertFalse(again.findViewById(R.id.spinnerdaily).isEnabled());
        assertTrue(((SwitchButton) again.findViewById(R.id.yadavarizakat)).isChecked());
        assertTrue(again.findViewById(R.id.calzakat).isEnabled());
        assertFalse(((SwitchButton) again.findViewById(R.id.yadavarikhomsi)).isChecked());
        assertFalse(again.findViewById(R.id.calkhomsi).isEnabled());
    }

    @Test
    public void helpOpensAndClosesAndBackFinishes() {
        Setting setting = open();
        // The help button shows a CustomDialog whose close button dismisses it, and back then
        // finishes the screen.
        setting.findViewById(R.id.btnhelppp).performClick();
        CustomDialog help = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.btnclose).performClick();
        assertFalse(help.isShowing());
        setting.findViewById(R.id.btnsettingsback).performClick();
        assertTrue(setting.isFinishing());
    }
}
