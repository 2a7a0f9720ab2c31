// Stand-in for Play in-app update's context wrapper.
package e3;

import android.content.Context;

public class i_2 extends android.content.ContextWrapper {
    public i_2(Context base, int flags) {
        super(base);
    }
}
