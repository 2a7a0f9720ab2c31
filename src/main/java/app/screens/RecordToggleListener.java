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
            // Determine target fragment and checked state
            SettingsFragment settingsFragment;
            boolean value;
            if (checked) {
                settingsFragment = this.fragment;
                value = true;
            } else {
                settingsFragment = this.fragment;
                value = false;
            }
            // Persist checked state in SharedPreferences
            SharedPreferences.Editor editor = settingsFragment.prefs.edit();
            // Both branches store the checked state under "isRecord" in "Record_Pref"; apply()
            // writes to disk asynchronously.
            editor.putBoolean("isRecord", value);
            editor.apply();
        }
    }
