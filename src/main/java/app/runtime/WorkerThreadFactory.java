/*
 * One shared factory that wraps each Runnable in a new thread, with every thread given the same
 * name.
 */
package app.runtime;

import java.util.concurrent.ThreadFactory;

// 工作线程工厂
public final class WorkerThreadFactory implements ThreadFactory {

    public static final WorkerThreadFactory INSTANCE = new WorkerThreadFactory();

    private WorkerThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "ExtractorWorker");
    }
}
