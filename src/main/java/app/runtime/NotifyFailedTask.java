/*
 * A NotifyTask typed Void that adds no behavior of its own.
 */
package app.runtime;

// 不做额外处理的通知任务
public final class NotifyFailedTask extends NotifyTask<Void> {

    public NotifyFailedTask(ModuleManager moduleManager, tasks.TaskSource client) {
        super(moduleManager, client);
    }
}
