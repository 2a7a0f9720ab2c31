package app.screens;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

// Listener for record toggle
public final class RecordToggleListener implements CompoundButton.OnCheckedChangeListener {
        // Fragment holding the preferences
        public final SettingsFragment fragment;

        public RecordToggleListener(SettingsFragment settingsFragment) {
            this.fragment = settingsFragment;
        }

        /**
         * prefs must already be set by the time the switch first changes, or this throws
         * NullPointerException.
         */
        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // Persist checked state in SharedPreferences
            SharedPreferences.Editor editor = fragment.prefs.edit();
            // The checked state goes under "isRecord" in "Record_Pref"; apply() writes to disk
            // asynchronously.
            editor.putBoolean("isRecord", checked);
            editor.apply();
        }
    }
