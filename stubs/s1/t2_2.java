// Stand-in for AdMob's settings manager; e(Context) ends start-up at once.
package s1;

import android.content.Context;
import android.os.RemoteException;
import java.util.ArrayList;
import q1.b_2;

public class t2_2 {
    private static final t2_2 instance = new t2_2();
    public final Object a = new Object();
    public final ArrayList<b_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final f_3 f = new f_3();
    public final Object g = new Object();
    public static t2_2 c() {
        return instance;
    }
    public void a(Context context) {
    }
    public void b() {
    }
    public void e(Context context) {
        synchronized (a) {
            d = true;
            c = false;
            for (b_2 listener : b) {
                listener.a();
            }
            b.clear();
        }
    }
    /** The settings service; calls are ignored. */
    public static class f_3 {
        public void i2(s2_2 listener) throws RemoteException {
        }
        public void i1(s2.uu configuration) throws RemoteException {
        }
    }
}
