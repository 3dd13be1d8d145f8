/*
 * Captures an id and a DAO instance so that a query on the activity configuration or product DAO,
 * in its DB or NewDB variant, can later run as a Function1 on a SQLiteConnection, returning the
 * query's result.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

// Runs a DAO query taking an id on a connection; switchIndex selects the DAO.
public final class LongArgDaoInvoker implements Function1 {
    /**
     * Passed as the first argument to whichever query runs; the same value is used unchanged for
     * all four cases.
     */
    public final long id;
    public final Object impl;
    public final int switchIndex;

    @Override // ei.b_2
    public final Object invoke(Object obj) {
        switch (switchIndex) {
            case 0:
                return DbActivityConfigurationDao_DB_Impl.queryActivitiesForTrackingServiceId(
                    id, (DbActivityConfigurationDao_DB_Impl) impl, (SQLiteConnection) obj);
            case 1:
                return DbActivityConfigurationDao_NewDB_Impl.queryActivitiesForTrackingServiceId(
                    id, (DbActivityConfigurationDao_NewDB_Impl) impl, (SQLiteConnection) obj);
            case 2:
                return DbProductDao_DB_Impl.queryAvailableProductsWithCategories(
                    id, (DbProductDao_DB_Impl) impl, (SQLiteConnection) obj);
            // Any index other than 0 to 2 runs the NewDB product query, so impl must then be a
            // DbProductDao_NewDB_Impl or the cast throws.
            default:
                return DbProductDao_NewDB_Impl.queryAvailableProductsWithCategories(
                    id, (DbProductDao_NewDB_Impl) impl, (SQLiteConnection) obj);
        }
    }

    /**
     * The argument order is index, id, impl, unlike LongIdDaoInvoker, whose constructor takes the
     * id first.
     */
    public LongArgDaoInvoker(int i, long j, Object obj) {
        switchIndex = i;
        id = j;
        impl = obj;
    }
}
