package fensania.mehran.mome.com.nahalejavidan;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A date on the Jalali (Persian solar) calendar, with zero-based months as the date picker gives
 * them. Years follow the 33-year cycle of eight leap years, in which Esfand has 30 days. Dates
 * convert to and from the Gregorian calendar through the day count since 1970-01-01.
 */
public class JalaliCalendar {
    private static final long MILLIS_PER_DAY = 86400000L;
    /** Days from 1970-01-01 back to 1 Farvardin of year 1. */
    private static final long FARVARDIN_1_OF_YEAR_1 = -492268;

    private int year, month, day;

    public JalaliCalendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static YearMonthDate getJalaliDate(Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DATE));
        long days = utc.getTimeInMillis() / MILLIS_PER_DAY - FARVARDIN_1_OF_YEAR_1;
        int year = (int) (days * 33 / 12053) + 1;
        while (daysBeforeYear(year + 1) <= days) year++;
        while (daysBeforeYear(year) > days) year--;
        int dayOfYear = (int) (days - daysBeforeYear(year));
        int month = dayOfYear < 186 ? dayOfYear / 31 : 6 + (dayOfYear - 186) / 30;
        return new YearMonthDate(year, month, dayOfYear - daysBeforeMonth(month) + 1);
    }

    /** Only DAY_OF_WEEK is asked of this calendar; it is Calendar.SUNDAY to Calendar.SATURDAY. */
    public int get(int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getTime());
        return calendar.get(field);
    }

    /** Adds Jalali months (Calendar.MONTH) or years (Calendar.YEAR); a day past the new month's end becomes its last day. */
    public void add(int field, int amount) {
        int months = year * 12 + month + (field == Calendar.YEAR ? amount * 12 : amount);
        year = months / 12;
        month = months % 12;
        day = Math.min(day, monthLength(month, year));
    }

    /** Local midnight at the start of this date. */
    public Date getTime() {
        long days = FARVARDIN_1_OF_YEAR_1 + daysBeforeYear(year) + daysBeforeMonth(month) + day - 1;
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(days * MILLIS_PER_DAY);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DATE));
        return local.getTime();
    }

    public long getTimeInMillis() {
        return getTime().getTime();
    }

    /** A year is leap when (8 * year + 29) mod 33 is below 8, so the leap years before it number (8 * (year - 1) + 29) / 33. */
    private static long daysBeforeYear(int year) {
        return 365L * (year - 1) + (8L * (year - 1) + 29) / 33;
    }

    private static int daysBeforeMonth(int month) {
        return month < 6 ? 31 * month : 186 + 30 * (month - 6);
    }

    /** Esfand has what the year leaves after the 336 days of the other eleven months. */
    private static int monthLength(int month, int year) {
        return month < 6 ? 31 : month < 11 ? 30 : (int) (daysBeforeYear(year + 1) - daysBeforeYear(year)) - 336;
    }

    public static class YearMonthDate {
        private final int year, month, date;

        public YearMonthDate(int year, int month, int date) {
            this.year = year;
            this.month = month;
            this.date = date;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDate() {
            return date;
        }
    }
}
