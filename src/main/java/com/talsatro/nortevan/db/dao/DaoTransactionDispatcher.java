/*
 * Holds an int id and, when invoked with a connection, runs one of thirty static helpers for the
 * family-member, favourite-class, favourite-club, favourite-trainer and favourites-settings DAOs.
 * Each case casts the single argument to SQLiteConnection, so passing anything else throws
 * ClassCastException before any DAO code runs. The return value is the helper's own result and
 * differs by case, since observe, query, delete and count helpers share the one switch.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

// Runs the DAO block selected by id on the given connection.
public final class DaoTransactionDispatcher implements Function1 {
    /**
     * This is the only state of the instance and is fixed at construction, so dispatchers with
     * equal ids behave the same.
     */
    public final int id;

    public DaoTransactionDispatcher(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The favourite classes, club and trainer DAOs each take four consecutive ids per
        // implementation, _DB_Impl before _NewDB_Impl, with the verbs in a different order per
        // block. Id 2 is the count on DbFavouriteClassesDao_DB_Impl, while id 7 is the count on
        // its _NewDB_Impl twin.
        switch (this.id) {
            case 0:
                return DbFamilyMemberDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 1:
                return DbFavouriteClassesDao_DB_Impl.observeLambda((SQLiteConnection) obj);
            case 2:
                return DbFavouriteClassesDao_DB_Impl.countLambda((SQLiteConnection) obj);
            case 3:
                return DbFavouriteClassesDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 4:
                return DbFavouriteClassesDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 5:
                return DbFavouriteClassesDao_NewDB_Impl.observeLambda((SQLiteConnection) obj);
            case 6:
                return DbFavouriteClassesDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 7:
                return DbFavouriteClassesDao_NewDB_Impl.countLambda((SQLiteConnection) obj);
            case 8:
                return DbFavouriteClassesDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 9:
                return DbFavouriteClubDao_DB_Impl.observeLambda((SQLiteConnection) obj);
            case 10:
                return DbFavouriteClubDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 11:
                return DbFavouriteClubDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 12:
                return DbFavouriteClubDao_DB_Impl.countLambda((SQLiteConnection) obj);
            case 13:
                return DbFavouriteClubDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 14:
                return DbFavouriteClubDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 15:
                return DbFavouriteClubDao_NewDB_Impl.countLambda((SQLiteConnection) obj);
            case 16:
                return DbFavouriteClubDao_NewDB_Impl.observeLambda((SQLiteConnection) obj);
            case 17:
                return DbFavouriteTrainerDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 18:
                return DbFavouriteTrainerDao_DB_Impl.observeLambda((SQLiteConnection) obj);
            case 19:
                return DbFavouriteTrainerDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 20:
                return DbFavouriteTrainerDao_DB_Impl.countLambda((SQLiteConnection) obj);
            case 21:
                return DbFavouriteTrainerDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
            case 22:
                return DbFavouriteTrainerDao_NewDB_Impl.observeLambda((SQLiteConnection) obj);
            case 23:
                return DbFavouriteTrainerDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            case 24:
                return DbFavouriteTrainerDao_NewDB_Impl.countLambda((SQLiteConnection) obj);
            // The favourites-settings helpers get only three ids for the _DB_Impl variant and two
            // for _NewDB_Impl, the last of which is reached through default.
            case 25:
                return DbFavouritesSettingsDao_DB_Impl.deleteLambda((SQLiteConnection) obj);
            case 26:
                return DbFavouritesSettingsDao_DB_Impl.queryLambda((SQLiteConnection) obj);
            case 27:
                return DbFavouritesSettingsDao_DB_Impl.observeLambda((SQLiteConnection) obj);
            case 28:
                return DbFavouritesSettingsDao_NewDB_Impl.deleteLambda((SQLiteConnection) obj);
            // Reached by id 29 and by every unlisted id, negatives included, so an out-of-range id
            // quietly queries DbFavouritesSettingsDao_NewDB_Impl.
            default:
                return DbFavouritesSettingsDao_NewDB_Impl.queryLambda((SQLiteConnection) obj);
        }
    }
}
