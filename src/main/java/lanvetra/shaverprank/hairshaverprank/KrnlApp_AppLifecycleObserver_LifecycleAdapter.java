/*
 * Routes process ON_START to onEnterForeground and ON_STOP to onEnterBackground on
 * KrnlApp.AppLifecycleObserver, and drops every other event.
 */
package lanvetra.shaverprank.hairshaverprank;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class KrnlApp_AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    public final KrnlApp.AppLifecycleObserver appLifecycleObserver;

    public KrnlApp_AppLifecycleObserver_LifecycleAdapter(KrnlApp.AppLifecycleObserver appLifecycleObserver) {
        this.appLifecycleObserver = appLifecycleObserver;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // The observer has no any-event handler, so onAny calls do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // A logger, when present, must approve each call so that one event never runs a
            // handler twice.
            if (!hasLogger || methodCallsLogger.approveCall("onEnterForeground", 1)) {
                this.appLifecycleObserver.onEnterForeground();
                // The returns keep ON_START from falling through to the ON_STOP check, even when
                // the logger refuses the call.
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP && (!hasLogger || methodCallsLogger.approveCall("onEnterBackground", 1))) {
            this.appLifecycleObserver.onEnterBackground();
        }
    }
}
