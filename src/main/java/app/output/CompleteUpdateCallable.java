/*
 * Callable that performs one fixed action chosen by an int code. Code 0 returns the success result
 * singleton, 1 returns the none result singleton, 2 does nothing, and 3 unregisters a listener
 * from the shared AppUpdateManager. Any other code, negative ones included, calls completeUpdate
 * on that manager.
 */
package app.output;

import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.concurrent.Callable;

import result.NoneResult;
import app.result.SuccessResult;

import nortevan.tasks.PrimaryAdapter;
import app.tasks.TasksHolder;

public final class CompleteUpdateCallable implements Callable {
    public final int type;

public CompleteUpdateCallable(int type){
    this.type = type;
}

    @Override
    public Object call(){
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Codes 2 and 3 break out and return kotlin.Unit. Only the default branch returns the Task
        // produced by completeUpdate.
        switch (type){
            case 0:
                return SuccessResult.INSTANCE;
            case 1:
                return NoneResult.INSTANCE;
            case 2:
                break;
            case 3: {
                AppUpdateManager value = TasksHolder.value;
                TasksHolder holder = TasksHolder.INSTANCE;
                value.unregisterListener((PrimaryAdapter) TasksHolder.primaryAdapter.getValue());
                break;
            }
            default: {
                AppUpdateManager value = TasksHolder.value;
                return value.completeUpdate();
            }
        }
        return unit;
    }

}
