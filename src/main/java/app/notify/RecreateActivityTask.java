/*
 * Recreates the held activity when run, skipping it if the activity is finishing or
 * ActivityStateHelper.isActive reports it active.
 */
package app.notify;

import android.app.Activity;

public final class RecreateActivityTask implements Runnable {
    public final Activity activity;

    public RecreateActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !ActivityStateHelper.isActive(activity)) {
            activity.recreate();
        }
    }
}
