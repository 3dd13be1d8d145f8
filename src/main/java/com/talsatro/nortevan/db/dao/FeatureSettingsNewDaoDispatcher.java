/*
 * Binds a DbFeatureSettingsDao_NewDB_Impl instance to one of two load helpers, passing it with the
 * SQLiteConnection given to invoke. The mapping is the reverse of the _DB_Impl dispatcher: id 0
 * runs loadLambda and every other id runs loadAllLambda.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class FeatureSettingsNewDaoDispatcher implements Function1 {
    public final int id;
    public final DbFeatureSettingsDao_NewDB_Impl dao;

    public FeatureSettingsNewDaoDispatcher(DbFeatureSettingsDao_NewDB_Impl dbFeatureSettingsDao_NewDB_Impl, int i) {
        this.id = i;
        this.dao = dbFeatureSettingsDao_NewDB_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return DbFeatureSettingsDao_NewDB_Impl.loadLambda(this.dao, (SQLiteConnection) obj);
            default:
                return DbFeatureSettingsDao_NewDB_Impl.loadAllLambda(this.dao, (SQLiteConnection) obj);
        }
    }
}
