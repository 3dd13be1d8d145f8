/*
 * Dispatches an integer code to one of thirty get, observe, count or delete calls that need only a
 * connection, on DAO implementation classes mostly paired as _DB_Impl and _NewDB_Impl variants.
 * The instance holds only the code. invoke() casts its argument to SQLiteConnection, calls the
 * chosen static method with it and returns the result unchanged, so one instance can be invoked
 * repeatedly with different connections.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class DaoPlainCallback implements Function1 {
    // Selects which call invoke() makes.
    public final int classId;

    /**
     * The code is not range-checked, so anything above 28 or below 0 reaches the default branch.
     */
    public DaoPlainCallback(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            // Case 0 is the lone DbClassesTypeTagDao_NewDB_Impl call. After it the codes are
            // grouped by class, with _DB_Impl before _NewDB_Impl.
            case 0:
                return DbClassesTypeTagDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 1:
                return DbClassesTypesRatingSummaryDao_DB_Impl.getAllLambda((SQLiteConnection) obj);
            case 2:
                return DbClassesTypesRatingSummaryDao_DB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 3:
                return DbClassesTypesRatingSummaryDao_NewDB_Impl.getAllLambda((SQLiteConnection) obj);
            case 4:
                return DbClassesTypesRatingSummaryDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 5:
                return DbClassesVisitDao_DB_Impl.getAllLambda((SQLiteConnection) obj);
            case 6:
                return DbClassesVisitDao_DB_Impl.observeAllLambda((SQLiteConnection) obj);
            case 7:
                return DbClassesVisitDao_DB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 8:
                return DbClassesVisitDao_NewDB_Impl.getAllLambda((SQLiteConnection) obj);
            case 9:
                return DbClassesVisitDao_NewDB_Impl.observeAllLambda((SQLiteConnection) obj);
            case 10:
                return DbClassesVisitDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) obj);
            // The club DAO has the longest run, six codes per variant in the order getAll,
            // observeAll, getFirst, observeFirst, count, deleteAll. So 15 is the DB count and 21
            // the NewDB count.
            case 11:
                return DbClubDao_DB_Impl.getAllLambda((SQLiteConnection) obj);
            case 12:
                return DbClubDao_DB_Impl.observeAllLambda((SQLiteConnection) obj);
            case 13:
                return DbClubDao_DB_Impl.getFirstLambda((SQLiteConnection) obj);
            case 14:
                return DbClubDao_DB_Impl.observeFirstLambda((SQLiteConnection) obj);
            case 15:
                return DbClubDao_DB_Impl.countLambda((SQLiteConnection) obj);
            case 16:
                return DbClubDao_DB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 17:
                return DbClubDao_NewDB_Impl.getAllLambda((SQLiteConnection) obj);
            case 18:
                return DbClubDao_NewDB_Impl.observeAllLambda((SQLiteConnection) obj);
            case 19:
                return DbClubDao_NewDB_Impl.getFirstLambda((SQLiteConnection) obj);
            case 20:
                return DbClubDao_NewDB_Impl.observeFirstLambda((SQLiteConnection) obj);
            case 21:
                return DbClubDao_NewDB_Impl.countLambda((SQLiteConnection) obj);
            case 22:
                return DbClubDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 23:
                return DbClubLimitDao_DB_Impl.getAllLambda((SQLiteConnection) obj);
            case 24:
                return DbClubLimitDao_DB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 25:
                return DbClubLimitDao_NewDB_Impl.getAllLambda((SQLiteConnection) obj);
            case 26:
                return DbClubLimitDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) obj);
            // The club photo DAO's DB variant takes 27 and 28, and its NewDB getAll is reachable
            // only through the default branch.
            case 27:
                return DbClubPhotoDao_DB_Impl.getAllLambda((SQLiteConnection) obj);
            case 28:
                return DbClubPhotoDao_DB_Impl.deleteAllLambda((SQLiteConnection) obj);
            // Code 29 and all unlisted codes run DbClubPhotoDao_NewDB_Impl.getAllLambda.
            default:
                return DbClubPhotoDao_NewDB_Impl.getAllLambda((SQLiteConnection) obj);
        }
    }
}
