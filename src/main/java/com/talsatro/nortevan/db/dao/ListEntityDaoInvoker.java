/*
 * Binds a DAO implementation instance and the data to write into a Function1 that, given a
 * SQLiteConnection, runs that DAO's bulk insert. Both values are stored as Object and cast inside
 * invoke based on switchIndex. The caller must therefore pair each index with an impl of exactly
 * the matching class and with a List, or with a single DbRateAppPromptSettings for cases 9 and 10.
 * A mismatch does not fail at construction; it only shows up as a ClassCastException when invoke
 * runs on the connection.
 */
package com.talsatro.nortevan.db.dao;

import com.talsatro.nortevan.data.DbRateAppPromptSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

// Runs a DAO insert block for the given entities on a connection; switchIndex selects the DAO.
public final class ListEntityDaoInvoker implements Function1 {
    /**
     * Normally a List of rows to insert. For cases 9 and 10 it holds one DbRateAppPromptSettings
     * object instead of a list.
     */
    public final Object entities;
    /**
     * The DAO instance whose insert is called. Its concrete class must be the one named in the
     * selected case, since invoke casts it without checking.
     */
    public final Object impl;
    /**
     * Chooses both the insert method and the types that impl and entities are cast to. Values
     * outside 0 to 28 fall to the trainer club insert.
     */
    public final int switchIndex;

    @Override // ei.b_2
    public final Object invoke(Object obj) {
        // Each case hands the stored impl and entities, plus the connection argument, to a static
        // insert on that DAO's class.
        switch (switchIndex) {
            case 0:
                return DbProductClubDao_NewDB_Impl.insertAllClubs((DbProductClubDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            // Any result of the product inserts is not passed on. Unit.INSTANCE is returned so the
            // caller still gets a non-null Object, while the other cases return the block's own
            // result.
            case 1:
                DbProductDao_DB_Impl.insertAllProducts((DbProductDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
                return Unit.INSTANCE;
            case 2:
                DbProductDao_NewDB_Impl.insertAllProducts((DbProductDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
                return Unit.INSTANCE;
            case 3:
                return DbProductPaymentPlanDao_DB_Impl.executeInsertAll((DbProductPaymentPlanDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 4:
                return DbProductPaymentPlanDao_NewDB_Impl.executeInsertAll((DbProductPaymentPlanDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 5:
                return DbProductProductCategoryDao_DB_Impl.executeInsertAll((DbProductProductCategoryDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 6:
                return DbProductProductCategoryDao_NewDB_Impl.executeInsertAll((DbProductProductCategoryDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 7:
                return DbPushNotificationDao_DB_Impl.executeInsertAll((DbPushNotificationDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 8:
                return DbPushNotificationDao_NewDB_Impl.insertAllBlock((DbPushNotificationDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            // Cases 9 and 10 cast entities to a single settings object, so an instance built for
            // these must not be given a List.
            case 9:
                return DbRateAppPromptSettingsDao_DB_Impl.insertOnConnection((DbRateAppPromptSettingsDao_DB_Impl) this.impl, (DbRateAppPromptSettings) this.entities, (SQLiteConnection) obj);
            case 10:
                return DbRateAppPromptSettingsDao_NewDB_Impl.insertOnConnection((DbRateAppPromptSettingsDao_NewDB_Impl) this.impl, (DbRateAppPromptSettings) this.entities, (SQLiteConnection) obj);
            case 11:
                return DbReferralsPrizeDao_DB_Impl.insertAllStatement((DbReferralsPrizeDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 12:
                return DbReferralsPrizeDao_NewDB_Impl.insertAllStatement((DbReferralsPrizeDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 13:
                return DbReferralsRuleDao_DB_Impl.insertAllStatement((DbReferralsRuleDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 14:
                return DbReferralsRuleDao_NewDB_Impl.insertAllOnConnection((DbReferralsRuleDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            // The insert method names differ per DAO, but every case takes the same impl, data,
            // connection order.
            case 15:
                return DbRemoteAccountContractDao_DB_Impl.insertAllOnConnection((DbRemoteAccountContractDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 16:
                return DbRemoteAccountContractDao_NewDB_Impl.insertAllRowsStatement((DbRemoteAccountContractDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 17:
                return DbRemoteAccountDao_DB_Impl.insertAllRowsStatement((DbRemoteAccountDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 18:
                return DbRemoteAccountDao_NewDB_Impl.insertAllConnection((DbRemoteAccountDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 19:
                return DbTimelineActivityDao_DB_Impl.insertAllConnection((DbTimelineActivityDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 20:
                return DbTimelineActivityDao_NewDB_Impl.insertAllOnConnection((DbTimelineActivityDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 21:
                return DbTimelineActivityStatDao_DB_Impl.insertAllOnConnection((DbTimelineActivityStatDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 22:
                return DbTimelineActivityStatDao_NewDB_Impl.insertAllOnConnection((DbTimelineActivityStatDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 23:
                return DbTrackingServiceActivityDao_DB_Impl.insertAllOnConnection((DbTrackingServiceActivityDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 24:
                return DbTrackingServiceActivityDao_NewDB_Impl.insertAllOnConnection((DbTrackingServiceActivityDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 25:
                return DbTrackingServiceConnectionDao_DB_Impl.insertAllRows((DbTrackingServiceConnectionDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 26:
                return DbTrackingServiceConnectionDao_NewDB_Impl.insertAllRows((DbTrackingServiceConnectionDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 27:
                return DbTrackingServiceDao_DB_Impl.insertAllRows((DbTrackingServiceDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            case 28:
                return DbTrackingServiceDao_NewDB_Impl.insertAllTrackingServices((DbTrackingServiceDao_NewDB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
            // Index 29 and any unmatched value run the DB trainer club insert. An impl of another
            // class then fails at the cast, not at construction.
            default:
                return DbTrainerClubDao_DB_Impl.insertAllTrainerClubs((DbTrainerClubDao_DB_Impl) this.impl, (List) this.entities, (SQLiteConnection) obj);
        }
    }

    /**
     * The parameter order is index, impl, data. Swapping the two Object arguments compiles but
     * fails at the first invoke.
     */
    public ListEntityDaoInvoker(int i, Object obj, Object obj2) {
        switchIndex = i;
        impl = obj;
        entities = obj2;
    }
}
