/*
 * Adds nothing to NotifyTask beyond fixing its type argument to Void.
 */
package app.runtime;

// 不做额外处理的通知任务
public final class NotifyCompletedTask extends NotifyTask<Void> {

    public NotifyCompletedTask(ModuleManager moduleManager, tasks.TaskSource client) {
        super(moduleManager, client);
    }
}
