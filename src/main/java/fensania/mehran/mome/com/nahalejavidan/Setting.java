/*
 * Settings screen for three reminders: a repeating default reminder (daily, weekly or monthly at a
 * chosen hour from a chosen start date) and two yearly-date reminders, khomsi and zakati, each
 * turned on by its own switch. onCreate finds the views, fills the hour spinners and restores
 * state from the default SharedPreferences before it attaches the listeners. Each date button
 * stores a route code in a static field and opens a Persian date picker, and onDateSet uses that
 * code to put the picked moment into the matching selected-date field. Apart from two strings
 * cleared when the default switch is turned off, nothing is written until Save. Save writes flags,
 * raw dates, alarm times and month-day strings for each reminder that is switched on, then asks
 * ApplicationService to set the alarms.
 */
package fensania.mehran.mome.com.nahalejavidan;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fensania.mehran.mome.com.nahalejavidan.service.ApplicationService;

public class Setting extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    private PersianCalendar persianCalendar;
    /**
     * Hour of the default reminder, kept as spinner position minus one. All three spinners share
     * it, and the spinner listeners, the restore step and the save step all write it.
     */
    int mHour = 8, mMinute = 0;
    /**
     * Index 0 is a label, not a time. Every index i above 0 shows hour i-1, so index 9 is "08:00".
     */
    String[] times24;
    ImageView save, datelistenMonthly, datelistenWeekly, datelistenDaily, back, datelistenkhomsi, datelistenzakat;
    RelativeLayout help, rltopsetting;
    SharedPreferences.Editor editor;
    /**
     * Repeat intervals in seconds, static so they are shared class-wide and outlive this instance.
     * 86400 is one day, 604800 is 7 × 86400, and 86400 * 30 is thirty days. onDateSet sets
     * reptimeKhomsi to 1728000, which is 20 × 86400.
     */
    static long reptime, reptimeKhomsi, reptimeZakat;
    int year, day, month, yearkhomsi, dayKhomsi, monthKhomsi, yearzakat, dayZakat, monthzakat;
    int dayoftheweek = -1;
    SharedPreferences shpref;
    RadioButton monthly, weekly, daily;
    RadioGroup radioGroup;
    Spinner spindaily, spinweekly, spinmonthly;
    SwitchButton aSwitch, aSwitchKhomsi, aSwitchZakat;
    String time;
    // 1: default reminder, 2: khomsi, 3: zakati
    static int yadavariMamooliKhomsiZakati = 0;
    String seldate;
    boolean khomsi = false, zakati = false;

    /**
     * Picked moments in epoch millis, one per reminder. The daily, weekly and monthly modes all
     * share defaultSelectedDate.
     */
    private long khomsiSelectedDate;
    private long zakatiSelectedDate;
    private long defaultSelectedDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Seeds every date with now. initSaveData replaces these with the saved values, and its
        // defaults are also the current time.
        zakatiSelectedDate = khomsiSelectedDate = defaultSelectedDate = Calendar.getInstance().getTimeInMillis();
        // init must run first, since initSaveData reads shpref, persianCalendar and the views.
        // initEvents runs after initSaveData, so the setChecked calls made while restoring never
        // reach the listeners. That is why initSaveData sets the enabled states itself.
        init();
        initSpinners();
        initSaveData();
        initEvents();
        save.setOnClickListener(view -> saveData());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rltopsetting.setVisibility(View.VISIBLE);
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar.
            // rltopsetting is made visible only in this case.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            changeStatusBarColor();
        }
        back.setOnClickListener(view -> finish());
    }

    /**
     * Restores the screen from preferences. When nothing is saved, the default reminder is on and
     * daily, and khomsi and zakati are off. Date buttons are enabled to match each switch.
     */
    private void initSaveData() {
        // The mHour read here is replaced from the stored "spinner" index further down, so the
        // stored "hour" does not decide the restored hour.
        mHour = shpref.getInt("hour", 8);
        mMinute = shpref.getInt("minute", 0);
        defaultSelectedDate = shpref.getLong("defaultDateTime", System.currentTimeMillis());
        khomsiSelectedDate = shpref.getLong("khomsiDateTime", System.currentTimeMillis());
        zakatiSelectedDate = shpref.getLong("zakatiDateTime", System.currentTimeMillis());
        // This dialog is seeded with today's Persian date. Each date button replaces it with a new
        // one seeded on that reminder's own date.
        datePickerDialog = DatePickerDialog.newInstance(this, persianCalendar.getPersianYear(),
                persianCalendar.getPersianMonth(),
                persianCalendar.getPersianDay());

        aSwitch.setChecked(shpref.getBoolean("switch", true));
        if (shpref.getBoolean("switch", true)) {
            // "spinner" holds a raw spinner position, as saved by saveDailyWeeklyMonthly. The
            // setSelection below with the stored index itself is the one left in place. For a
            // stored 10, position 11 is selected here and then 10. With nothing stored, this
            // selects 9, then 0.
            int spinpos = shpref.getInt("spinner", 8) + 1;
            // Codes 0, 1 and 2 mean daily, weekly and monthly, the same codes
            // saveDailyWeeklyMonthly writes. Any other value falls back to daily without setting a
            // spinner.
            switch (shpref.getInt("radiogroup", 0)) {
                case 0:
                    daily.setChecked(true);
                    spindaily.setSelection(spinpos);
                    reptime = 86400;
                    break;

                case 1:
                    weekly.setChecked(true);
                    spinweekly.setSelection(spinpos);
                    reptime = 604800;
                    break;
                case 2:
                    monthly.setChecked(true);
                    spinmonthly.setSelection(spinpos);
                    reptime = 86400 * 30;
                    break;
                default:
                    daily.setChecked(true);
                    reptime = 86400;
                    break;
            }
        }
        // mHour = index - 1 follows the spinner listeners' mapping. Index 10 ("09:00") gives 9,
        // and index 0 (the label) gives -1.
        int spinnerIndex = shpref.getInt("spinner", 0);
        mHour = spinnerIndex - 1;
        if (daily.isChecked())
            spindaily.setSelection(spinnerIndex);
        else if (weekly.isChecked())
            spinweekly.setSelection(spinnerIndex);
        else if (monthly.isChecked())
            spinmonthly.setSelection(spinnerIndex);
        // The default reminder's controls are enabled as the switch and the mode say, matching
        // the listeners in initEvents.
        boolean on = aSwitch.isChecked();
        daily.setEnabled(on);
        weekly.setEnabled(on);
        monthly.setEnabled(on);
        spindaily.setEnabled(on && daily.isChecked());
        datelistenDaily.setEnabled(on && daily.isChecked());
        spinweekly.setEnabled(on && weekly.isChecked());
        datelistenWeekly.setEnabled(on && weekly.isChecked());
        spinmonthly.setEnabled(on && monthly.isChecked());
        datelistenMonthly.setEnabled(on && monthly.isChecked());

        // Both yearly reminders default to off. Each date button is enabled only while its switch
        // is on, as in the listeners.
        if (shpref.getBoolean("switchkhomsi", false)) {
            aSwitchKhomsi.setChecked(true);
            datelistenkhomsi.setEnabled(true);
        } else {
            aSwitchKhomsi.setChecked(false);
            datelistenkhomsi.setEnabled(false);
        }

        if (shpref.getBoolean("switchzakati", false)) {
            aSwitchZakat.setChecked(true);
            datelistenzakat.setEnabled(true);
        } else {
            aSwitchZakat.setChecked(false);
            datelistenzakat.setEnabled(false);
        }
    }

    /**
     * Each reminder is handled on its own. When a switch is on, its save method writes everything
     * and calls setAlarmManager. When it is off, only its switch and receive flags become false,
     * and its stored dates and alarm times stay as they were. With all three on, setAlarmManager
     * runs three times.
     */
    private void saveData() {

        if (aSwitch.isChecked()) {
            saveDailyWeeklyMonthly();
        } else {
            // apply updates the in-memory preferences at once and writes to disk later, so later
            // reads in this process already see false.
            editor.putBoolean("switch", false).apply();
            editor.putBoolean("recieve", false).apply();
        }

        if (aSwitchKhomsi.isChecked()) {
            saveKhomsi();
        } else {
            editor.putBoolean("switchkhomsi", false).apply();
            editor.putBoolean("recievekhomsi", false).apply();
        }

        if (aSwitchZakat.isChecked()) {
            saveZakati();
        } else {
            editor.putBoolean("switchzakati", false).apply();
            editor.putBoolean("recievezaakti", false).apply();
        }
    }

    /**
     * The main alarm is at 22:00:00 on the picked day, and a second alarm is 20 days earlier at
     * the same hour. A pick at 14:35 gives 22:00 that day. Every save resets the stored "zakati"
     * int to 0.
     */
    private void saveZakati() {
        editor.putBoolean("switchzakati", true).apply();
        editor.putBoolean("recievezaakti", true).apply();
        Calendar calendarzakati = Calendar.getInstance();
        calendarzakati.setTimeInMillis(zakatiSelectedDate);
        calendarzakati.set(Calendar.SECOND, 0);
        calendarzakati.set(Calendar.MINUTE, 0);
        calendarzakati.set(Calendar.HOUR_OF_DAY, 22);
        Log.d("mdrzakati", "" + calendarzakati.getTime());
        editor.putInt("zakati", 0).apply();
        editor.putLong("zakatiDateTime", zakatiSelectedDate).apply();
        editor.putLong("alarmZakatiDateTime", calendarzakati.getTimeInMillis()).apply();
        // The display string is the Jalali month and day, joined by "-" with no year and no
        // padding, so month 3, day 5 gives "3-5".
        JalaliCalendar.YearMonthDate jalaliDateObject = JalaliCalendar.getJalaliDate(new Date(zakatiSelectedDate));
        editor.putString("ZakatiDateTime", jalaliDateObject.getMonth() + "-" + jalaliDateObject.getDate()).apply();

        // add(DATE, -20) follows Calendar rules across month and year boundaries. The 20-day
        // string is taken from this shifted time.
        calendarzakati.add(Calendar.DATE, -20);
        editor.putLong("alarm20DayRemainZakatiDateTime", calendarzakati.getTimeInMillis()).apply();
        jalaliDateObject = JalaliCalendar.getJalaliDate(new Date(calendarzakati.getTimeInMillis()));
        editor.putString("20DayZakatiDateTime", jalaliDateObject.getMonth() + "-" + jalaliDateObject.getDate()).apply();
        Toast.makeText(this.getApplicationContext(), "سال زکات ذخیره شد!", Toast.LENGTH_SHORT).show();

        // This is called after all the apply calls, so any reader of these preferences in this
        // process sees the new values.
        ApplicationService.setAlarmManager(this);
    }

    /**
     * Works the same way as saveZakati, using the khomsi keys and the same 22:00 and
     * 20-day-earlier alarms, but shows no toast.
     */
    private void saveKhomsi() {
        Calendar calendarkhomsi = Calendar.getInstance();
        calendarkhomsi.setTimeInMillis(khomsiSelectedDate);
        calendarkhomsi.set(Calendar.SECOND, 0);
        calendarkhomsi.set(Calendar.MINUTE, 0);
        calendarkhomsi.set(Calendar.HOUR_OF_DAY, 22);
        Log.d("mdrkhomsi", "" + calendarkhomsi.getTime());
        editor.putBoolean("switchkhomsi", true).apply();
        editor.putBoolean("recievekhomsi", true).apply();
        editor.putInt("khomsi", 0).apply();
        editor.putLong("khomsiDateTime", khomsiSelectedDate).apply();
        editor.putLong("alarmKhomsiDateTime", calendarkhomsi.getTimeInMillis()).apply();
        JalaliCalendar.YearMonthDate jalaliDateObject = JalaliCalendar.getJalaliDate(new Date(khomsiSelectedDate));
        editor.putString("KhomsiDateTime", jalaliDateObject.getMonth() + "-" + jalaliDateObject.getDate()).apply();
        calendarkhomsi.add(Calendar.DATE, -20);
        editor.putLong("alarm20DayRemainKhomsiDateTime", calendarkhomsi.getTimeInMillis()).apply();
        jalaliDateObject = JalaliCalendar.getJalaliDate(new Date(calendarkhomsi.getTimeInMillis()));
        editor.putString("20DayKhomsiDateTime", jalaliDateObject.getMonth() + "-" + jalaliDateObject.getDate()).apply();
        ApplicationService.setAlarmManager(this);
    }

    /**
     * Writes the default reminder from the checked mode, its spinner and defaultSelectedDate. It
     * recomputes mHour from the checked spinner instead of trusting the listener value.
     */
    private void saveDailyWeeklyMonthly() {
        editor.putBoolean("defaultSetting", false).apply();
        editor.putBoolean("switch", true).apply();
        editor.putBoolean("recieve", true).apply();
        Log.d("mdr", year + "/" + month + "/" + day + "::" + mHour + ":" + mMinute);
        String dwm = "";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(defaultSelectedDate);
        // The Jalali year, month and day of the picked date fill the year, month and day fields,
        // which are stored below.
        JalaliCalendar.YearMonthDate jalaliDateObject = JalaliCalendar.getJalaliDate(new Date(defaultSelectedDate));
        JalaliCalendar calendar = new JalaliCalendar(jalaliDateObject.getYear(), jalaliDateObject.getMonth(), jalaliDateObject.getDate());
        year = jalaliDateObject.getYear();
        month = jalaliDateObject.getMonth();
        day = jalaliDateObject.getDate();
        // All three ints are reset to -1 before the checked mode writes its own. Daily stores the
        // spinner position, weekly stores the JalaliCalendar DAY_OF_WEEK, and monthly stores the
        // Jalali day of the month.
        editor.putInt("DailySadagheh", -1).apply();
        editor.putInt("MonthlySadagheh", -1).apply();
        editor.putInt("WeeklySadagheh", -1).apply();
        if (daily.isChecked()) {
            dwm = "روزانه";
            reptime = 86400;
            editor.putInt("radiogroup", 0).apply();
            editor.putInt("spinner", spindaily.getSelectedItemPosition()).apply();
            // KeyHour is the shown text. Position 0 stores the label rather than a time.
            editor.putString("KeyHour", times24[spindaily.getSelectedItemPosition()]).apply();
            editor.putInt("DailySadagheh", spindaily.getSelectedItemPosition()).apply();
            // Position 10 gives mHour 9, shown as "09:00". Position 0, the label, is mapped to
            // hour 8.
            mHour = spindaily.getSelectedItemPosition() - 1;
            if (spindaily.getSelectedItemPosition() == 0)
                mHour = 8;

        } else if (weekly.isChecked()) {
            dwm = "هفتگی";
            reptime = 604800;
            // The day of the week comes from a JalaliCalendar built from the picked date, not from
            // the Gregorian Calendar c.
            editor.putInt("WeeklySadagheh", calendar.get(Calendar.DAY_OF_WEEK)).apply();

            editor.putString("KeyHour", times24[spinweekly.getSelectedItemPosition()]).apply();
            editor.putInt("radiogroup", 1).apply();
            editor.putInt("spinner", spinweekly.getSelectedItemPosition()).apply();
            mHour = spinweekly.getSelectedItemPosition() - 1;
            if (spinweekly.getSelectedItemPosition() == 0)
                mHour = 8;


        } else if (monthly.isChecked()) {
            dwm = "ماهانه";
            reptime = 86400 * 30;
            editor.putInt("radiogroup", 2).apply();
            editor.putInt("spinner", spinmonthly.getSelectedItemPosition()).apply();
            editor.putInt("MonthlySadagheh", jalaliDateObject.getDate()).apply();

            editor.putString("KeyHour", times24[spinmonthly.getSelectedItemPosition()]).apply();
            mHour = spinmonthly.getSelectedItemPosition() - 1;
            if (spinmonthly.getSelectedItemPosition() == 0)
                mHour = 8;

        }
        Toast.makeText(this.getApplicationContext(), "تنظیمات "
                + dwm + " ذخیره شد! ", Toast.LENGTH_SHORT).show();
        // The alarm time is the picked date at mHour:00:00, so position 10 gives 09:00:00 on that
        // day.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR_OF_DAY, mHour);
        Log.d("mdr", "" + c.getTime());
        editor.putInt("year", year).apply();
        editor.putInt("month", month).apply();
        editor.putInt("day", day).apply();
        // The stored "hour" is mHour + 1. Position 10 stores 10, and position 0 stores 9 because
        // mHour was set to 8.
        editor.putInt("hour", mHour + 1).apply();
        editor.putLong("defaultDateTime", defaultSelectedDate).apply();
        editor.putLong("alarmDefaultDateTime", c.getTimeInMillis()).apply();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.add(Calendar.HOUR_OF_DAY, 1);

        ApplicationService.setAlarmManager(this);
    }

    /**
     * Attaches every listener. The switches and radios only change which controls are enabled, and
     * the picked values are read back in saveData.
     */
    private void initEvents() {
        // The chosen mode enables its own spinner and date button, disables the other two modes'
        // controls and resets their spinners to the label. saveDailyWeeklyMonthly recomputes mHour
        // from the checked spinner, so listener updates caused by these resets do not decide the
        // saved hour.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.radiodaily:
                    spinweekly.setEnabled(false);
                    datelistenMonthly.setEnabled(false);
                    spinmonthly.setEnabled(false);
                    datelistenWeekly.setEnabled(false);
                    datelistenDaily.setEnabled(true);
                    daily.setEnabled(true);
                    spindaily.setEnabled(true);
                    spinweekly.setSelection(0);
                    spinmonthly.setSelection(0);
                    break;

                case R.id.radiohaftegi:
                    weekly.setEnabled(true);
                    spinweekly.setEnabled(true);
                    datelistenMonthly.setEnabled(false);
                    spindaily.setEnabled(false);
                    datelistenWeekly.setEnabled(true);
                    datelistenDaily.setEnabled(false);
                    spinmonthly.setEnabled(false);
                    spindaily.setSelection(0);
                    spinmonthly.setSelection(0);
                    break;
                case R.id.radiomonthly:
                    monthly.setEnabled(true);
                    spinmonthly.setEnabled(true);
                    datelistenWeekly.setEnabled(false);
                    datelistenDaily.setEnabled(false);
                    spinweekly.setEnabled(false);
                    datelistenMonthly.setEnabled(true);
                    spindaily.setEnabled(false);
                    spinweekly.setSelection(0);
                    spindaily.setSelection(0);
                    break;
            }
        });
        aSwitch.setOnCheckedChangeListener((view, isChecked) -> {

            // When the switch is on, the spinner and date button of the checked mode are enabled.
            // The daily date button and all three radios are enabled whichever mode is checked.
            if (aSwitch.isChecked()) {
                if (weekly.isChecked()) {
                    datelistenWeekly.setEnabled(true);
                    spinweekly.setEnabled(true);
                }
                if (monthly.isChecked()) {
                    spinmonthly.setEnabled(true);
                    datelistenMonthly.setEnabled(true);
                }
                if (daily.isChecked())
                    spindaily.setEnabled(true);


                datelistenDaily.setEnabled(true);
                monthly.setEnabled(true);
                weekly.setEnabled(true);
                daily.setEnabled(true);
            } else {
                // When the switch is off, all three spinners go back to the label and every
                // default-reminder control is disabled.
                spindaily.setSelection(0);
                spinweekly.setSelection(0);
                spinmonthly.setSelection(0);
                spinmonthly.setEnabled(false);
                spinweekly.setEnabled(false);
                datelistenMonthly.setEnabled(false);
                spindaily.setEnabled(false);
                monthly.setEnabled(false);
                weekly.setEnabled(false);
                daily.setEnabled(false);
                datelistenWeekly.setEnabled(false);
                datelistenDaily.setEnabled(false);

                // These two strings are written as soon as the switch is toggled off, without
                // waiting for Save. Turning the switch back on does not restore them.
                editor.putString("tvshow", "").apply();
                editor.putString("tvshowtime", "").apply();
            }
        });
        // Toggling only enables or disables the date button. The khomsi flags are written by
        // saveData.
        aSwitchKhomsi.setOnCheckedChangeListener((view, isChecked) -> {
            if (aSwitchKhomsi.isChecked()) {
                datelistenkhomsi.setEnabled(true);
            } else {
                datelistenkhomsi.setEnabled(false);
            }
        });
        aSwitchZakat.setOnCheckedChangeListener((view, isChecked) -> {
            if (aSwitchZakat.isChecked()) {
                datelistenzakat.setEnabled(true);
            } else {
                datelistenzakat.setEnabled(false);
            }
        });
        // Route code 1 sends the picked date to defaultSelectedDate. The daily, weekly and monthly
        // buttons all use this same code and date.
        datelistenDaily.setOnClickListener(view -> {
            yadavariMamooliKhomsiZakati = 1;
            JalaliCalendar.YearMonthDate jalaliDateObject = JalaliCalendar.getJalaliDate(new Date(defaultSelectedDate));
            Log.d("@mdr", jalaliDateObject.getYear() + "-" + jalaliDateObject.getMonth() + "-" + jalaliDateObject.getDate());
            // A new dialog is built on every click so it opens on the current selection, here the
            // Jalali date of defaultSelectedDate.
            datePickerDialog = DatePickerDialog.newInstance(Setting.this,
                    jalaliDateObject.getYear(),
                    jalaliDateObject.getMonth(),
                    jalaliDateObject.getDate()
            );
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        });
        datelistenWeekly.setOnClickListener(view -> {
            yadavariMamooliKhomsiZakati = 1;
            JalaliCalendar.YearMonthDate jalaliDateObject = JalaliCalendar.getJalaliDate(new Date(defaultSelectedDate));
            Log.d("@mdr", jalaliDateObject.getYear() + "-" + jalaliDateObject.getMonth() + "-" + jalaliDateObject.getDate());
            datePickerDialog = DatePickerDialog.newInstance(Setting.this,
                    jalaliDateObject.getYear(),
                    jalaliDateObject.getMonth(),
                    jalaliDateObject.getDate()
            );
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");

        });
        datelistenMonthly.setOnClickListener(view -> {
            yadavariMamooliKhomsiZakati = 1;
            JalaliCalendar.YearMonthDate jalaliDateObject = JalaliCalendar.getJalaliDate(new Date(defaultSelectedDate));
            Log.d("@mdr", jalaliDateObject.getYear() + "-" + jalaliDateObject.getMonth() + "-" + jalaliDateObject.getDate());
            datePickerDialog = DatePickerDialog.newInstance(Setting.this,
                    jalaliDateObject.getYear(),
                    jalaliDateObject.getMonth(),
                    jalaliDateObject.getDate()
            );
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        });
        // Route code 2 sends the pick to khomsiSelectedDate, and the picker opens on that
        // reminder's current Jalali date.
        datelistenkhomsi.setOnClickListener(view -> {
            yadavariMamooliKhomsiZakati = 2;
            JalaliCalendar.YearMonthDate jalaliDateObject = JalaliCalendar.getJalaliDate(new Date(khomsiSelectedDate));
            Log.d("@mdr", jalaliDateObject.getYear() + "-" + jalaliDateObject.getMonth() + "-" + jalaliDateObject.getDate());
            datePickerDialog = DatePickerDialog.newInstance(Setting.this,
                    jalaliDateObject.getYear(),
                    jalaliDateObject.getMonth(),
                    jalaliDateObject.getDate()
            );
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        });
        // Route code 3 sends the pick to zakatiSelectedDate, and the picker opens on that
        // reminder's current Jalali date.
        datelistenzakat.setOnClickListener(view -> {
            yadavariMamooliKhomsiZakati = 3;
            JalaliCalendar.YearMonthDate jalaliDateObject = JalaliCalendar.getJalaliDate(new Date(zakatiSelectedDate));
            Log.d("@mdr", jalaliDateObject.getYear() + "-" + jalaliDateObject.getMonth() + "-" + jalaliDateObject.getDate());
            datePickerDialog = DatePickerDialog.newInstance(Setting.this,
                    jalaliDateObject.getYear(),
                    jalaliDateObject.getMonth(),
                    jalaliDateObject.getDate()
            );

            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        });
        spindaily.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i gives hour i-1, so position 0, the label, gives -1 until
                // saveDailyWeeklyMonthly maps it to 8.
                mHour = i - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinweekly.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mHour = i - 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinmonthly.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mHour = i - 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Help opens a CustomDialog over this screen.
        help.setOnClickListener(view -> {
            CustomDialog cd = new CustomDialog(Setting.this);
            cd.show();
        });
    }

    /**
     * One adapter is shared by all three spinners, so a position means the same hour in each. A
     * saved "spinner" index can therefore be restored into whichever mode is checked.
     */
    private void initSpinners() {
        times24 = new String[]{"تنظیم ساعت", "00:00", "01:00", "02:00", "03:00", "04:00",
                "05:00", "06:00", "07:00", "08:00", "09:00", "10:00",
                "11:00", "12:00", "13:00", "14:00", "15:00", "16:00",
                "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};


        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, times24);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spindaily.setAdapter(adapter);
        spinweekly.setAdapter(adapter);
        spinmonthly.setAdapter(adapter);
    }

    private void init() {
        // Used only to seed the first date-picker dialog with today's Persian date.
        persianCalendar = new PersianCalendar(System.currentTimeMillis());
        shpref = PreferenceManager.getDefaultSharedPreferences(this);
        // A single Editor is kept for every write on this screen. Each put is applied right away.
        editor = shpref.edit();
        monthly = findViewById(R.id.radiomonthly);
        weekly = findViewById(R.id.radiohaftegi);
        daily = findViewById(R.id.radiodaily);
        radioGroup = findViewById(R.id.radioGroup);
        aSwitch = findViewById(R.id.yadavarifaal);
        aSwitchKhomsi = findViewById(R.id.yadavarikhomsi);
        aSwitchZakat = findViewById(R.id.yadavarizakat);
        spindaily = findViewById(R.id.spinnerdaily);
        spinweekly = findViewById(R.id.spinnerweekly);
        spinmonthly = findViewById(R.id.spinnermonthly);
        datelistenMonthly = findViewById(R.id.calbutton);
        datelistenWeekly = findViewById(R.id.calbutton2);
        datelistenDaily = findViewById(R.id.calbutton3);
        datelistenkhomsi = findViewById(R.id.calkhomsi);
        datelistenzakat = findViewById(R.id.calzakat);
        save = findViewById(R.id.btnsave);
        help = findViewById(R.id.btnhelppp);
        rltopsetting = findViewById(R.id.margintopsettings);
        back = findViewById(R.id.btnsettingsback);

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The +1 is applied only to the logged text. JalaliCalendar receives monthOfYear exactly
        // as the picker delivers it.
        String date = year + "/" + (monthOfYear + 1) + "/" + (dayOfMonth);
        Log.d("@mdr", "Date :" + date);

        JalaliCalendar calendar = new JalaliCalendar(year, monthOfYear, dayOfMonth);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.d("@mdr", "Date :" + dateFormat.format(calendar.getTime()) + "  - " + calendar.getTimeInMillis());
        // Route 1 also builds seldate. A route of 0, meaning no date button has been clicked since
        // load, matches no branch and the pick is ignored. Only the day matters for alarms,
        // because the save methods overwrite hour, minute and second, but the raw millis are what
        // get stored as *DateTime.
        if (yadavariMamooliKhomsiZakati == 1) {
            defaultSelectedDate = calendar.getTime().getTime();
            seldate = "تاریخ انتخابی شما : " + date;
        } else if (yadavariMamooliKhomsiZakati == 2) {
            reptimeKhomsi = 1728000;
            khomsiSelectedDate = calendar.getTime().getTime();
            Log.d("mdr", dayKhomsi + "/" + monthKhomsi + "/" + yearkhomsi);

        } else if (yadavariMamooliKhomsiZakati == 3) {
            zakatiSelectedDate = calendar.getTime().getTime();
            Log.d("mdr", dayZakat + "/" + monthzakat + "/" + yearzakat);
        }

    }

    /**
     * setStatusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. A
     * transparent status bar combined with the fullscreen layout flags shows content underneath
     * it.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rltopsetting.setVisibility(View.VISIBLE);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
