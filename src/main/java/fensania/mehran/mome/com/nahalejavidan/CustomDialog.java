package fensania.mehran.mome.com.nahalejavidan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Help on the settings screen: how the default and the yearly reminders work, and a button that
 * closes it.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_help);
        findViewById(R.id.btnclose).setOnClickListener(view -> dismiss());
    }
}
