package com.talsatro.nortevan.db.dao;

import ei.b_2;
import m3.a_2;

// Runs a pending order DAO block on a connection; switchIndex selects the block.
public final class PendingOrderDaoInvoker implements b_2 {
    public final DbPendingOrderDao_NewDB_Impl impl;
    public final int switchIndex;

    @Override // ei.b_2
    public final Object invoke(Object obj) {
        // Only 0 and 1 are matched. Any other index runs queryPendingOrders, and an argument that
        // is not an a_2 throws ClassCastException before any query starts.
        switch (switchIndex) {
            case 0:
                return DbPendingOrderDao_NewDB_Impl.queryDbPendingOrders(impl, (a_2) obj);
            case 1:
                return DbPendingOrderDao_NewDB_Impl.queryAllDbPendingOrders(impl, (a_2) obj);
            default:
                return DbPendingOrderDao_NewDB_Impl.queryPendingOrders(impl, (a_2) obj);
        }
    }

    public PendingOrderDaoInvoker(DbPendingOrderDao_NewDB_Impl dbPendingOrderDao_NewDB_Impl, int i) {
        switchIndex = i;
        impl = dbPendingOrderDao_NewDB_Impl;
    }
}
