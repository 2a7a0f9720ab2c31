package app.screens;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities: a FragmentActivity, so a screen can stack fragments with
 * getSupportFragmentManager.
 */
public class HostActivity extends FragmentActivity {
}
