// Stand-in for AdMob's logger.
package s2;

import android.util.Log;

public class e40 {
    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
    public static void b(String message) {
        Log.d("Ads", message);
    }
}
