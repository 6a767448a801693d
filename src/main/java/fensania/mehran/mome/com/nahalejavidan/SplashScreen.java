/*
 * Shows the splash layout and posts one delayed task that, after SPLASH_MILLIS, opens MainActivity
 * and finishes this screen.
 */
package fensania.mehran.mome.com.nahalejavidan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen of the later launches: shows briefly, then opens the main screen.
 */
public class SplashScreen extends AppCompatActivity {
    private static final int SPLASH_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(() -> {
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
            // Without finish, Back on the main screen would return to the splash.
            finish();
        }, SPLASH_MILLIS);
    }
}
