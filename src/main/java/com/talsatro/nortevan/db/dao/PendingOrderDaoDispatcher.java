/*
 * Binds a DbPendingOrderDao_DB_Impl instance to one of three load helpers and runs the chosen one
 * with the SQLiteConnection passed to invoke. Id 0 runs loadAllLambda, id 1 runs loadLambda, and
 * every other id, for example 2 or -1, runs loadLatestLambda.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class PendingOrderDaoDispatcher implements Function1 {
    public final int id;
    public final DbPendingOrderDao_DB_Impl dao;

    public PendingOrderDaoDispatcher(DbPendingOrderDao_DB_Impl dbPendingOrderDao_DB_Impl, int i) {
        this.id = i;
        this.dao = dbPendingOrderDao_DB_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return DbPendingOrderDao_DB_Impl.loadAllLambda(this.dao, (SQLiteConnection) obj);
            case 1:
                return DbPendingOrderDao_DB_Impl.loadLambda(this.dao, (SQLiteConnection) obj);
            default:
                return DbPendingOrderDao_DB_Impl.loadLatestLambda(this.dao, (SQLiteConnection) obj);
        }
    }
}
