package app.output;

import android.util.Log;

import java.util.concurrent.Callable;

import app.result.NoneResult;
import app.result.SuccessResult;

import nortevan.tasks.PrimaryAdapter;
import app.tasks.TasksHolder;

/**
 * Type 0 returns SuccessResult and 1 returns NoneResult. Type 2 does nothing, and 3 passes the
 * primary adapter to TasksHolder.value; both then return qh.p_2.a. Any other type requests
 * completeUpdate.
 */
public final class CompleteUpdateCallable implements Callable {
    public final int type;

public CompleteUpdateCallable(int type){
    this.type = type;
}

    @Override
    public Object call(){
        qh.p_2 unit = qh.p_2.a;
        switch (type){
            case 0:
                return SuccessResult.INSTANCE;
            case 1:
                return NoneResult.INSTANCE;
            case 2:
                break;
            case 3: {
                bc.e_2 value = TasksHolder.value;
                TasksHolder holder = TasksHolder.INSTANCE;
                value.a((PrimaryAdapter) TasksHolder.primaryAdapter.getValue());
                break;
            }
            default: {
                bc.e_2 value = TasksHolder.value;
                bc.j_2 service = value.a;
                String packageName = value.c.getPackageName();
                cc.p_2 connection = service.a;
                ya.p_2 task;
                // Without a connection nothing is posted. Code -9 is logged only when level 6,
                // Log.ERROR, is loggable, and comes back as a failed task.
                if(connection == null){
                    al.u_2 logger = bc.j_2.e;
                    Object[] args = {-9};
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", al.u_2.j(logger.Y, "onError(%d)", args));
                    }
                    task = la.ba_2.d(new dc.a_2(-9));
                }else{
                    bc.j_2.e.h("completeUpdate(%s)", packageName);
                    ya.h completionSource = new ya.h();
                    bc.f_2 inner = new bc.f_2(service,
                            completionSource, completionSource, packageName, 1);
                    // Only outer is posted, and it wraps inner. Both share one completion source,
                    // and that source's task is what is returned.
                    bc.f_2 outer = new bc.f_2(connection,
                            completionSource, completionSource, inner, 2);
                    connection.a().post(outer);
                    task = completionSource.a;
                }
                return task;
            }
        }
        return unit;
    }

}
