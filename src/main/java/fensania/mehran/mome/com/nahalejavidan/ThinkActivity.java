/*
 * Chooses the first screen at launch and shows no layout of its own. On the first run it stores
 * "firsttime" as false in the default shared preferences and opens WelcomeActivity; on later runs
 * it opens SplashScreen. Both branches call finish, so Back never returns here.
 */
package fensania.mehran.mome.com.nahalejavidan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class ThinkActivity extends AppCompatActivity {


    private PrefManager prefManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences shpref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = shpref.edit();
        editor.apply();
        // A missing key defaults to true, so a fresh install or cleared app data counts as a first
        // run.
        boolean isFirstTime = shpref.getBoolean("firsttime", true);
        if (isFirstTime) {
            // commit writes the flag synchronously before the activity leaves, so the next launch
            // sees false.
            editor.putBoolean("firsttime", false).commit();
            editor.apply();
            startActivity(new Intent(ThinkActivity.this, WelcomeActivity.class));
            finish();
        } else {
            startActivity(new Intent(ThinkActivity.this, SplashScreen.class));
            finish();
        }
    }
}
