// Stand-in for the store's module service (the host that ModuleManager reports module completion
// to). It answers every call with an error Bundle ("error_code"), as when the store can't be
// reached.
package modulestore;

import android.os.Bundle;

import app.runtime.ModuleManager;
import app.runtime.NotifyTask;

public final class UnreachableModuleService implements ModuleManager.ModuleService {

    public static final int ERROR_SERVICE_UNAVAILABLE = -5;

    @Override
    public void notifyModuleCompleted(int moduleId, String moduleName, NotifyTask<?> callback) {
        Bundle error = new Bundle();
        error.putInt("error_code", ERROR_SERVICE_UNAVAILABLE);
        callback.onError2(error);
    }
}
