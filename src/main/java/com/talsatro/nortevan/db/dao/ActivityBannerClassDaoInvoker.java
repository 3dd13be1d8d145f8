/*
 * Wraps a fixed choice among static, connection-only DAO blocks in a Kotlin Function1. It covers
 * the rest of activity configuration, app installation identifier, banner, class booking, TorraVio
 * and TorraVio settings. Each instance keeps the index it was built with. invoke casts the
 * argument to SQLiteConnection and returns the chosen block's result unchanged. Case numbers are
 * only meaningful with this class: the same number means a different block in the sibling
 * invokers.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

// Runs a static DAO block on a connection; switchIndex selects the block.
public final class ActivityBannerClassDaoInvoker implements Function1 {
    /**
     * Fixed at construction. Values 0 to 28 select named blocks, and anything else reaches the
     * default case.
     */
    public final int switchIndex;

    @Override // ei.b_2
    public final Object invoke(Object obj) {
        // Cases 0 and 1 cover only the DB clear-deleted and clear blocks of activity
        // configuration. The DB max-timestamp block for that DAO is the default branch of
        // AccountDaoInvoker.
        switch (switchIndex) {
            case 0:
                return DbActivityConfigurationDao_DB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 1:
                return DbActivityConfigurationDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 2:
                return DbActivityConfigurationDao_NewDB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 3:
                return DbActivityConfigurationDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 4:
                return DbActivityConfigurationDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            // The identifier DAO has both a load block and a single-value load block in each
            // variant, at 5/6 for DB and 8/9 for NewDB.
            case 5:
                return DbAppInstallationIdentifierDao_DB_Impl.loadIdentifierBlock((SQLiteConnection) obj);
            case 6:
                return DbAppInstallationIdentifierDao_DB_Impl.loadIdentifierSingleBlock((SQLiteConnection) obj);
            case 7:
                return DbAppInstallationIdentifierDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 8:
                return DbAppInstallationIdentifierDao_NewDB_Impl.loadIdentifierBlock((SQLiteConnection) obj);
            case 9:
                return DbAppInstallationIdentifierDao_NewDB_Impl.loadIdentifierSingleBlock((SQLiteConnection) obj);
            case 10:
                return DbAppInstallationIdentifierDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            // Only the banner clear blocks that need no id are here. The banner queries that take
            // an id are in LongIdDaoInvoker.
            case 11:
                return DbBannerDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 12:
                return DbBannerDao_DB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 13:
                return DbBannerDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            case 14:
                return DbBannerDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 15:
                return DbClassBookingDao_DB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 16:
                return DbClassBookingDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 17:
                return DbClassBookingDao_DB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 18:
                return DbClassBookingDao_DB_Impl.loadBookingsBlock((SQLiteConnection) obj);
            case 19:
                return DbClassBookingDao_NewDB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 20:
                return DbClassBookingDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            case 21:
                return DbClassBookingDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 22:
                return DbClassBookingDao_NewDB_Impl.loadBookingsBlock((SQLiteConnection) obj);
            // For TorraVio only the clear statement of each variant is reachable here, at 23 and
            // 24.
            case 23:
                return DbTorraVioDao_DB_Impl.clearStatement((SQLiteConnection) obj);
            case 24:
                return DbTorraVioDao_NewDB_Impl.clearStatement((SQLiteConnection) obj);
            case 25:
                return DbTorraVioSettingsDao_DB_Impl.loadSettingsBlock((SQLiteConnection) obj);
            case 26:
                return DbTorraVioSettingsDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 27:
                return DbTorraVioSettingsDao_DB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 28:
                return DbTorraVioSettingsDao_NewDB_Impl.loadSettingsBlock((SQLiteConnection) obj);
            // Index 29 and any other unmatched value run the NewDB TorraVio settings clear block,
            // so a wrong index removes data instead of throwing.
            default:
                return DbTorraVioSettingsDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
        }
    }

    /**
     * Stores the index only; no bounds are checked.
     */
    public ActivityBannerClassDaoInvoker(int i) {
        switchIndex = i;
    }
}
