/*
 * Autocomplete text field that reports it is not a text editor, so the soft keyboard is not shown
 * for it.
 */
package fensania.mehran.mome.com.nahalejavidan;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

public class CustomET extends AppCompatAutoCompleteTextView {

    public CustomET(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning false keeps the input method from treating this view as an editable target.
        return false;
    }
}
