/*
 * Reports a module's completion to a ModuleService and tracks each request until it is answered.
 * Each call makes a fresh TaskSource, records it in pendingTasks, and hands the service a
 * RetryingNotifyTask built around it, with the retries left.
 */
package app.runtime;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

// 通过商店的模块服务报告模块完成，出错时重试
public final class ModuleManager implements Extractors {

    public static final logging.Logger logger = new logging.Logger("ModuleManager");

    /**
     * Tasks sent to the service and not yet answered.
     */
    public final Set<tasks.TaskSource> pendingTasks = Collections.synchronizedSet(new HashSet<>());
    public final ModuleService service;

    public ModuleManager(ModuleService service) {
        this.service = service;
    }

    /**
     * On an error answer, RetryingNotifyTask calls this again with one retry less.
     */
    public void notifyModuleCompleted(int moduleId, String moduleName, int retriesLeft) {
        tasks.TaskSource task = new tasks.TaskSource();
        // Adding before the service call means the task is already recorded by the time any
        // callback for it can run.
        pendingTasks.add(task);
        service.notifyModuleCompleted(moduleId, moduleName,
                new RetryingNotifyTask(this, task, moduleId, moduleName, retriesLeft));
    }

    // 商店的模块服务；结果经 callback 返回
    public interface ModuleService {
        void notifyModuleCompleted(int moduleId, String moduleName, NotifyTask<?> callback);
    }
}
