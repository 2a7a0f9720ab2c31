/*
 * A Runnable that removes one session id from an ExtractorState's table when run.
 */
package app.runtime;

// 出错后从状态中移除该会话
public final class HandleErrorTask implements Runnable {

    public final ExtractorState state;
    public final int sessionId;

    public HandleErrorTask(ExtractorState state, int sessionId) {
        this.state = state;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        // Every use of sessions goes through this lock; unlocking in finally frees it even if
        // remove throws, and an unknown id is a no-op.
        state.lock.lock();
        try {
            state.sessions.remove(sessionId);
        } finally {
            state.lock.unlock();
        }
    }
}
