/*
 * Runs the main screen of an amount tracker. On each launch it shows one title and text pair from
 * a fixed rotation, lets the user pick or type an amount, and keeps a running total of those
 * amounts in the default SharedPreferences. During creation it also initializes Pushe, starts
 * ApplicationService when it is not already running, and calls ApplicationService.setAlarmManager.
 * Everything after that runs in the click and editor listeners registered at the end of onCreate,
 * which share the static total and the editor field. The preference keys "hadisiom" and
 * "sadaghekol" keep the rotation counter and the total between launches.
 */
package fensania.mehran.mome.com.nahalejavidan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.ronash.pushe.Pushe;

import java.util.ArrayList;
import java.util.List;

import fensania.mehran.mome.com.nahalejavidan.service.ApplicationService;

/**
 * Every view reference is bound in onCreate, so these fields stay null until it has run; the
 * listeners registered there read them later, after binding is complete.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Running total of entered amounts. Because it is static, every instance in the process shares
     * one value, but onCreate overwrites it from the "sadaghekol" preference, so the stored value
     * decides what a new screen shows.
     */
    static int sadagheha = 0;
    AppCompatAutoCompleteTextView atv;
    /**
     * Preset amounts offered in the dropdown. ArrayAdapter shows each one through toString, so
     * picking 1000 places the text "1000" in the field, and the verify button later parses that
     * text back to an int.
     */
    List<Integer> list;
    ImageView img, imageView;
    TextView tvPay, hadisTopic, settings;
    RelativeLayout payedrl, rlverify, rltop;
    CardView cardViewzaman;
    SharedPreferences.Editor editor;
    /**
     * Launch counter for the text rotation, loaded from "hadisiom" and increased by one in each
     * onCreate.
     */
    int hadisi = 0;
    /**
     * Last text taken from the amount field by the verify button; it is only used by the parse
     * that follows the read.
     */
    String sadaghe;
    SharedPreferences shpref;
    InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        settings = findViewById(R.id.main_settings);
        rltop = findViewById(R.id.margintop);
        hadisTopic = findViewById(R.id.hadistopic);
        // Pushe is initialized in onCreate, so this call runs on every creation of the activity,
        // not once per process.
        Pushe.initialize(this, true);
        //Set the style
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The rltop strip is made visible only on API 21 and above, the same versions on
                // which the flags below let the layout extend under the status bar. On older
                // versions it keeps the visibility the layout gives it.
                rltop.setVisibility(View.VISIBLE);
                // LAYOUT_STABLE combined with LAYOUT_FULLSCREEN lays out the content as if the
                // status bar were absent while the bar stays shown, so the top of the screen sits
                // beneath the bar.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
                // Makes the bar drawn over that area transparent, so the content beneath it shows
                // through.
                changeStatusBarColor();
            }

        // This hides the keyboard only when a view already has focus at this point. The lines
        // after the amount field is bound set the hidden state without any condition.
        if (getCurrentFocus() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // ApplicationService is started only when Utils.isServiceRunning reports it is not
        // running, so a relaunch does not start it again from here. setAlarmManager on the next
        // line is called on every creation regardless.
        if (!Utils.isServiceRunning(this, ApplicationService.class))
            startService(new Intent(getBaseContext(), ApplicationService.class));
        ApplicationService.setAlarmManager(this);
        payedrl = findViewById(R.id.buttonpardakht);
        tvPay = findViewById(R.id.pay);
        rlverify = findViewById(R.id.button);
        // tvcard1 receives the rotating text on each launch, and hadisTopic receives the matching
        // title.
        TextView tvcard1 = findViewById(R.id.tvcard1);
        TextView tvcard2 = findViewById(R.id.tvcard2);

        imageView = findViewById(R.id.imageView);
        cardViewzaman=findViewById(R.id.cardView2);
        //==========Hadis_onAvvalRoz========================
        String[] hadisTexts = {"\u0647\u0631\u06af\u0627\u0647 \u0627\u0646\u0633\u0627\u0646 \u062f\u0633\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0647 \u062f\u0627\u062f\u0646 \u0635\u062f\u0642\u0647 \u062f\u0631\u0627\u0632 \u0643\u0646\u062f \u060c \u062e\u062f\u0627\u0648\u0646\u062f \u0639\u0632\u0651 \u0648 \u062c\u0644\u0651 \u0628\u0647 \u0631\u0648\u064a\u0634 \u0644\u0628\u062e\u0646\u062f \u0645\u0649 \u0632\u0646\u062f \u0648 \u0647\u0631 \u0643\u0647 \u062e\u062f\u0627 \u0628\u0631 \u0627\u0648 \u0644\u0628\u062e\u0646\u062f \u0632\u0646\u062f \u060c \u0622\u0645\u0631\u0632\u064a\u062f\u0647 \u0627\u0633\u062a .",
                "\u0635\u062f\u0642\u0647 \u060c \u0633\u067e\u0631\u0649 \u062f\u0631 \u0628\u0631\u0627\u0628\u0631 \u0622\u062a\u0634 \u0627\u0633\u062a .",
                " \u0647\u0645\u0627\u0646 \u06af\u0648\u0646\u0647 \u0643\u0647 \u0641\u0631\u062f\u0649 \u0627\u0632 \u0634\u0645\u0627 \u0643\u064f\u0631\u0651\u0647 \u0627\u0633\u0628 \u064a\u0627 \u0628\u0686\u0651\u0647 \u0634\u062a\u0631 \u062e\u0648\u062f \u0631\u0627 \u0645\u0649 \u067e\u0631\u0648\u0631\u0627\u0646\u062f \u060c \u062e\u062f\u0627\u0648\u0646\u062f \u0646\u064a\u0632 \u064a\u0643 \u062f\u0627\u0646\u0647 \u062e\u0631\u0645\u0627 \u064a\u0627 \u0644\u0642\u0645\u0647 \u0646\u0627\u0646 [\u0635\u062f\u0642\u0647] \u0631\u0627 \u0645\u0649 \u067e\u0631\u0648\u0631\u0627\u0646\u062f \u0686\u0646\u062f\u0627\u0646 \u0643\u0647 \u0628\u0647 \u0627\u0646\u062f\u0627\u0632\u0647 \u0643\u0648\u0647 \u0627\u064f\u062d\u064f\u062f \u0645\u0649 \u0634\u0648\u062f .",
                " \u0635\u062f\u0642\u0647 \u060c \u0628\u0644\u0627 \u0631\u0627 \u062f\u0641\u0639 \u0645\u0649 \u0643\u0646\u062f \u0648 \u0645\u0624\u062b\u0631\u062a\u0631\u064a\u0646 \u062f\u0627\u0631\u0648\u0633\u062a \u061b \u0635\u062f\u0642\u0647 \u060c \u0642\u0636\u0627\u0649 \u062d\u062a\u0645\u0649 \u0631\u0627 \u062f\u0641\u0639 \u0645\u0649 \u0643\u0646\u062f \u0648 \u0686\u064a\u0632\u0649 \u062c\u0632 \u062f\u0639\u0627 \u0648 \u0635\u062f\u0642\u0647 \u062f\u0631\u062f \u0648 \u0628\u064a\u0645\u0627\u0631\u064a\u0647\u0627 \u0631\u0627 \u0627\u0632 \u0628\u064a\u0646 \u0646\u0628\u0631\u062f",
                "\u0635\u062f\u0642\u0647 \u060c \u0647\u0641\u062a\u0627\u062f \u062f\u064e\u0631\u0650 \u0628\u0644\u0627 \u0631\u0627 \u0645\u0649 \u0628\u0646\u062f\u062f .",
                " \u0635\u062f\u0642\u0647\u060c \u0627\u0632 \u0645\u0631\u062f\u0646\u0650 \u0628\u062f \u0648 \u062f\u0644 \u062e\u0631\u0627\u0634 \u062c\u0644\u0648\u06af\u064a\u0631\u0649 \u0645\u0649 \u0643\u0646\u062f",
                "\u0647\u0631\u06af\u0627\u0647 \u0646\u0627\u062f\u0627\u0631 \u0634\u062f\u064a\u062f \u060c \u0628\u0627 \u0635\u062f\u0642\u0647 \u0628\u0627 \u062e\u062f\u0627 \u062a\u062c\u0627\u0631\u062a \u0643\u0646\u064a\u062f .",
                " \u0635\u062f\u0642\u0647 \u062f\u0627\u062f\u0646 \u0642\u0631\u0636 \u0631\u0627 \u0627\u062f\u0627 \u0645\u0649 \u0643\u0646\u062f \u0648 \u0628\u0631\u0643\u062a \u0628\u0631 \u062c\u0627\u0649 \u0645\u0649 \u06af\u0630\u0627\u0631\u062f",
                " \u0628\u0631\u062a\u0631\u064a\u0646 \u0645\u0631\u062f\u0645 \u0643\u0633\u0649 \u0627\u0633\u062a \u0643\u0647 \u0647\u0631 \u0686\u0647 \u062f\u0631 \u062a\u0648\u0627\u0646 \u062f\u0627\u0631\u062f \u0639\u0637\u0627 \u0645\u0649 \u0643\u0646\u062f",
                " \u0628\u0631\u062a\u0631\u064a\u0646 \u0635\u062f\u0642\u0647 \u060c \u0635\u062f\u0642\u0647 \u0646\u0647\u0627\u0646\u0649 \u062f\u0627\u062f\u0646 \u0628\u0647 \u0641\u0642\u064a\u0631 \u0627\u0633\u062a \u0648 \u0627\u064a\u062b\u0627\u0631 \u06a9\u0631\u062f\u0646 \u0634\u062e\u0635\u06cc \u06a9\u0647 \u062e\u0648\u062f \u062a\u0646\u06af \u062f\u0633\u062a \u0627\u0633\u062a",
                "\u0635\u062f\u0642\u0647 \u062f\u0627\u062f\u0646 \u0628\u0647 \u062e\u0648\u064a\u0634\u0627\u0648\u0646\u062f \u060c \u0627\u062c\u0631\u0634 \u062f\u0648 \u0686\u0646\u062f\u0627\u0646 \u0627\u0633\u062a .",
                "\u0635\u062f\u0642\u0647 \u062f\u0627\u062f\u0646\u0650 \u062e\u0648\u064a\u0634\u0627\u0648\u0646\u062f \u0628\u0647 \u062e\u0648\u064a\u0634\u0627\u0648\u0646\u062f \u060c \u0647\u0645 \u0635\u062f\u0642\u0647 \u0627\u0633\u062a \u0648\u0647\u0645 \u0635\u0644\u0647 \u0631\u062d\u0645",
                " \u0627\u0632 \u062e\u0627\u0646\u0648\u0627\u062f\u0647 \u0627\u062a \u0634\u0631\u0648\u0639 \u0643\u0646 : \u0645\u0627\u062f\u0631\u062a \u060c \u067e\u062f\u0631\u062a \u060c \u062e\u0648\u0627\u0647\u0631\u062a \u0648 \u0628\u0631\u0627\u062f\u0631\u062a \u061b \u0633\u067e\u0633 \u0628\u0647 \u0643\u0633\u0627\u0646\u0649 \u0643\u0647 \u062f\u0631 \u0645\u0631\u062a\u0628\u0647 \u0628\u0639\u062f \u0648 \u0628\u0639\u062f\u062a\u0631 \u0642\u0631\u0627\u0631 \u062f\u0627\u0631\u0646\u062f [\u0635\u062f\u0642\u0647 \u0628\u062f\u0647] .",
                "\u0622\u0646 \u0631\u0648\u0632 \u0643\u0647 \u0647\u064a\u0686 \u0633\u0627\u064a\u0647 \u0627\u0649 \u062c\u0632 \u0633\u0627\u064a\u0647 \u0639\u0631\u0634 \u062e\u062f\u0627 \u0646\u064a\u0633\u062a \u060c \u0647\u0641\u062a \u0646\u0641\u0631 \u062f\u0631 \u0633\u0627\u064a\u0647 \u0639\u0631\u0634 \u0627\u0648\u064a\u0646\u062f : \u00b7\u00b7\u00b7 \u0645\u0631\u062f\u0649 \u0643\u0647 \u0628\u0627 \u062f\u0633\u062a \u0631\u0627\u0633\u062a\u0634 \u0635\u062f\u0642\u0647 \u062f\u0647\u062f \u0648 \u0622\u0646 \u0631\u0627 \u0627\u0632 \u062f\u0633\u062a \u0686\u067e \u062e\u0648\u062f \u0645\u062e\u0641\u0649 \u0628\u062f\u0627\u0631\u062f .",
                " \u0635\u062f\u0642\u0647 \u0634\u0628\u0627\u0646\u0647 \u060c \u062e\u0634\u0645 \u067e\u0631\u0648\u0631\u062f\u06af\u0627\u0631 \u0631\u0627 \u0641\u0631\u0648 \u0645\u0649 \u0646\u0634\u0627\u0646\u062f \u0648 \u06af\u0646\u0627\u0647 \u0628\u0632\u0631\u06af \u0631\u0627 \u067e\u0627\u0643 \u0645\u0649 \u0643\u0646\u062f \u0648 \u062d\u0633\u0627\u0628 \u0631\u0627 \u0622\u0633\u0627\u0646 \u0645\u0649 \u06af\u0631\u062f\u0627\u0646\u062f\u060c \u0648 \u0635\u062f\u0642\u0647 \u0631\u0648\u0632\u0627\u0646\u0647\u060c \u0645\u0627\u0644 \u0648 \u062b\u0631\u0648\u062a \u0631\u0627 \u0628\u0647 \u0628\u0627\u0631 \u0645\u0649 \u0646\u0634\u0627\u0646\u062f \u0648 \u0639\u0645\u0631 \u0631\u0627 \u0632\u064a\u0627\u062f \u0645\u0649 \u0643\u0646\u062f .",
                "\u0627\u0646\u0641\u0627\u0642 \u0643\u0646\u064a\u062f \u0648 \u0628\u0628\u062e\u0634\u064a\u062f \u0648 \u0634\u0645\u0627\u0631\u0634 \u0646\u0643\u0646\u064a\u062f \u0643\u0647 \u062f\u0631\u0628\u0627\u0631\u0647 \u0634\u0645\u0627 \u0634\u0645\u0627\u0631\u0634 \u0645\u0649 \u0634\u0648\u062f\u060c \u0648 \u062e\u0633\u0651\u062a \u0646\u0648\u0631\u0632\u064a\u062f \u0643\u0647 \u062f\u0631\u0628\u0627\u0631\u0647 \u0634\u0645\u0627 \u062e\u0633\u0651\u062a \u0648\u0631\u0632\u064a\u062f\u0647 \u0645\u0649 \u0634\u0648\u062f .",
                "\u0647\u0631\u0643\u0647 \u0635\u062f\u0642\u0647 \u0627\u0649 \u0631\u0627 \u0628\u0647 \u0646\u064a\u0627\u0632\u0645\u0646\u062f\u0649 \u0631\u0633\u0627\u0646\u062f \u060c \u0627\u062c\u0631 \u0635\u0627\u062d\u0628 \u0622\u0646 \u0635\u062f\u0642\u0647 \u0631\u0627 \u062f\u0627\u0631\u062f \u0648 \u0627\u0632 \u0627\u062c\u0631 \u0635\u062f\u0642\u0647 \u062f\u0647\u0646\u062f\u0647 \u0646\u064a\u0632 \u0686\u064a\u0632\u0649 \u0643\u0645 \u0646\u0634\u0648\u062f",
                "\u0635\u062f\u0642\u0647 \u0628\u062c\u0627\u060c \u0646\u064a\u0643\u0648\u0643\u0627\u0631\u0649\u060c \u0646\u064a\u0643\u0649 \u0628\u0647 \u067e\u062f\u0631 \u0648 \u0645\u0627\u062f\u0631 \u0648 \u0635\u0644\u0647 \u0631\u062d\u0645\u060c \u0628\u062f\u0628\u062e\u062a\u0649 \u0631\u0627 \u0628\u0647 \u062e\u0648\u0634\u200f\u0628\u062e\u062a\u0649 \u062a\u0628\u062f\u064a\u0644 \u0648 \u0639\u0645\u0631 \u0631\u0627 \u0632\u064a\u0627\u062f \u0648 \u0627\u0632 \u067e\u064a\u0634\u0627\u0645\u062f\u0647\u0627\u0649 \u0628\u062f \u062c\u0644\u0648\u06af\u064a\u0631\u0649 \u0645\u0649\u200f\u0643\u0646\u062f",
                "\u064a\u0643 \u062f\u0631\u0647\u0645 \u0635\u062f\u0642\u0647 \u062f\u0627\u062f\u0646 \u0627\u0632 \u064a\u0643 \u0631\u0648\u0632 \u0631\u0648\u0632\u0647 \u0645\u0633\u062a\u062d\u0628\u0649 \u0628\u0631\u062a\u0631 \u0648 \u0648\u0627\u0644\u0627\u062a\u0631 \u0627\u0633\u062a.",
                " \u0635\u062f\u0642\u0647 \u060c \u06af\u0631\u0645\u0627\u0649 \u06af\u0648\u0631\u0647\u0627 \u0631\u0627 \u0627\u0632 \u0635\u062f\u0642\u0647 \u062f\u0647\u0646\u062f\u0647 \u062f\u0648\u0631 \u0645\u0649 \u0643\u0646\u062f \u0648 \u0631\u0648\u0632 \u0642\u064a\u0627\u0645\u062a\u060c \u0645\u0624\u0645\u0646 \u062f\u0631 \u0633\u0627\u064a\u0647 \u0635\u062f\u0642\u0647 \u062e\u0648\u062f \u067e\u0646\u0627\u0647 \u0645\u0649 \u06af\u064a\u0631\u062f .",
                "\u0632\u0645\u064a\u0646 \u0642\u064a\u0627\u0645\u062a [\u064a\u0643\u067e\u0627\u0631\u0686\u0647 ]\u0622\u062a\u0634 \u0627\u0633\u062a \u0628\u0647 \u062c\u0632 \u0633\u0627\u064a\u0647 \u0645\u0624\u0645\u0646\u061b \u0632\u064a\u0631\u0627 \u0635\u062f\u0642\u0647 \u0627\u0634 \u0628\u0631 \u0627\u0648 \u0633\u0627\u064a\u0647 \u0645\u0649 \u0627\u0641\u0643\u0646\u062f .",
                " [\u0631\u0648\u0632 \u0642\u064a\u0627\u0645\u062a] \u0647\u0631 \u0643\u0633\u0649 \u062f\u0631 \u0633\u0627\u064a\u0647 \u0635\u062f\u0642\u0647 \u062e\u0648\u062f \u0627\u0633\u062a \u062a\u0627 \u0622\u0646\u06af\u0627\u0647 \u0643\u0647 \u0645\u064a\u0627\u0646 \u0645\u0631\u062f\u0645 \u062f\u0627\u0648\u0631\u0649 \u0634\u0648\u062f .",
                "\u0635\u062f\u0642\u0647 \u060c \u062e\u0634\u0645 \u067e\u0631\u0648\u0631\u062f\u06af\u0627\u0631 \u0631\u0627 \u0641\u0631\u0648 \u0645\u0649 \u0646\u0634\u0627\u0646\u062f .",
                " \u0627\u0648\u0644 \u0631\u0648\u0632 \u0631\u0627 \u062f\u0631\u06cc\u0627\u0628\u06cc\u062f \u0628\u0647 \u0635\u062f\u0642\u0647 \u062f\u0627\u062f\u0646\u060c \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u06a9\u0647 \u0628\u0644\u0627 \u0627\u0632 \u0635\u062f\u0642\u0647 \u062a\u062c\u0627\u0648\u0632 \u0646\u0645\u06cc \u06a9\u0646\u062f \u0648 \u0627\u0632 \u0622\u0646 \u062f\u0631 \u0646\u0645\u06cc \u06af\u0630\u0631\u062f.",
                "\u0628\u0631\u0627\u06cc \u0634\u06cc\u0637\u0627\u0646 \u0647\u06cc\u0686 \u0686\u06cc\u0632 \u0627\u0632 \u0635\u062f\u0642\u0647 \u062f\u0627\u062f\u0646 \u0645\u0624\u0645\u0646 \u06af\u0631\u0627\u0646 \u062a\u0631 \u0646\u06cc\u0633\u062a. \u0648\u0635\u062f\u0642\u0647 \u0642\u0628\u0644 \u0627\u0632 \u0622\u0646 \u0643\u0647 \u0628\u0647 \u062f\u0633\u062a \u0628\u0646\u062f\u0647 \u0628\u0631\u0633\u062f\u060c \u062f\u0631 \u062f\u0633\u062a \u067e\u0631\u0648\u0631\u062f\u06af\u0627\u0631 \u0645\u062a\u0639\u0627\u0644 \u0642\u0631\u0627\u0631 \u0645\u06cc \u06af\u06cc\u0631\u062f"};
        // Entry n of this array heads entry n of hadisTexts. Both arrays hold 25 entries, which
        // matches the modulus used below; if the count of either array changes, the modulus must
        // change with it.
        String[] hadisTitles = {"\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u0627\u0645\u0627\u0645 \u0639\u0644\u0649 \u0639\u0644\u064a\u0647 \u0627\u0644\u0633\u0644\u0627\u0645 :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u0627\u0645\u0627\u0645 \u0639\u0644\u0649 \u0639\u0644\u064a\u0647 \u0627\u0644\u0633\u0644\u0627\u0645 :",
                "\u0627\u0645\u0627\u0645 \u0635\u0627\u062f\u0642 \u0639\u0644\u064a\u0647 \u0627\u0644\u0633\u0644\u0627\u0645 :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u0627\u0645\u0627\u0645 \u062d\u0633\u064a\u0646 \u0639\u0644\u064a\u0647 \u0627\u0644\u0633\u0644\u0627\u0645 : \u0627\u0632 \u0631\u0633\u0648\u0644 \u062e\u062f\u0627 \u0634\u0646\u064a\u062f\u0645 \u0643\u0647 \u0645\u0649 \u0641\u0631\u0645\u0627\u064a\u062f :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u0627\u0645\u0627\u0645 \u0635\u0627\u062f\u0642 \u0639\u0644\u064a\u0647 \u0627\u0644\u0633\u0644\u0627\u0645 :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u0627\u0645\u0627\u0645 \u0635\u0627\u062f\u0642 \u0639\u0644\u06cc\u0647 \u0627\u0644\u0633\u0644\u0627\u0645 :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u067e\u064a\u0627\u0645\u0628\u0631 \u062e\u062f\u0627 (\u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648 \u0622\u0644\u0647) :",
                "\u0627\u0645\u0627\u0645 \u0635\u0627\u062f\u0642 \u0639\u0644\u06cc\u0647 \u0627\u0644\u0633\u0644\u0627\u0645:"};
        //=====End==========================================================

        atv = findViewById(R.id.appCompatAutoCompleteTextView);
        // The amount field can take focus when the screen opens. Hiding the keyboard through its
        // window token, and also setting the window's soft input state to hidden, keeps the
        // keyboard closed until the user taps the field.
        this.imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        this.imm.hideSoftInputFromWindow(atv.getWindowToken(), 0);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The list is rebuilt in each onCreate and becomes the adapter's backing list, so the
        // dropdown shows these amounts in this order.
        list = new ArrayList<Integer>();
        list.add(100);
        list.add(500);
        list.add(1000);
        list.add(5000);
        // simple_dropdown_item_1line gives each preset amount a single-line row.
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(this, android.R.layout.simple_dropdown_item_1line, list);
        atv.setAdapter(adapter);
        // A tap opens the whole dropdown of presets at once, instead of waiting for typed
        // characters to start filtering.
        atv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atv.showDropDown();

            }
        });
        // The image view acts as the settings button; it opens Setting and passes no extras.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Setting.class);
                startActivity(i);
            }
        });


        //hadis..............................
        // Each launch shows the next hadith in rotation
        shpref = PreferenceManager.getDefaultSharedPreferences(this);
        // The editor is created once and kept in a field so that every listener below writes
        // through it. Each put is followed by apply, which saves asynchronously without blocking
        // the main thread.
        editor = shpref.edit();
        editor.apply();
        // A missing key yields 0, so a fresh install starts at the first entry of the rotation.
        hadisi = shpref.getInt("hadisiom", 0);
        // Taking the same counter modulo 25 for both arrays keeps each title paired with its own
        // text. For example, a stored 26 shows entry 1 of each array.
        hadisTopic.setText(hadisTitles[hadisi % 25]);
        tvcard1.setText(hadisTexts[hadisi % 25]);
        // The pre-increment saves the counter for the next launch, so with 26 read this writes 27.
        // Any later onCreate, including one caused by recreating the activity, moves on to the
        // next entry.
        editor.putInt("hadisiom", ++hadisi);
        editor.apply();

        // Loads the saved total into the static field, replacing whatever an earlier instance left
        // there.
        sadagheha = shpref.getInt("sadaghekol", 0);
        // A total of 0 leaves tvPay with its layout text. This matches the state that the paid
        // button produces.
        if (sadagheha != 0) {
            tvPay.setText("" + sadagheha);
        }

        // Only the search action is handled here: it hides the keyboard and returns true to
        // consume the event. Every other action returns false, so the framework's default handling
        // still runs. Nothing in this listener adds to the total.
        atv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                          @Override
                                          public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                              boolean handled = false;
                                              if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                                  InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                  imm.hideSoftInputFromWindow(atv.getWindowToken(), 0);
                                                  handled = true;
                                              }
                                              return handled;
                                          }
                                      }

        );

        // Choosing a preset fills the field with its text and closes the keyboard, but adds
        // nothing; the verify button still has to be pressed.
        atv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(atv.getWindowToken(), 0);


            }
        });

        // The verify button adds the field's number to the total, shows the new total, clears the
        // field, and saves the total under "sadaghekol". A leading minus sign parses, so entering
        // -200 lowers a total of 1100 to 900.
        rlverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check compares the raw text, so a field holding only spaces passes it, then
                // fails parseInt and leaves through the catch with the field untouched.
                if (!atv.getText().toString().equals("")) {
                    sadaghe = String.valueOf(atv.getText());
                    // Only non-empty text reaches this point, so an empty field leaves the total
                    // unchanged. The text is added to the running total, for example 600 plus an
                    // entered 500 gives 1100. Text that is no int, such as a number too large,
                    // adds nothing.
                    try {
                        sadagheha += Integer.parseInt(sadaghe);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The label is updated before the field is cleared. Because the field is
                    // emptied, a second press adds nothing until a new amount is entered.
                    tvPay.setText("" + sadagheha);
                    atv.setText("");
                    // Saving here lets the next onCreate restore this total into the static field.
                    editor.putInt("sadaghekol", sadagheha);
                    editor.apply();
                }

            }
        });

        // The paid button resets the total to zero in memory and in "sadaghekol", and replaces the
        // number with a fixed label. Because onCreate skips setText for a stored 0, no number
        // appears after a relaunch either.
        payedrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPay.setText("مجموع صدقات");
                sadagheha = 0;
                editor.putInt("sadaghekol", sadagheha);
                editor.apply();
            }
        });

        // The card opens SadagheZaman with no extras in the intent.
        cardViewzaman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(MainActivity.this, SadagheZaman.class);
                startActivity(i);
            }
        });

    }

    /**
     * Lets the window paint the system bar backgrounds and makes the status bar transparent, so
     * content laid out beneath the bar stays visible. Its own version check repeats the check
     * around its call site; setStatusBarColor exists only from API 21.
     */
    private void changeStatusBarColor() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Without this flag the window does not draw the bar background itself, and the color
            // set on the next line would not take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
