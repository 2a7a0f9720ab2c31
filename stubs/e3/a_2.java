// Stand-in for Play in-app update's update info (a: 2 available, 1 not).
package e3;

import android.app.PendingIntent;

public class a_2 {
    public final int a;
    private final PendingIntent flow;
    public a_2(int a, PendingIntent flow) {
        this.a = a;
        this.flow = flow;
    }
    public PendingIntent a(c_2 options) {
        return flow;
    }
}
