/*
 * Holds a NewDB pending order DAO instance and an index. On invoke it passes that instance and the
 * SQLiteConnection argument to one of three static pending order queries and returns its result.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

// Runs a pending order DAO block on a connection; switchIndex selects the block.
public final class PendingOrderDaoInvoker implements Function1 {
    public final DbPendingOrderDao_NewDB_Impl impl;
    public final int switchIndex;

    @Override // ei.b_2
    public final Object invoke(Object obj) {
        switch (switchIndex) {
            case 0:
                return DbPendingOrderDao_NewDB_Impl.queryDbPendingOrders(impl, (SQLiteConnection) obj);
            case 1:
                return DbPendingOrderDao_NewDB_Impl.queryAllDbPendingOrders(impl, (SQLiteConnection) obj);
            // Index 2 and every value other than 0 or 1 run queryPendingOrders.
            default:
                return DbPendingOrderDao_NewDB_Impl.queryPendingOrders(impl, (SQLiteConnection) obj);
        }
    }

    /**
     * The DAO instance comes first and the index second, and neither is checked here.
     */
    public PendingOrderDaoInvoker(DbPendingOrderDao_NewDB_Impl dbPendingOrderDao_NewDB_Impl, int i) {
        switchIndex = i;
        impl = dbPendingOrderDao_NewDB_Impl;
    }
}
