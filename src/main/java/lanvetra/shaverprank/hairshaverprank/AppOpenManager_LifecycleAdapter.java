/*
 * Routes the process lifecycle's ON_START to AppOpenManager.onStart and ignores every other event.
 */
package lanvetra.shaverprank.hairshaverprank;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // Calls flagged onAny are skipped because the manager has no any-event handler.
        if (onAny) {
            return;
        }
        // When a logger is given it must approve the call, which keeps onStart from running twice
        // for one event.
        if (event == Lifecycle.Event.ON_START && (!hasLogger || methodCallsLogger.approveCall("onStart", 1))) {
            this.appOpenManager.onStart();
        }
    }
}
