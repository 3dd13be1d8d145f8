package com.talsatro.nortevan.db.dao;

import ei.b_2;
import m3.a_2;

// Runs the DAO block selected by id on the given connection.
public final class DaoTransactionDispatcher implements b_2 {
    /**
     * Fixed at construction, so an instance always runs the same block. The id-to-block mapping is
     * positional, so renumbering a case changes what every existing caller runs.
     */
    public final int id;

    public DaoTransactionDispatcher(int i) {
        this.id = i;
    }

    /**
     * The argument is cast to a_2 in every branch, so any other type throws ClassCastException
     * here. A null passes the cast and is handed to the DAO method as is.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return DbFamilyMemberDao_NewDB_Impl.queryLambda((a_2) obj);
            case 1:
                return DbFavouriteClassesDao_DB_Impl.observeLambda((a_2) obj);
            case 2:
                return DbFavouriteClassesDao_DB_Impl.countLambda((a_2) obj);
            case 3:
                return DbFavouriteClassesDao_DB_Impl.queryLambda((a_2) obj);
            case 4:
                return DbFavouriteClassesDao_DB_Impl.deleteLambda((a_2) obj);
            case 5:
                return DbFavouriteClassesDao_NewDB_Impl.observeLambda((a_2) obj);
            case 6:
                return DbFavouriteClassesDao_NewDB_Impl.deleteLambda((a_2) obj);
            case 7:
                return DbFavouriteClassesDao_NewDB_Impl.countLambda((a_2) obj);
            case 8:
                return DbFavouriteClassesDao_NewDB_Impl.queryLambda((a_2) obj);
            case 9:
                return DbFavouriteClubDao_DB_Impl.observeLambda((a_2) obj);
            case 10:
                return DbFavouriteClubDao_DB_Impl.deleteLambda((a_2) obj);
            case 11:
                return DbFavouriteClubDao_DB_Impl.queryLambda((a_2) obj);
            case 12:
                return DbFavouriteClubDao_DB_Impl.countLambda((a_2) obj);
            case 13:
                return DbFavouriteClubDao_NewDB_Impl.deleteLambda((a_2) obj);
            case 14:
                return DbFavouriteClubDao_NewDB_Impl.queryLambda((a_2) obj);
            case 15:
                return DbFavouriteClubDao_NewDB_Impl.countLambda((a_2) obj);
            case 16:
                return DbFavouriteClubDao_NewDB_Impl.observeLambda((a_2) obj);
            case 17:
                return DbFavouriteTrainerDao_DB_Impl.queryLambda((a_2) obj);
            case 18:
                return DbFavouriteTrainerDao_DB_Impl.observeLambda((a_2) obj);
            case 19:
                return DbFavouriteTrainerDao_DB_Impl.deleteLambda((a_2) obj);
            case 20:
                return DbFavouriteTrainerDao_DB_Impl.countLambda((a_2) obj);
            case 21:
                return DbFavouriteTrainerDao_NewDB_Impl.queryLambda((a_2) obj);
            case 22:
                return DbFavouriteTrainerDao_NewDB_Impl.observeLambda((a_2) obj);
            case 23:
                return DbFavouriteTrainerDao_NewDB_Impl.deleteLambda((a_2) obj);
            case 24:
                return DbFavouriteTrainerDao_NewDB_Impl.countLambda((a_2) obj);
            case 25:
                return DbFavouritesSettingsDao_DB_Impl.deleteLambda((a_2) obj);
            case 26:
                return DbFavouritesSettingsDao_DB_Impl.queryLambda((a_2) obj);
            case 27:
                return DbFavouritesSettingsDao_DB_Impl.observeLambda((a_2) obj);
            case 28:
                return DbFavouritesSettingsDao_NewDB_Impl.deleteLambda((a_2) obj);
            // Every id other than 0 through 28, negatives included, lands here and runs the
            // DbFavouritesSettingsDao_NewDB_Impl query block.
            default:
                return DbFavouritesSettingsDao_NewDB_Impl.queryLambda((a_2) obj);
        }
    }
}
