/*
 * Stand-in for the Persian date picker library's TimePickerDialog, which no registry serves. The
 * app only declares a field of this type, so the class has no members.
 */
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.DialogFragment;

public class TimePickerDialog extends DialogFragment {
}
