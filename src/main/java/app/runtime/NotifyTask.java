/*
 * Service callback bound to one TaskSource; an error answer removes that task from the manager's
 * pendingTasks and logs the code.
 */
package app.runtime;

import android.os.Bundle;

// 模块服务的回调：持有对应的任务，出错时把它移出 pendingTasks
public class NotifyTask<T> {

    public final ModuleManager manager;
    public final tasks.TaskSource task;

    public NotifyTask(ModuleManager manager, tasks.TaskSource task) {
        this.manager = manager;
        this.task = task;
    }

    /**
     * Called by the module service with a Bundle holding "error_code".
     */
    public void onError2(Bundle result) {
        manager.pendingTasks.remove(task);
        // getInt returns 0 when error_code is absent, so 0 is logged then.
        ModuleManager.logger.error("onError(%d)", result.getInt("error_code"));
    }
}
