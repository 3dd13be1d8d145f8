/*
 * Maps an integer code to one of thirty calls that take no arguments beyond the connection, spread
 * over several DAO implementation classes in _DB_Impl and _NewDB_Impl variants. An instance holds
 * only the code. invoke() casts its single argument to SQLiteConnection, calls the matching static
 * method and returns its result as an Object. Because nothing but the connection is passed, one
 * instance per code can be invoked any number of times with different connections.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class CompanyDaoCallback implements Function1 {
    // Selects which call invoke() makes.
    public final int classId;

    /**
     * The code is stored as given with no range check, so values above 28 or below 0 fall to the
     * default branch.
     */
    public CompanyDaoCallback(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // After case 0 the codes are grouped by DAO class, with _DB_Impl before _NewDB_Impl.
        // Within each class they run in the order getAll, observeAll, getFirst, observeFirst,
        // deleteAll, covering whichever of these that class has here. For example, 6 to 10 cover
        // DbCompanyDao_NewDB_Impl, while the contact DAO gets only 11 to 14.
        switch (this.classId) {
            // Case 0 belongs to a different DAO class than the rest and runs
            // DbClubPhotoDao_NewDB_Impl.deleteAllLambda.
            case 0:
                return DbClubPhotoDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 1:
                return DbCompanyDao_DB_Impl.getAllLambda((SQLiteConnection) obj);
            case 2:
                return DbCompanyDao_DB_Impl.observeAllLambda((SQLiteConnection) obj);
            case 3:
                return DbCompanyDao_DB_Impl.getFirstLambda((SQLiteConnection) obj);
            case 4:
                return DbCompanyDao_DB_Impl.observeFirstLambda((SQLiteConnection) obj);
            case 5:
                return DbCompanyDao_DB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 6:
                return DbCompanyDao_NewDB_Impl.getAllLambda((SQLiteConnection) obj);
            case 7:
                return DbCompanyDao_NewDB_Impl.observeAllLambda((SQLiteConnection) obj);
            case 8:
                return DbCompanyDao_NewDB_Impl.getFirstLambda((SQLiteConnection) obj);
            case 9:
                return DbCompanyDao_NewDB_Impl.observeFirstLambda((SQLiteConnection) obj);
            case 10:
                return DbCompanyDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 11:
                return DbContactDao_DB_Impl.getAllLambda((SQLiteConnection) obj);
            case 12:
                return DbContactDao_DB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 13:
                return DbContactDao_NewDB_Impl.getAllLambda((SQLiteConnection) obj);
            case 14:
                return DbContactDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 15:
                return DbContractChargeDao_DB_Impl.getAllLambda((SQLiteConnection) obj);
            case 16:
                return DbContractChargeDao_DB_Impl.observeAllLambda((SQLiteConnection) obj);
            case 17:
                return DbContractChargeDao_DB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 18:
                return DbContractChargeDao_NewDB_Impl.getAllLambda((SQLiteConnection) obj);
            case 19:
                return DbContractChargeDao_NewDB_Impl.observeAllLambda((SQLiteConnection) obj);
            case 20:
                return DbContractChargeDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 21:
                return DbEquipmentDao_DB_Impl.getAllLambda((SQLiteConnection) obj);
            case 22:
                return DbEquipmentDao_DB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 23:
                return DbEquipmentDao_NewDB_Impl.getAllLambda((SQLiteConnection) obj);
            case 24:
                return DbEquipmentDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 25:
                return DbFamilyMemberDao_DB_Impl.getAllLambda((SQLiteConnection) obj);
            case 26:
                return DbFamilyMemberDao_DB_Impl.observeAllLambda((SQLiteConnection) obj);
            case 27:
                return DbFamilyMemberDao_DB_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 28:
                return DbFamilyMemberDao_NewDB_Impl.getAllLambda((SQLiteConnection) obj);
            // Code 29 and every code not listed, such as 30 or -1, run
            // DbFamilyMemberDao_NewDB_Impl.observeAllLambda.
            default:
                return DbFamilyMemberDao_NewDB_Impl.observeAllLambda((SQLiteConnection) obj);
        }
    }
}
