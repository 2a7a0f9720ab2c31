/*
 * Supplies the Context held by a ContextHolder through both the generic get and the typed
 * getContext, and each checks it for null first.
 */
package app.runtime;

import android.content.Context;

// 应用Context的提供器
public final class ContextProvider implements inject.InstanceProvider {

    public final ContextHolder holder;

    @Override
    public final Object get() {
        Context ctx = holder.context;
        checks.NullChecks.checkNotNull(ctx);
        return ctx;
    }

    public final Context getContext() {
        Context ctx = holder.context;
        checks.NullChecks.checkNotNull(ctx);
        return ctx;
    }

    public ContextProvider(ContextHolder ctxHolder) {
        this.holder = ctxHolder;
    }
}
