// Stand-in for Play tasks' executors; a runs on the main thread.
package n3;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    public static final n a = command -> new Handler(Looper.getMainLooper()).post(command);
}
