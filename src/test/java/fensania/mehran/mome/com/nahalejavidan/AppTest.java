/*
 * Robolectric tests of the app's screens, driven through their views. They cover the launch path
 * from ThinkActivity through the welcome or splash screen to MainActivity, the text that changes
 * on each launch, and the stored total of given amounts and its reset. They also cover the buttons
 * that open settings and the when-to-give list. Each test builds activities with setup and reads
 * back the next started activity or service from Robolectric's shadows. Stored values such as
 * firsttime, hadisiom and sadaghekol are checked in the default preferences.
 */
package fensania.mehran.mome.com.nahalejavidan;

import static fensania.mehran.mome.com.nahalejavidan.TestSupport.alarm;
import static fensania.mehran.mome.com.nahalejavidan.TestSupport.idle;
import static fensania.mehran.mome.com.nahalejavidan.TestSupport.prefs;
import static fensania.mehran.mome.com.nahalejavidan.TestSupport.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import fensania.mehran.mome.com.nahalejavidan.service.ApplicationService;
import fensania.mehran.mome.com.nahalejavidan.service.NotifiesReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Runs the full create, start and resume lifecycle, so views are laid out and clickable before
     * the test touches them.
     */
    private static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Takes the oldest activity not yet read, so consecutive calls see successive starts; with
     * none started, getComponent throws a NullPointerException.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Types an amount and presses the confirm button, the same path a user takes.
     */
    private static void give(MainActivity main, String amount) {
        ((TextView) main.findViewById(R.id.appCompatAutoCompleteTextView)).setText(amount);
        main.findViewById(R.id.button).performClick();
    }

    @Test
    public void firstLaunchWelcomesThenLaterLaunchesShowTheSplashBothEndingOnTheMainScreen() {
        ThinkActivity think = launch(ThinkActivity.class);
        assertEquals(WelcomeActivity.class.getName(), started(think));
        assertTrue(think.isFinishing());
        // The first launch sets the flag to false, so the second ThinkActivity below goes to the
        // splash instead.
        assertFalse(prefs().getBoolean("firsttime", true));
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        welcome.findViewById(R.id.btnstart).performClick();
        assertEquals(MainActivity.class.getName(), started(welcome));

        assertEquals(SplashScreen.class.getName(), started(launch(ThinkActivity.class)));
        SplashScreen splash = launch(SplashScreen.class);
        // Lets the splash's delayed task run before its started activity is read.
        idle();
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachLaunchShowsTheNextHadithAndTheCounterWrapsAfterTwentyFive() {
        MainActivity first = launch(MainActivity.class);
        MainActivity second = launch(MainActivity.class);
        assertNotEquals(text(first, R.id.hadistopic), text(second, R.id.hadistopic));
        assertNotEquals(text(first, R.id.tvcard1), text(second, R.id.tvcard1));
        // Two launches from fresh preferences leave the counter at 2, so each MainActivity
        // creation advances it by one.
        assertEquals(2, prefs().getInt("hadisiom", 0));

        // With the counter set to 25, the next launch shows the same texts as the first, so the
        // counter wraps after twenty-five.
        prefs().edit().putInt("hadisiom", 25).commit();
        MainActivity wrapped = launch(MainActivity.class);
        assertEquals(text(first, R.id.hadistopic), text(wrapped, R.id.hadistopic));
        assertEquals(text(first, R.id.tvcard1), text(wrapped, R.id.tvcard1));
    }

    @Test
    public void verifiedAmountsAddUpAndSurviveARestartWhileAnEmptyFieldAddsNothing() {
        MainActivity main = launch(MainActivity.class);
        AutoCompleteTextView field = main.findViewById(R.id.appCompatAutoCompleteTextView);
        field.performClick();
        idle();
        // Picks the second drop-down suggestion, which must fill in 500.
        field.setListSelection(1);
        field.performCompletion();
        assertEquals("500", field.getText().toString());
        // Submitting 500 and then 100 gives 600 both in the label and in preferences, and the
        // field is emptied after an accepted amount.
        main.findViewById(R.id.button).performClick();
        give(main, "100");
        assertEquals("600", text(main, R.id.pay));
        assertEquals(600, prefs().getInt("sadaghekol", 0));
        assertEquals("", field.getText().toString());
        // An eleven-digit amount leaves the total unchanged at 600.
        give(main, "99999999999");
        assertEquals("600", text(main, R.id.pay));

        // A new MainActivity reads the total back from preferences, and an empty submission leaves
        // the label and the stored 600 as they were.
        MainActivity again = launch(MainActivity.class);
        assertEquals("600", text(again, R.id.pay));
        give(again, "");
        assertEquals("600", text(again, R.id.pay));
        assertEquals(600, prefs().getInt("sadaghekol", 0));
    }

    @Test
    public void resetPutsTheCaptionBackAndStoresZero() {
        MainActivity main = launch(MainActivity.class);
        give(main, "1000");
        main.findViewById(R.id.buttonpardakht).performClick();
        // After a reset the label shows its caption instead of a number and the stored total is 0;
        // the -1 default proves the key was written.
        assertEquals("مجموع صدقات", text(main, R.id.pay));
        assertEquals(0, prefs().getInt("sadaghekol", -1));
    }

    @Test
    public void mainScreenStartsTheServiceArmsTheReminderAndOpensSettingsAndWhenToGive() {
        MainActivity main = launch(MainActivity.class);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(ApplicationService.class.getName(), service.getComponent().getClassName());
        assertEquals(NotifiesReceiver.class.getName(), target(alarm(1366)));

        main.findViewById(R.id.imageView).performClick();
        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(Setting.class.getName(), setting.getComponent().getClassName());
        // Each started intent is replayed into a new activity to check that the target screen
        // builds and shows its key view.
        assertTrue(Robolectric.buildActivity(Setting.class, setting).setup().get().findViewById(R.id.btnsave).isShown());
        main.findViewById(R.id.cardView2).performClick();
        Intent zaman = shadowOf(main).getNextStartedActivity();
        assertEquals(SadagheZaman.class.getName(), zaman.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(SadagheZaman.class, zaman).setup().get().findViewById(R.id.reczamansadaghe).isShown());
    }

    @Test
    public void whenToGiveListsSevenParagraphsAndBackCloses() {
        SadagheZaman zaman = launch(SadagheZaman.class);
        RecyclerView list = zaman.findViewById(R.id.reczamansadaghe);
        // The first child must have non-empty text, so the list has been laid out and bound.
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0)).getText().length() > 0);
        zaman.findViewById(R.id.btnsettingsback).performClick();
        assertTrue(zaman.isFinishing());
    }
}
