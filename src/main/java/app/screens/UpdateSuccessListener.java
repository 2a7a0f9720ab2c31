/*
 * Success callback that casts its result to e3.a_2. When that object's a field equals 2 and
 * a(e3.c_2.c()) is non-null, it passes the object and the activity to activity.updateManager.b. A
 * SendIntentException is only printed.
 */
package app.screens;

import android.content.IntentSender;

import lanvetra.shaverprank.hairshaverprank.StartActivity;

public final class UpdateSuccessListener implements n3.b_2 {
    public final StartActivity activity;

    public UpdateSuccessListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        e3.a_2 appUpdateInfo = (e3.a_2) result;
        if (appUpdateInfo.a == 2 && appUpdateInfo.a(e3.c_2.c()) != null) {
            try {
                activity.updateManager.b(appUpdateInfo, activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
