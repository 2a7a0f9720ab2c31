package app.screens;

import android.app.Dialog;
import android.view.View;

// Listener for dialog dismissal
public final class DialogDismissListener implements View.OnClickListener {
        // Reference to the dialog to dismiss
        public final Dialog dialog;

        /**
         * Attached to the OK button inside this same dialog, so the click closes it.
         */
        public DialogDismissListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            // Dismiss the dialog
            this.dialog.dismiss();
        }
    }
