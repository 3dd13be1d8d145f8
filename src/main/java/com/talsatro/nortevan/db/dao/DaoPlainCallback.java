package com.talsatro.nortevan.db.dao;

import ei.b_2;
import m3.a_2;

/**
 * Holds no state but classId. Every branch casts the invoke() argument to a_2 and hands it to a
 * static helper of the chosen DAO implementation.
 */
public final class DaoPlainCallback implements b_2 {
    // Selects which call invoke() makes.
    public final int classId;

    public DaoPlainCallback(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids run DAO by DAO, _DB_Impl before _NewDB_Impl. Some DAOs have get, observe, first,
        // count and delete entries, others only get and delete, so the number of ids per DAO
        // differs.
        switch (this.classId) {
            case 0:
                return DbClassesTypeTagDao_NewDB_Impl.deleteAllLambda((a_2) obj);
            case 1:
                return DbClassesTypesRatingSummaryDao_DB_Impl.getAllLambda((a_2) obj);
            case 2:
                return DbClassesTypesRatingSummaryDao_DB_Impl.deleteAllLambda((a_2) obj);
            case 3:
                return DbClassesTypesRatingSummaryDao_NewDB_Impl.getAllLambda((a_2) obj);
            case 4:
                return DbClassesTypesRatingSummaryDao_NewDB_Impl.deleteAllLambda((a_2) obj);
            case 5:
                return DbClassesVisitDao_DB_Impl.getAllLambda((a_2) obj);
            case 6:
                return DbClassesVisitDao_DB_Impl.observeAllLambda((a_2) obj);
            case 7:
                return DbClassesVisitDao_DB_Impl.deleteAllLambda((a_2) obj);
            case 8:
                return DbClassesVisitDao_NewDB_Impl.getAllLambda((a_2) obj);
            case 9:
                return DbClassesVisitDao_NewDB_Impl.observeAllLambda((a_2) obj);
            case 10:
                return DbClassesVisitDao_NewDB_Impl.deleteAllLambda((a_2) obj);
            case 11:
                return DbClubDao_DB_Impl.getAllLambda((a_2) obj);
            case 12:
                return DbClubDao_DB_Impl.observeAllLambda((a_2) obj);
            case 13:
                return DbClubDao_DB_Impl.getFirstLambda((a_2) obj);
            case 14:
                return DbClubDao_DB_Impl.observeFirstLambda((a_2) obj);
            case 15:
                return DbClubDao_DB_Impl.countLambda((a_2) obj);
            case 16:
                return DbClubDao_DB_Impl.deleteAllLambda((a_2) obj);
            case 17:
                return DbClubDao_NewDB_Impl.getAllLambda((a_2) obj);
            case 18:
                return DbClubDao_NewDB_Impl.observeAllLambda((a_2) obj);
            case 19:
                return DbClubDao_NewDB_Impl.getFirstLambda((a_2) obj);
            case 20:
                return DbClubDao_NewDB_Impl.observeFirstLambda((a_2) obj);
            case 21:
                return DbClubDao_NewDB_Impl.countLambda((a_2) obj);
            case 22:
                return DbClubDao_NewDB_Impl.deleteAllLambda((a_2) obj);
            case 23:
                return DbClubLimitDao_DB_Impl.getAllLambda((a_2) obj);
            case 24:
                return DbClubLimitDao_DB_Impl.deleteAllLambda((a_2) obj);
            case 25:
                return DbClubLimitDao_NewDB_Impl.getAllLambda((a_2) obj);
            case 26:
                return DbClubLimitDao_NewDB_Impl.deleteAllLambda((a_2) obj);
            case 27:
                return DbClubPhotoDao_DB_Impl.getAllLambda((a_2) obj);
            case 28:
                return DbClubPhotoDao_DB_Impl.deleteAllLambda((a_2) obj);
            // Taken for 29 and any id not listed, negatives included, so a wrong id runs this read
            // instead of failing.
            default:
                return DbClubPhotoDao_NewDB_Impl.getAllLambda((a_2) obj);
        }
    }
}
