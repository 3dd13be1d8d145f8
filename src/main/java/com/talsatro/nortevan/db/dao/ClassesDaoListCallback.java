/*
 * Packages a search within a time range on DbClassesDao_NewDB_Impl as a Kotlin one-argument
 * function. The constructor captures a text, a list, a number, the DAO and start and end instants.
 * invoke() casts its argument to SQLiteConnection and passes all of them, in constructor order
 * with the connection last, to one of three static methods picked by classId.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.time.Instant;
import java.util.List;

public final class ClassesDaoListCallback implements Function1 {
    // Selects which call invoke() makes.
    public final int classId;
    public final String text;
    public final List items;
    public final int number;
    public final DbClassesDao_NewDB_Impl dao;
    public final Instant start;
    public final Instant end;

    /**
     * The last parameter, i, becomes classId and is never passed on to the DAO methods.
     */
    public ClassesDaoListCallback(String text, List items, int number, DbClassesDao_NewDB_Impl dao, Instant start, Instant end, int i) {
        this.classId = i;
        this.text = text;
        this.items = items;
        this.number = number;
        this.dao = dao;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = this.text;
        int number = this.number;
        switch (this.classId) {
            case 0:
                return DbClassesDao_NewDB_Impl.searchInRangeLambda(text, this.items, number, this.dao, this.start, this.end, (SQLiteConnection) obj);
            case 1:
                return DbClassesDao_NewDB_Impl.observeSearchInRangeLambda(text, this.items, number, this.dao, this.start, this.end, (SQLiteConnection) obj);
            // Any classId besides 0 and 1, such as 2, reaches countSearchInRangeLambda.
            default:
                return DbClassesDao_NewDB_Impl.countSearchInRangeLambda(text, this.items, number, this.dao, this.start, this.end, (SQLiteConnection) obj);
        }
    }
}
