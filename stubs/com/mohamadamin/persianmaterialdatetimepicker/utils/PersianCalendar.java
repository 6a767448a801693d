/*
 * Small working replacement for the Persian date picker library's PersianCalendar, which no
 * registry serves: the Persian (Jalali) date of an instant, from android.icu's persian calendar.
 * Months are zero-based.
 */
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class PersianCalendar {
    private final Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    public PersianCalendar(long millis) {
        calendar.setTimeInMillis(millis);
    }

    public int getPersianYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getPersianMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getPersianDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
