/*
 * Answers one question about an Activity by passing straight through to the platform's
 * isChangingConfigurations.
 */
package app.notify;

import android.app.Activity;

public final class ActivityStateHelper {
    // Active here means the platform reports the activity already being torn down for a new
    // configuration, so a relaunch is under way and another recreate is not needed.
    public static boolean isActive(Activity activity) {
        return activity.isChangingConfigurations();
    }
}
