/*
 * Turns an int id into one of thirty connection-only DAO helpers behind the Kotlin Function1
 * interface. It covers the payment-plan, pending-order, perfect-score, perfect-score-level,
 * perfect-score-settings, booking and type DAOs. invoke keeps no state but the id: it casts its
 * argument to SQLiteConnection and returns the chosen helper's result. Despite the class name,
 * nine cases are delete helpers and the rest are observe, query or count helpers.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

// Runs the DAO block selected by id on the given connection.
public final class DaoWriteDispatcher implements Function1 {
    /**
     * Decides the branch on every invoke call, and since it is final, a given dispatcher always
     * runs the same helper.
     */
    public final int id;

    public DaoWriteDispatcher(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The pending-order DAOs get one id each, 3 and 4, both queries. The perfect-score-level
        // and perfect-score-settings DAOs get three per implementation; ids 15 to 17, for example,
        // are observe, query and delete on DbPerfectScoreSettingsDao_DB_Impl.
        switch (this.id) {
            case 0:
                return DbPaymentPlanDao_NewDB_Impl.observeLambda((SQLiteConnection) obj);
            case 1:
                return DbPaymentPlanDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            // Id 2 deletes through DbPaymentPlanDao_NewDB_Impl. Its _DB_Impl counterparts are ids
            // 27 to 29 in DaoQueryDispatcher, so the payment-plan helpers span two dispatcher
            // classes.
            case 2:
                return DbPaymentPlanDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 3:
                return DbPendingOrderDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 4:
                return DbPendingOrderDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 5:
                return DbPerfectScoreDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 6:
                return DbPerfectScoreDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 7:
                return DbPerfectScoreDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 8:
                return DbPerfectScoreDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 9:
                return DbPerfectScoreLevelDao_DB_Impl.observeLambda((SQLiteConnection) obj);
            case 10:
                return DbPerfectScoreLevelDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 11:
                return DbPerfectScoreLevelDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 12:
                return DbPerfectScoreLevelDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 13:
                return DbPerfectScoreLevelDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 14:
                return DbPerfectScoreLevelDao_NewDB_Impl.observeLambda((SQLiteConnection) obj);
            case 15:
                return DbPerfectScoreSettingsDao_DB_Impl.observeLambda((SQLiteConnection) obj);
            case 16:
                return DbPerfectScoreSettingsDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 17:
                return DbPerfectScoreSettingsDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 18:
                return DbPerfectScoreSettingsDao_NewDB_Impl.observeLambda((SQLiteConnection) obj);
            case 19:
                return DbPerfectScoreSettingsDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 20:
                return DbPerfectScoreSettingsDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            // The booking DAOs are the only ones in this switch with count helpers: id 22 for
            // DbTorreRexBookingDao_DB_Impl and id 28 for its _NewDB_Impl twin.
            case 21:
                return DbTorreRexBookingDao_DB_Impl.observeLambda((SQLiteConnection) obj);
            case 22:
                return DbTorreRexBookingDao_DB_Impl.countLambda((SQLiteConnection) obj);
            case 23:
                return DbTorreRexBookingDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 24:
                return DbTorreRexBookingDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 25:
                return DbTorreRexBookingDao_NewDB_Impl.observeLambda((SQLiteConnection) obj);
            case 26:
                return DbTorreRexBookingDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 27:
                return DbTorreRexBookingDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 28:
                return DbTorreRexBookingDao_NewDB_Impl.countLambda((SQLiteConnection) obj);
            // Ids outside 0 through 28 run the DbTorreRexTypeDao_DB_Impl query. An obj of
            // any type other than a_2 throws ClassCastException at the cast.
            default:
                return DbTorreRexTypeDao_DB_Impl.queryLambda((SQLiteConnection) obj);
        }
    }
}
