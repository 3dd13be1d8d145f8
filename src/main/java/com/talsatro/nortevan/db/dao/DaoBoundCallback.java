/*
 * Routes a bulk insert to one of thirty DAO implementation classes through a single Kotlin
 * one-argument function type. The constructor captures a DAO, typed only as Object, and a list of
 * items. invoke() casts its argument to SQLiteConnection and casts the DAO to the implementation
 * class that classId names. It then passes the DAO, the list and the connection to that class's
 * static insertAllLambda and returns the result. The caller must pair the DAO with the right code,
 * because the type is checked only when invoke() runs.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class DaoBoundCallback implements Function1 {
    // Selects which call invoke() makes.
    public final int classId;
    public final List items;
    /**
     * Held as Object so one wrapper type can carry any of the DAO classes; its expected class
     * follows only from classId.
     */
    public final Object dao;

    /**
     * Both references are stored as passed, and nothing is checked until invoke() runs.
     */
    public DaoBoundCallback(Object dao, List items, int i) {
        this.classId = i;
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        Object dao = this.dao;
        List items = this.items;
        // Java evaluates the arguments left to right, so a mismatched pair, such as classId 9 with
        // a DbClubDao_NewDB_Impl instance, throws ClassCastException at the DAO cast before any
        // insert begins. An argument that is not an SQLiteConnection fails the same way.
        switch (this.classId) {
            // Codes come in pairs per DAO class, _DB_Impl on the odd code and _NewDB_Impl on the
            // following even one; for example, 9 and 10 are the club DAO. The exception is 0,
            // which has only the NewDB tag DAO.
            case 0:
                return DbClassesTagDao_NewDB_Impl.insertAllLambda((DbClassesTagDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 1:
                return DbClassesTypeDao_DB_Impl.insertAllLambda((DbClassesTypeDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 2:
                return DbClassesTypeDao_NewDB_Impl.insertAllLambda((DbClassesTypeDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 3:
                return DbClassesTypeTagDao_DB_Impl.insertAllLambda((DbClassesTypeTagDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 4:
                return DbClassesTypeTagDao_NewDB_Impl.insertAllLambda((DbClassesTypeTagDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 5:
                return DbClassesTypesRatingSummaryDao_DB_Impl.insertAllLambda((DbClassesTypesRatingSummaryDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 6:
                return DbClassesTypesRatingSummaryDao_NewDB_Impl.insertAllLambda((DbClassesTypesRatingSummaryDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 7:
                return DbClassesVisitDao_DB_Impl.insertAllLambda((DbClassesVisitDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 8:
                return DbClassesVisitDao_NewDB_Impl.insertAllLambda((DbClassesVisitDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 9:
                return DbClubDao_DB_Impl.insertAllLambda((DbClubDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 10:
                return DbClubDao_NewDB_Impl.insertAllLambda((DbClubDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 11:
                return DbClubLimitDao_DB_Impl.insertAllLambda((DbClubLimitDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 12:
                return DbClubLimitDao_NewDB_Impl.insertAllLambda((DbClubLimitDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 13:
                return DbClubPhotoDao_DB_Impl.insertAllLambda((DbClubPhotoDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 14:
                return DbClubPhotoDao_NewDB_Impl.insertAllLambda((DbClubPhotoDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 15:
                return DbCompanyDao_DB_Impl.insertAllLambda((DbCompanyDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 16:
                return DbCompanyDao_NewDB_Impl.insertAllLambda((DbCompanyDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 17:
                return DbContactDao_DB_Impl.insertAllLambda((DbContactDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 18:
                return DbContactDao_NewDB_Impl.insertAllLambda((DbContactDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 19:
                return DbContractChargeDao_DB_Impl.insertAllLambda((DbContractChargeDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 20:
                return DbContractChargeDao_NewDB_Impl.insertAllLambda((DbContractChargeDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 21:
                return DbEquipmentDao_DB_Impl.insertAllLambda((DbEquipmentDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 22:
                return DbEquipmentDao_NewDB_Impl.insertAllLambda((DbEquipmentDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 23:
                return DbFamilyMemberDao_DB_Impl.insertAllLambda((DbFamilyMemberDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 24:
                return DbFamilyMemberDao_NewDB_Impl.insertAllLambda((DbFamilyMemberDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 25:
                return DbFavouriteClassesDao_DB_Impl.insertAllLambda((DbFavouriteClassesDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 26:
                return DbFavouriteClassesDao_NewDB_Impl.insertAllLambda((DbFavouriteClassesDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            case 27:
                return DbFavouriteClubDao_DB_Impl.insertAllLambda((DbFavouriteClubDao_DB_Impl) dao, items, (SQLiteConnection) obj);
            case 28:
                return DbFavouriteClubDao_NewDB_Impl.insertAllLambda((DbFavouriteClubDao_NewDB_Impl) dao, items, (SQLiteConnection) obj);
            // Code 29 and any unlisted value reach this branch, so the DAO must then be a
            // DbFavouriteTrainerDao_DB_Impl. For example, code 40 with a club DAO fails the cast.
            default:
                return DbFavouriteTrainerDao_DB_Impl.insertAllLambda((DbFavouriteTrainerDao_DB_Impl) dao, items, (SQLiteConnection) obj);
        }
    }
}
