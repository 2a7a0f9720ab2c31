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

    /**
     * Builds a new ExtractorLooper on every call, so loopers are never shared.
     */
    @Override
    public final Object get() {
        Object state = stateProvider.get();
        // Only Extractors stays lazy and is resolved when the looper first needs it. Every other
        // dependency is fetched now, in this order.
        inject.LazyInstance extractors = inject.LazyInstances.of(extractorsProvider);
        Object sampleQueue = sampleQueueProvider.get();
        Object trackOutput = trackOutputProvider.get();
        Object sampleBuffer = sampleBufferProvider.get();
        Object errorSink = errorSinkProvider.get();
        Object lock = lockProvider.get();
        Object clock = clockProvider.get();
        Object handler = handlerProvider.get();
        // Each cast assumes its provider returns the declared type. A mismatch throws
        // ClassCastException here, not later in the looper.
        return new ExtractorLooper(
                (ExtractorState) state, extractors,
                (SampleQueue) sampleQueue,
                (TrackOutput) trackOutput,
                (SampleBuffer) sampleBuffer,
                (ErrorSink) errorSink,
                (ExtractorLock) lock,
                (ExtractorClock) clock,
                (EventHandler) handler);
    }
}
