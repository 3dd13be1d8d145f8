/*
 * Wraps one Kotlin function so RxJava can use it as either a Consumer or a Function. The index
 * fixed at construction decides which DbUtilsKt helper apply passes the callback and value to,
 * while accept ignores the index.
 */
package com.talsatro.nortevan.db;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

// Adapts a callback to both callback interfaces; switchIndex selects the DbUtilsKt helper used by apply_2.
public final class DbCallbackAdapter implements Function, Consumer {
    public final Function1 callback;
    public final int switchIndex;

    @Override
    public void accept(Object obj) {
        // Both branches invoke the callback and drop its return value, so accept acts the same for
        // every switchIndex, 3 included.
        switch (switchIndex) {
            default:
                callback.invoke(obj);
                return;
            case 3:
                callback.invoke(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Only 0 and 1 are matched, so any other value, such as 2 or -1, goes to
        // invokeLoadFromDbAlt.
        switch (switchIndex) {
            case 0:
                return DbUtilsKt.invokeLoadFromDbSingle(callback, obj);
            case 1:
                return DbUtilsKt.invokeLoadFromDb(callback, obj);
            default:
                return DbUtilsKt.invokeLoadFromDbAlt(callback, obj);
        }
    }

    public DbCallbackAdapter(Function1 function1, int i) {
        callback = function1;
        switchIndex = i;
    }
}
