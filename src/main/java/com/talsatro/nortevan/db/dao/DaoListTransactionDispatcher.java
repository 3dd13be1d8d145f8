/*
 * Packs one of thirty DAO insert calls into a Kotlin Function1, so a caller can supply the
 * connection later. The constructor captures a case id, a DAO instance and the value to write.
 * invoke then switches on the id, casts the captured pair to the types that case expects, and
 * forwards them with the connection it receives to the matching static insert helper. Nothing runs
 * at construction, and the three fields are final, so one instance can be invoked more than once
 * with the same DAO and value.
 */
package com.talsatro.nortevan.db.dao;

import com.talsatro.nortevan.data.DbFavouritesSettings;
import com.talsatro.nortevan.data.DbPerfectScoreSettings;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

// Runs the DAO write selected by id with the captured DAO and value on the given connection.
public final class DaoListTransactionDispatcher implements Function1 {
    /**
     * Picks the case in invoke. Ids 0 to 28 map to one helper each, and every other value,
     * negative ones included, falls to the DbProductClubDao_DB_Impl case.
     */
    public final int id;
    /**
     * Held as Object and cast only inside invoke, so a DAO of the wrong class for the id is not
     * caught here. It throws ClassCastException when invoke runs.
     */
    public final Object receiver;
    /**
     * A List for the insertAll cases, but a single DbFavouritesSettings for ids 1 and 2 and a
     * single DbPerfectScoreSettings for ids 21 and 22. The constructor does not check which one it
     * gets.
     */
    public final Object argument;

    /**
     * Parameters come in the order id, DAO, value; swapping obj and obj2 still compiles but fails
     * at the casts in invoke.
     */
    public DaoListTransactionDispatcher(int i, Object obj, Object obj2) {
        this.id = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids come in pairs per DAO, with the _DB_Impl variant first and the _NewDB_Impl variant
        // next: id 5 writes through DbGoalDao_DB_Impl and id 6 through DbGoalDao_NewDB_Impl. Id 0
        // stands alone with only the _NewDB_Impl trainer DAO.
        switch (this.id) {
            case 0:
                return DbFavouriteTrainerDao_NewDB_Impl.insertAllLambda((DbFavouriteTrainerDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 1:
                // Unlike the list cases, this case and the next pass one settings object to
                // insertLambda rather than a List to insertAllLambda.
                return DbFavouritesSettingsDao_DB_Impl.insertLambda((DbFavouritesSettingsDao_DB_Impl) this.receiver, (DbFavouritesSettings) this.argument, (SQLiteConnection) obj);
            case 2:
                return DbFavouritesSettingsDao_NewDB_Impl.insertLambda((DbFavouritesSettingsDao_NewDB_Impl) this.receiver, (DbFavouritesSettings) this.argument, (SQLiteConnection) obj);
            case 3:
                return DbFeatureSettingsDao_DB_Impl.insertAllLambda((DbFeatureSettingsDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 4:
                return DbFeatureSettingsDao_NewDB_Impl.insertAllLambda((DbFeatureSettingsDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 5:
                return DbGoalDao_DB_Impl.insertAllLambda((DbGoalDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 6:
                return DbGoalDao_NewDB_Impl.insertAllLambda((DbGoalDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 7:
                return DbGoalProgressDao_DB_Impl.insertAllLambda((DbGoalProgressDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 8:
                return DbGoalProgressDao_NewDB_Impl.insertAllLambda((DbGoalProgressDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 9:
                return DbOpeningHoursDao_DB_Impl.insertAllLambda((DbOpeningHoursDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 10:
                return DbOpeningHoursDao_NewDB_Impl.insertAllLambda((DbOpeningHoursDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 11:
                return DbOpeningHoursExceptionsDao_DB_Impl.insertAllLambda((DbOpeningHoursExceptionsDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 12:
                return DbOpeningHoursExceptionsDao_NewDB_Impl.insertAllLambda((DbOpeningHoursExceptionsDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 13:
                return DbPaymentPlanDao_DB_Impl.insertAllLambda((DbPaymentPlanDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 14:
                return DbPaymentPlanDao_NewDB_Impl.insertAllLambda((DbPaymentPlanDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 15:
                return DbPendingOrderDao_DB_Impl.insertAllLambda((DbPendingOrderDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 16:
                return DbPendingOrderDao_NewDB_Impl.insertAllLambda((DbPendingOrderDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 17:
                return DbPerfectScoreDao_DB_Impl.insertAllLambda((DbPerfectScoreDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 18:
                return DbPerfectScoreDao_NewDB_Impl.insertAllLambda((DbPerfectScoreDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 19:
                return DbPerfectScoreLevelDao_DB_Impl.insertAllLambda((DbPerfectScoreLevelDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 20:
                return DbPerfectScoreLevelDao_NewDB_Impl.insertAllLambda((DbPerfectScoreLevelDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 21:
                // This is the second pair of single-object cases; the argument must be a
                // DbPerfectScoreSettings, not a List.
                return DbPerfectScoreSettingsDao_DB_Impl.insertLambda((DbPerfectScoreSettingsDao_DB_Impl) this.receiver, (DbPerfectScoreSettings) this.argument, (SQLiteConnection) obj);
            case 22:
                return DbPerfectScoreSettingsDao_NewDB_Impl.insertLambda((DbPerfectScoreSettingsDao_NewDB_Impl) this.receiver, (DbPerfectScoreSettings) this.argument, (SQLiteConnection) obj);
            case 23:
                return DbTorreRexBookingDao_DB_Impl.insertAllLambda((DbTorreRexBookingDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 24:
                return DbTorreRexBookingDao_NewDB_Impl.insertAllLambda((DbTorreRexBookingDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 25:
                return DbTorreRexTypeDao_DB_Impl.insertAllLambda((DbTorreRexTypeDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 26:
                return DbTorreRexTypeDao_NewDB_Impl.insertAllLambda((DbTorreRexTypeDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 27:
                return DbProductCategoryDao_DB_Impl.insertAllLambda((DbProductCategoryDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            case 28:
                return DbProductCategoryDao_NewDB_Impl.insertAllLambda((DbProductCategoryDao_NewDB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
            default:
                // Serves as the case for id 29, but an id of 30, -1 or any other unlisted value
                // also lands here and casts the receiver to DbProductClubDao_DB_Impl.
                return DbProductClubDao_DB_Impl.insertAllLambda((DbProductClubDao_DB_Impl) this.receiver, (List) this.argument, (SQLiteConnection) obj);
        }
    }
}
