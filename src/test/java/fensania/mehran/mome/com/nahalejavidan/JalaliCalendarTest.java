/*
 * Tests JalaliCalendar in both directions: against fixed days around the leap year 1403, and
 * against the ICU Persian calendar for every day from 1990 through 2059. It also checks month and
 * year addition, including clamping the day at a month's end, and the day of the week.
 */
package fensania.mehran.mome.com.nahalejavidan;

import static org.junit.Assert.assertEquals;

import android.icu.util.ULocale;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JalaliCalendarTest {

    /**
     * GregorianCalendar months are zero-based; the result is local midnight, the same form
     * JalaliCalendar.getTime returns.
     */
    private static Date day(int year, int month, int date) {
        return new GregorianCalendar(year, month, date).getTime();
    }

    private static String jalali(Date date) {
        JalaliCalendar.YearMonthDate d = JalaliCalendar.getJalaliDate(date);
        // Uses the zero-based month, so 1 Farvardin 1403 reads 1403/0/1.
        return d.getYear() + "/" + d.getMonth() + "/" + d.getDate();
    }

    private static String added(JalaliCalendar calendar, int field, int amount) {
        calendar.add(field, amount);
        return jalali(calendar.getTime());
    }

    @Test
    public void convertsBothWaysAcrossLeapYears() {
        assertEquals("1403/0/1", jalali(day(2024, Calendar.MARCH, 20)));
        // 1403 has a 30th of Esfand, so it is a leap year, and 1404 begins on the next day.
        assertEquals("1403/11/30", jalali(day(2025, Calendar.MARCH, 20)));
        assertEquals("1404/0/1", jalali(day(2025, Calendar.MARCH, 21)));
        assertEquals("1402/11/10", jalali(day(2024, Calendar.FEBRUARY, 29)));
        assertEquals(day(2025, Calendar.MARCH, 20), new JalaliCalendar(1403, 11, 30).getTime());
        assertEquals(day(2024, Calendar.FEBRUARY, 29), new JalaliCalendar(1402, 11, 10).getTime());

        // ICU's Persian MONTH is zero-based as well, so its fields compare directly with the
        // string form.
        android.icu.util.Calendar persian = android.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        Calendar gregorian = new GregorianCalendar(1990, Calendar.JANUARY, 1);
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        while (gregorian.get(Calendar.YEAR) < 2060) {
            persian.setTime(gregorian.getTime());
            int year = persian.get(android.icu.util.Calendar.YEAR);
            int month = persian.get(android.icu.util.Calendar.MONTH);
            int date = persian.get(android.icu.util.Calendar.DAY_OF_MONTH);
            assertEquals(year + "/" + month + "/" + date, jalali(gregorian.getTime()));
            // Both sides are formatted as yyyy-MM-dd, so the round trip is checked by calendar day
            // alone.
            assertEquals(ymd.format(gregorian.getTime()), ymd.format(new JalaliCalendar(year, month, date).getTime()));
            gregorian.add(Calendar.DATE, 1);
        }
    }

    @Test
    public void addsMonthsAndYearsKeepingTheDayWhereTheMonthHasIt() {
        // Shahrivar 31 plus one month lands in Mehr, which has 30 days, so the day is clamped to
        // 30.
        assertEquals("1403/6/30", added(new JalaliCalendar(1403, 5, 31), Calendar.MONTH, 1));
        assertEquals("1404/0/15", added(new JalaliCalendar(1403, 11, 15), Calendar.MONTH, 1));
        // From 30 Esfand of leap year 1403, one year lands in 1404 and four years in 1407, whose
        // Esfand each end at 29.
        assertEquals("1404/11/29", added(new JalaliCalendar(1403, 11, 30), Calendar.YEAR, 1));
        assertEquals("1407/11/29", added(new JalaliCalendar(1403, 11, 30), Calendar.YEAR, 4));
    }

    @Test
    public void givesTheDayOfTheWeek() {
        assertEquals(Calendar.WEDNESDAY, new JalaliCalendar(1403, 0, 1).get(Calendar.DAY_OF_WEEK));
        assertEquals(Calendar.FRIDAY, new JalaliCalendar(1404, 0, 1).get(Calendar.DAY_OF_WEEK));
    }
}
