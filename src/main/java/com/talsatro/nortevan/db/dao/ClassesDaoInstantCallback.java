/*
 * Wraps one of three in-range calls on DbClassesDao_NewDB_Impl as a Kotlin one-argument function.
 * The constructor captures the DAO and two instants, and invoke() casts its argument to
 * SQLiteConnection and forwards all of them to the static method that classId picks, returning
 * that method's result unchanged.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.time.Instant;

public final class ClassesDaoInstantCallback implements Function1 {
    // Selects which call invoke() makes.
    public final int classId;
    public final DbClassesDao_NewDB_Impl dao;
    public final Instant start;
    public final Instant end;

    public ClassesDaoInstantCallback(DbClassesDao_NewDB_Impl dao, Instant start, Instant end, int i) {
        this.classId = i;
        this.dao = dao;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return DbClassesDao_NewDB_Impl.getInRangeLambda(this.dao, this.start, this.end, (SQLiteConnection) obj);
            case 1:
                return DbClassesDao_NewDB_Impl.observeInRangeLambda(this.dao, this.start, this.end, (SQLiteConnection) obj);
            // Any classId other than 0 or 1, such as 2 or -1, reaches countInRangeLambda.
            default:
                return DbClassesDao_NewDB_Impl.countInRangeLambda(this.dao, this.start, this.end, (SQLiteConnection) obj);
        }
    }
}
