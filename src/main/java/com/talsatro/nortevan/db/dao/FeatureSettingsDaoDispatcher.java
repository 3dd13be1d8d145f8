/*
 * Binds a DbFeatureSettingsDao_DB_Impl instance to one of two load helpers, and invoke passes that
 * DAO and the SQLiteConnection it receives. Id 0 runs loadAllLambda, and any other id, such as 1,
 * runs loadLambda.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class FeatureSettingsDaoDispatcher implements Function1 {
    public final int id;
    public final DbFeatureSettingsDao_DB_Impl dao;

    public FeatureSettingsDaoDispatcher(DbFeatureSettingsDao_DB_Impl dbFeatureSettingsDao_DB_Impl, int i) {
        this.id = i;
        this.dao = dbFeatureSettingsDao_DB_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return DbFeatureSettingsDao_DB_Impl.loadAllLambda(this.dao, (SQLiteConnection) obj);
            default:
                return DbFeatureSettingsDao_DB_Impl.loadLambda(this.dao, (SQLiteConnection) obj);
        }
    }
}
