/*
 * A NotifyTask whose error handler removes the task from the manager's pending list, logs the
 * error code from the result Bundle and, while retries remain, asks the manager to notify
 * completion again.
 */
package app.runtime;

import android.os.Bundle;

// 带重试的通知任务：出错时以减一后的剩余次数再次调用 notifyModuleCompleted
public final class RetryingNotifyTask extends NotifyTask<Void> {

    public final ModuleManager moduleManager;
    public final int moduleId;
    public final String moduleName;
    public final int retriesLeft;

    @Override
    public final void onError2(Bundle result) {
        moduleManager.pendingTasks.remove(task);
        int errorCode = result.getInt("error_code");
        ModuleManager.logger.error("onError(%d), retrying notifyModuleCompleted...", errorCode);
        // A task holding 0 retries stops after logging; otherwise the next call receives
        // retriesLeft - 1, so 2 becomes 1.
        if (retriesLeft > 0) {
            moduleManager.notifyModuleCompleted(moduleId, moduleName, retriesLeft - 1);
        }
    }

    public RetryingNotifyTask(ModuleManager moduleManager, tasks.TaskSource client, int moduleId, String moduleName, int retriesLeft) {
        super(moduleManager, client);
        this.moduleManager = moduleManager;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.retriesLeft = retriesLeft;
    }
}
