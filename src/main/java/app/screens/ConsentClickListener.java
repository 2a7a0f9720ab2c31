/*
 * Dialog button listener that records consent. Whichever button it is attached to writes
 * ConsentGranted=true into the private GDPR_Preferences file, then closes the dialog.
 */
package app.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import lanvetra.shaverprank.hairshaverprank.StartActivity;

public final class ConsentClickListener implements DialogInterface.OnClickListener {
    public final StartActivity activity;

    public ConsentClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Store the consent acceptance in SharedPreferences
        SharedPreferences.Editor editor = activity.getSharedPreferences("GDPR_Preferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("ConsentGranted", true);
        // apply() updates the in-memory value at once and writes to disk in the background.
        editor.apply();
        dialog.dismiss();
    }
}
