// Stand-in for Play in-app update's update manager: "no update" by default.
package e3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import n3.o_2;

public class b_2 {
    /** Test switch: while true, an update is available and its flow opens the store page. */
    public static boolean updateAvailable;
    private final Context context;
    public b_2(Context context) {
        this.context = context;
    }
    public o_2 a() {
        if (!updateAvailable) {
            return new o_2(new a_2(1, null));
        }
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return new o_2(new a_2(2, PendingIntent.getActivity(context, 0, store, PendingIntent.FLAG_IMMUTABLE)));
    }
    public void b(a_2 info, Activity activity) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(info.a(c_2.c()).getIntentSender(), 0, null, 0, 0, 0);
    }
}
