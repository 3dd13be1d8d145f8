/*
 * Turns a lookup by two long ids within a time range on DbClassesDao_NewDB_Impl into a Kotlin
 * one-argument function. The ids, the DAO and the instants are fixed at construction. invoke()
 * casts its argument to SQLiteConnection and hands all of them, with the connection last, to the
 * get, observe or count method that classId selects.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.time.Instant;

public final class ClassesDaoTimeRangeCallback implements Function1 {
    // Selects which call invoke() makes.
    public final int classId;
    public final long firstId;
    public final long secondId;
    public final DbClassesDao_NewDB_Impl dao;
    public final Instant start;
    public final Instant end;

    public ClassesDaoTimeRangeCallback(long firstId, long secondId, DbClassesDao_NewDB_Impl dao, Instant start, Instant end, int i) {
        this.classId = i;
        this.firstId = firstId;
        this.secondId = secondId;
        this.dao = dao;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object obj) {
        long firstId = this.firstId;
        switch (this.classId) {
            case 0:
                return DbClassesDao_NewDB_Impl.getByIdsInRangeLambda(firstId, this.secondId, this.dao, this.start, this.end, (SQLiteConnection) obj);
            case 1:
                return DbClassesDao_NewDB_Impl.observeByIdsInRangeLambda(firstId, this.secondId, this.dao, this.start, this.end, (SQLiteConnection) obj);
            // Reached for every classId other than 0 and 1, so 2 and 5 both run the count method.
            default:
                return DbClassesDao_NewDB_Impl.countByIdsInRangeLambda(firstId, this.secondId, this.dao, this.start, this.end, (SQLiteConnection) obj);
        }
    }
}
