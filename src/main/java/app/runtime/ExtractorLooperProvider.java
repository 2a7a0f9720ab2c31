/*
 * Builds an ExtractorLooper from nine injected providers. Each get call creates a new looper and
 * calls get on eight of the providers at once, while the Extractors provider is only wrapped by
 * inject.LazyInstances.of and handed over in that form. Whether the other dependencies are shared
 * or fresh for each looper depends on those providers.
 */
package app.runtime;

// DI工厂，注入 ExtractorLooper 所需的所有依赖
public final class ExtractorLooperProvider implements inject.InstanceProvider {

    public final inject.InstanceProvider<ExtractorState> stateProvider;
    public final inject.InstanceProvider<Extractors> extractorsProvider;
    public final inject.InstanceProvider<SampleQueue> sampleQueueProvider;
    public final inject.InstanceProvider<TrackOutput> trackOutputProvider;
    public final inject.InstanceProvider<SampleBuffer> sampleBufferProvider;
    public final inject.InstanceProvider<ErrorSink> errorSinkProvider;
    public final inject.InstanceProvider<ExtractorLock> lockProvider;
    public final inject.InstanceProvider<ExtractorClock> clockProvider;
    public final inject.InstanceProvider<EventHandler> handlerProvider;

    public ExtractorLooperProvider(
            inject.InstanceProvider<ExtractorState> state,
            inject.InstanceProvider<Extractors> extractors,
            inject.InstanceProvider<SampleQueue> sampleQueue,
            inject.InstanceProvider<TrackOutput> trackOutput,
            inject.InstanceProvider<SampleBuffer> sampleBuffer,
            inject.InstanceProvider<ErrorSink> errorSink,
            inject.InstanceProvider<ExtractorLock> lock,
            inject.InstanceProvider<ExtractorClock> clock,
            inject.InstanceProvider<EventHandler> handler) {
        this.stateProvider = state;
        this.extractorsProvider = extractors;
        this.sampleQueueProvider = sampleQueue;
        this.trackOutputProvider = trackOutput;
        this.sampleBufferProvider = sampleBuffer;
        this.errorSinkProvider = errorSink;
        this.lockProvider = lock;
        this.clockProvider = clock;
        this.handlerProvider = handler;
    }

    @Override
    public final Object get() {
        // The argument order must match the ExtractorLooper constructor; since every type is
        // distinct, a wrong order fails to compile.
        return new ExtractorLooper(
                stateProvider.get(),
                inject.LazyInstances.of(extractorsProvider),
                sampleQueueProvider.get(),
                trackOutputProvider.get(),
                sampleBufferProvider.get(),
                errorSinkProvider.get(),
                lockProvider.get(),
                clockProvider.get(),
                handlerProvider.get());
    }
}
