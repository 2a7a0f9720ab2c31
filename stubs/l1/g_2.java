// Stand-in for AdMob's banner view (AdView).
package l1;

import android.content.Context;

public class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }
}
