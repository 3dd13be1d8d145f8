/*
 * Wraps one of thirty connection-only DAO helpers as a Kotlin Function1, with an int id as its
 * sole state. invoke switches on the id, casts its argument to SQLiteConnection and returns
 * whatever the chosen static helper returns. Despite the class name, the cases mix observe, query,
 * delete and count helpers, so the result depends on the id. No DAO instance is captured, so each
 * helper works from the connection alone.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

// Runs the DAO block selected by id on the given connection.
public final class DaoQueryDispatcher implements Function1 {
    /**
     * Set once by the constructor. Values 0 to 28 select a listed helper, and any other value runs
     * the DbPaymentPlanDao_DB_Impl observe helper.
     */
    public final int id;

    public DaoQueryDispatcher(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases are grouped by DAO class, _DB_Impl before _NewDB_Impl, but the order of verbs
        // inside a group varies, so check the exact case rather than inferring it. For example, id
        // 1 deletes through DbFeatureSettingsDao_DB_Impl while id 4 deletes through its
        // _NewDB_Impl twin.
        switch (this.id) {
            case 0:
                return DbFavouritesSettingsDao_NewDB_Impl.observeLambda((SQLiteConnection) obj);
            case 1:
                return DbFeatureSettingsDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 2:
                return DbFeatureSettingsDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 3:
                return DbFeatureSettingsDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 4:
                return DbFeatureSettingsDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 5:
                return DbGoalDao_DB_Impl.observeLambda((SQLiteConnection) obj);
            case 6:
                return DbGoalDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 7:
                return DbGoalDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 8:
                return DbGoalDao_NewDB_Impl.observeLambda((SQLiteConnection) obj);
            case 9:
                return DbGoalDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 10:
                return DbGoalDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 11:
                return DbGoalProgressDao_DB_Impl.countLambda((SQLiteConnection) obj);
            case 12:
                return DbGoalProgressDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 13:
                return DbGoalProgressDao_DB_Impl.observeLambda((SQLiteConnection) obj);
            case 14:
                return DbGoalProgressDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 15:
                return DbGoalProgressDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 16:
                return DbGoalProgressDao_NewDB_Impl.countLambda((SQLiteConnection) obj);
            case 17:
                return DbGoalProgressDao_NewDB_Impl.observeLambda((SQLiteConnection) obj);
            case 18:
                return DbGoalProgressDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 19:
                return DbOpeningHoursDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 20:
                return DbOpeningHoursDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 21:
                return DbOpeningHoursDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 22:
                return DbOpeningHoursDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 23:
                return DbOpeningHoursExceptionsDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 24:
                return DbOpeningHoursExceptionsDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 25:
                return DbOpeningHoursExceptionsDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 26:
                return DbOpeningHoursExceptionsDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 27:
                return DbPaymentPlanDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 28:
                return DbPaymentPlanDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            // Ids 29 and above, and negative ids, all run this observe helper, so a wrong id
            // returns an observe result instead of failing.
            default:
                return DbPaymentPlanDao_DB_Impl.observeLambda((SQLiteConnection) obj);
        }
    }
}
