package app.screens;

import android.app.Dialog;
import android.view.View;

import lanvetra.shaverprank.hairshaverprank.StartActivity;

// Listener for exit dialog
public final class ExitDialogListener implements View.OnClickListener {
        public final StartActivity activity;
        public final Dialog dialog;

        public ExitDialogListener(StartActivity activity, Dialog dialog) {
            // Activity reference for finishing
            this.activity = activity;
            // Dialog reference to dismiss
            this.dialog = dialog;
        }

        /**
         * The dialog is dismissed before finish so its window does not outlive the activity, which
         * Android reports as a leaked window.
         */
        @Override
        public final void onClick(View v) {
            // Dismiss the dialog and close the app
            this.dialog.dismiss();
            this.activity.finish();
        }
    }
