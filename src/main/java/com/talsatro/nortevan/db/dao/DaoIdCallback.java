/*
 * Binds a single long id to one of thirty id-based calls, mostly getById and deleteById, on DAO
 * implementation classes in _DB_Impl and _NewDB_Impl variants. The id is fixed at construction.
 * invoke() casts its argument to SQLiteConnection, passes the id and the connection to the static
 * method the code picks, and returns its result. Each instance therefore runs the same call with
 * the same id every time it is invoked.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class DaoIdCallback implements Function1 {
    // Selects which call invoke() makes.
    public final int classId;
    /**
     * Passed unchanged as the first argument to whichever method the code selects.
     */
    public final long id;

    /**
     * The id comes first and the code last, the reverse of the field order, which matters when
     * adding call sites.
     */
    public DaoIdCallback(long id, int i) {
        this.classId = i;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            // For each class the codes run getById then deleteById, with _DB_Impl before
            // _NewDB_Impl. For example, 6 to 9 are the equipment DAO's get and delete in both
            // variants.
            case 0:
                return DbClubPhotoDao_NewDB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 1:
                return DbClubPhotoDao_NewDB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            case 2:
                return DbContactDao_DB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 3:
                return DbContactDao_DB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            case 4:
                return DbContactDao_NewDB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 5:
                return DbContactDao_NewDB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            case 6:
                return DbEquipmentDao_DB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 7:
                return DbEquipmentDao_DB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            case 8:
                return DbEquipmentDao_NewDB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 9:
                return DbEquipmentDao_NewDB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            case 10:
                return DbOpeningHoursDao_DB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 11:
                return DbOpeningHoursDao_DB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            case 12:
                return DbOpeningHoursDao_NewDB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 13:
                return DbOpeningHoursDao_NewDB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            case 14:
                return DbOpeningHoursExceptionsDao_DB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 15:
                return DbOpeningHoursExceptionsDao_DB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            case 16:
                return DbOpeningHoursExceptionsDao_NewDB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 17:
                return DbOpeningHoursExceptionsDao_NewDB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            // Codes 18–19 and 24–25 each give only getById, one code per variant, while 20 to 23
            // return to the get and delete pairs.
            case 18:
                return DbPaymentPlanDao_DB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 19:
                return DbPaymentPlanDao_NewDB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 20:
                return DbTorreRexTypeDao_DB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 21:
                return DbTorreRexTypeDao_DB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            case 22:
                return DbTorreRexTypeDao_NewDB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 23:
                return DbTorreRexTypeDao_NewDB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            case 24:
                return DbProductCategoryDao_DB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 25:
                return DbProductCategoryDao_NewDB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            case 26:
                return DbPushNotificationDao_DB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
            // Code 27 is the only observe-by-id call in this dispatcher.
            case 27:
                return DbPushNotificationDao_DB_Impl.observeByIdLambda(this.id, (SQLiteConnection) obj);
            case 28:
                return DbPushNotificationDao_DB_Impl.deleteByIdLambda(this.id, (SQLiteConnection) obj);
            // Code 29 and every value not listed above, such as 30 or -5, run
            // DbPushNotificationDao_NewDB_Impl.getByIdLambda.
            default:
                return DbPushNotificationDao_NewDB_Impl.getByIdLambda(this.id, (SQLiteConnection) obj);
        }
    }
}
