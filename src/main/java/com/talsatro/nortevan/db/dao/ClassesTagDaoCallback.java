/*
 * Runs an id-scoped range query against one of two tag DAO implementations as a Kotlin
 * one-argument function. invoke() casts its argument to SQLiteConnection. classId 0 treats the
 * captured DAO as DbClassesTagDao_DB_Impl, and any other value treats it as
 * DbClassesTagDao_NewDB_Impl. The DAO passed in must therefore be of the matching class, or the
 * cast throws ClassCastException.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.time.Instant;

public final class ClassesTagDaoCallback implements Function1 {
    // Selects which call invoke() makes.
    public final int classId;
    public final DbClassesTagDao dao;
    public final Instant start;
    public final Instant end;
    public final long id;

    public ClassesTagDaoCallback(DbClassesTagDao dao, Instant start, Instant end, long id, int i) {
        this.classId = i;
        this.dao = dao;
        this.start = start;
        this.end = end;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        DbClassesTagDao dao = this.dao;
        long id = this.id;
        switch (this.classId) {
            case 0:
                return DbClassesTagDao_DB_Impl.getInRangeLambda((DbClassesTagDao_DB_Impl) dao, this.start, this.end, id, (SQLiteConnection) obj);
            default:
                return DbClassesTagDao_NewDB_Impl.getInRangeLambda((DbClassesTagDao_NewDB_Impl) dao, this.start, this.end, id, (SQLiteConnection) obj);
        }
    }
}
