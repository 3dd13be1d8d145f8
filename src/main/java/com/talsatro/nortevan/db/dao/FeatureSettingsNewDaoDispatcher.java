package com.talsatro.nortevan.db.dao;

import ei.b_2;
import m3.a_2;

public final class FeatureSettingsNewDaoDispatcher implements b_2 {
    public final int id;
    public final DbFeatureSettingsDao_NewDB_Impl dao;

    public FeatureSettingsNewDaoDispatcher(DbFeatureSettingsDao_NewDB_Impl dbFeatureSettingsDao_NewDB_Impl, int i) {
        this.id = i;
        this.dao = dbFeatureSettingsDao_NewDB_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            // This is reversed from FeatureSettingsDaoDispatcher: 0 loads one entry, and any other
            // id, not only 1, loads all.
            case 0:
                return DbFeatureSettingsDao_NewDB_Impl.loadLambda(this.dao, (a_2) obj);
            default:
                return DbFeatureSettingsDao_NewDB_Impl.loadAllLambda(this.dao, (a_2) obj);
        }
    }
}
