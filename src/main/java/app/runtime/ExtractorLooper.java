/*
 * Holds the components an extraction loop needs and handles errors by marking the affected session
 * in the shared ExtractorState and queueing a HandleErrorTask. The Extractors are reached through
 * a lazy wrapper, and released starts as false.
 */
package app.runtime;

import java.util.concurrent.atomic.AtomicBoolean;

// 提取器循环：持有提取所需的各组件，并在出错时更新会话状态
public final class ExtractorLooper {

    public static final logging.Logger logger = new logging.Logger("ExtractorLooper");

    public final ExtractorState state;
    public final inject.LazyInstance<Extractors> extractorsProvider;
    public final SampleQueue sampleQueue;
    public final TrackOutput trackOutput;
    public final SampleBuffer sampleBuffer;
    public final ErrorSink errorSink;
    public final ExtractorLock lock;
    public final ExtractorClock clock;
    public final EventHandler eventHandler;
    public final AtomicBoolean released;

    public ExtractorLooper(
            ExtractorState extractorState,
            inject.LazyInstance<Extractors> extractorsRef,
            SampleQueue sampleQueue,
            TrackOutput trackOutput,
            SampleBuffer sampleBuffer,
            ErrorSink errorSink,
            ExtractorLock extractorLock,
            ExtractorClock extractorClock,
            EventHandler handler) {
        this.state = extractorState;
        this.extractorsProvider = extractorsRef;
        this.sampleQueue = sampleQueue;
        this.trackOutput = trackOutput;
        this.sampleBuffer = sampleBuffer;
        this.errorSink = errorSink;
        this.lock = extractorLock;
        this.clock = extractorClock;
        this.eventHandler = handler;
        this.released = new AtomicBoolean(false);
    }

    public final void handleError(int errorType, Exception ex) {
        try {
            try {
                // 在锁内更新该会话的状态码
                state.lock.lock();
                // The unlock in finally keeps the lock from staying held if getSession throws.
                state.getSession(errorType).state.status = 5;
            } finally {
                state.lock.unlock();
            }
            // The task is queued only after the status write and the unlock.
            state.execute(new HandleErrorTask(state, errorType));
        } catch (ParserException e) {
            logger.error("Error during error handling: %s", e.getMessage());
        }
    }
}
