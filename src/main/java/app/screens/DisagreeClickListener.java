/*
 * Handles the disagree button of the consent dialog: it closes the dialog, then finishes the
 * StartActivity it was built with.
 */
package app.screens;

import android.content.DialogInterface;

import lanvetra.shaverprank.hairshaverprank.StartActivity;

public final class DisagreeClickListener implements DialogInterface.OnClickListener {
    public final StartActivity activity;

    public DisagreeClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing is stored, so the consent dialog comes again on the next start.
        dialog.dismiss();
        // finish() ends only this activity; others in the task stay.
        activity.finish();
    }
}
