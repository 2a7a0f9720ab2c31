/*
 * Shared by the extraction code: a table of sessions by id, the lock that guards it and an
 * executor that runs submitted work. Callers take lock, read or change sessions, then release it,
 * as HandleErrorTask does to drop a session. Each Session owns a SessionState whose status is a
 * plain int.
 */
package app.runtime;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

// 提取会话的共享状态：会话表、保护它的锁和执行任务的执行器
public final class ExtractorState {

    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Sessions by id; read and changed only while holding lock.
     */
    public final Map<Integer, Session> sessions = new HashMap<>();
    public final Executor executor;

    public ExtractorState(Executor executor) {
        this.executor = executor;
    }

    /**
     * Throws ParserException when no session has this id.
     */
    public Session getSession(int id) {
        // Takes no lock itself, so callers must already hold lock; the id is boxed for the map
        // lookup.
        Session session = sessions.get(id);
        if (session == null) {
            throw new ParserException("Could not find session " + id);
        }
        return session;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public static final class Session {
        public final int id;
        public final SessionState state = new SessionState();

        public Session(int id) {
            this.id = id;
        }
    }

    public static final class SessionState {
        /**
         * 5 marks a failed session.
         */
        public int status;
    }
}
