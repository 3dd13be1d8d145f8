package com.talsatro.nortevan.db.dao;

import ei.b_2;
import m3.a_2;

// Runs a DAO query taking an id on a connection; switchIndex selects the DAO.
public final class LongArgDaoInvoker implements b_2 {
    /**
     * This value is passed unchanged as the first argument. Zero and negative ids are not filtered
     * here.
     */
    public final long id;
    public final Object impl;
    public final int switchIndex;

    @Override // ei.b_2
    public final Object invoke(Object obj) {
        // impl must match the DAO class of the case, or the cast throws ClassCastException. Any
        // index other than 0 to 2 runs the NewDB product query.
        switch (switchIndex) {
            case 0:
                return DbActivityConfigurationDao_DB_Impl.queryActivitiesForTrackingServiceId(
                    id, (DbActivityConfigurationDao_DB_Impl) impl, (a_2) obj);
            case 1:
                return DbActivityConfigurationDao_NewDB_Impl.queryActivitiesForTrackingServiceId(
                    id, (DbActivityConfigurationDao_NewDB_Impl) impl, (a_2) obj);
            case 2:
                return DbProductDao_DB_Impl.queryAvailableProductsWithCategories(
                    id, (DbProductDao_DB_Impl) impl, (a_2) obj);
            default:
                return DbProductDao_NewDB_Impl.queryAvailableProductsWithCategories(
                    id, (DbProductDao_NewDB_Impl) impl, (a_2) obj);
        }
    }

    /**
     * The argument order is index, id, impl, which differs from LongIdDaoInvoker's (id, index).
     */
    public LongArgDaoInvoker(int i, long j, Object obj) {
        switchIndex = i;
        id = j;
        impl = obj;
    }
}
