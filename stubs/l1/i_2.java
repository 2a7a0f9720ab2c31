// Stand-in for AdMob's base ad view: a(e_2) answers later on the main thread.
package l1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class i_2 extends View {
    private c_2 listener;
    private f_2 size;
    public i_2(Context context) {
        super(context);
    }
    public void setAdSize(f_2 size) {
        this.size = size;
    }
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // As tall as its ad size, not as tall as the parent offers.
        setMeasuredDimension(getDefaultSize(0, widthSpec), Math.round(size.heightDp * getResources().getDisplayMetrics().density));
    }
    /**
     * Ignored here, while AdMob keeps the id and refuses to load without one.
     */
    public void setAdUnitId(String adUnitId) {
    }
    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }
    public void destroy() {
        // The stand-in holds no ad resources to release.
    }
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (e_2.failLoads) {
                listener.b(new j_2());
            } else {
                listener.d();
            }
        });
    }
}
