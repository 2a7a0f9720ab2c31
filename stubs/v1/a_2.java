// Stand-in for AdMob's interstitial; e(Activity) calls shown, then dismissed.
package v1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import l1.e_2;
import l1.j_2;

public class a_2 {
    private j.c_2 callback;
    public static void b(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (e_2.failLoads) {
                loadCallback.b(new j_2());
            } else {
                loadCallback.d(new a_2());
            }
        });
    }
    public void c(j.c_2 callback) {
        this.callback = callback;
    }
    public void e(Activity activity) {
        // No screen appears; all three run before returning, unlike AdMob's full-screen ad.
        callback.e();
        callback.c();
        callback.a();
    }
}
