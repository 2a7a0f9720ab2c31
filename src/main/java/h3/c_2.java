/*
 * Keeps settings in a map and reports, under a lock on the instance, whether "assetOnlyUpdates" is
 * true; while flag b is false that entry is first overwritten with false, so the answer is false.
 */
package h3;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class c_2 {
    public final HashMap a = new HashMap();
    public final AtomicBoolean b = new AtomicBoolean(false);

    public final boolean a() {
        synchronized (this) {
            if (!this.b.get()) {
                this.a.put("assetOnlyUpdates", false);
            }
            Object obj = this.a.get("assetOnlyUpdates");
            // A missing key or a non-Boolean value both read as false.
            if (!(obj instanceof Boolean)) {
                return false;
            }
            return ((Boolean) obj).booleanValue();
        }
    }
}
