/*
 * Chooses which Extractors implementation to hand out. When ContextHolder finds a fallback
 * configuration for the context, the FallbackExtractors provider is used; otherwise the
 * ModuleManager provider is used.
 */
package app.runtime;

import android.content.Context;

// DI工厂：根据 Context 的回退配置选择 Extractors 实现（无配置→ModuleManager，否则→FallbackExtractors）
public final class ExecutorProvider implements inject.InstanceProvider {

    public final inject.InstanceProvider<Context> contextProvider;
    public final inject.InstanceProvider<ModuleManager> moduleManagerProvider;
    public final inject.InstanceProvider<FallbackExtractors> fallbackProvider;

    public ExecutorProvider(inject.InstanceProvider<Context> contextProvider,
            inject.InstanceProvider<ModuleManager> moduleManagerProvider,
            inject.InstanceProvider<FallbackExtractors> fallbackProvider) {
        this.contextProvider = contextProvider;
        this.moduleManagerProvider = moduleManagerProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public final Object get() {
        // The cast requires the injected context provider to be a ContextProvider.
        Context ctx = ((ContextProvider) contextProvider).getContext();
        inject.LazyInstance<ModuleManager> moduleFactory = inject.LazyInstances.of(moduleManagerProvider);
        inject.LazyInstance<FallbackExtractors> fallbackFactory = inject.LazyInstances.of(fallbackProvider);
        boolean hasFallbackConfig = ContextHolder.findFallbackConfig(ctx) != null;
        // Both providers are wrapped, but only the chosen wrapper's get is called, and the choice
        // is made again on each get.
        Extractors result = hasFallbackConfig ? fallbackFactory.get() : moduleFactory.get();
        checks.NullChecks.checkNotNull(result);
        return result;
    }
}
