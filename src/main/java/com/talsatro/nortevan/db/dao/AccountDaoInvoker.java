/*
 * Turns a fixed choice among static DAO blocks into a Kotlin Function1 that takes a connection.
 * The index is set once in the constructor, so each instance always runs the same block. invoke
 * casts its argument to SQLiteConnection and returns whatever that block returns. The DB and NewDB
 * implementations of each DAO sit next to each other in the case order, covering account,
 * notification settings, privacy settings and product data.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

// Runs a static DAO block on a connection; switchIndex selects the block.
public final class AccountDaoInvoker implements Function1 {
    /**
     * Set at construction and never changed. Values 0 through 28 each name one block, and every
     * other value, negative or larger, reaches the default branch.
     */
    public final int switchIndex;

    /**
     * The argument must be a SQLiteConnection. Anything else throws ClassCastException before any
     * block runs, whatever the index.
     */
    @Override // ei.b_2
    public final Object invoke(Object obj) {
        switch (switchIndex) {
            case 0:
                return DbAccountDao_DB_Impl.loadAccountBlock((SQLiteConnection) obj);
            case 1:
                return DbAccountDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            // Cases 2 to 6 are the NewDB account blocks. Besides load and clear, they include
            // max-timestamp, clear-deleted and current-account blocks that have no DB counterpart
            // in this switch.
            case 2:
                return DbAccountDao_NewDB_Impl.loadAccountBlock((SQLiteConnection) obj);
            case 3:
                return DbAccountDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            case 4:
                return DbAccountDao_NewDB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 5:
                return DbAccountDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 6:
                return DbAccountDao_NewDB_Impl.loadCurrentAccountBlock((SQLiteConnection) obj);
            case 7:
                return DbAccountNotificationsSettingsDao_DB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 8:
                return DbAccountNotificationsSettingsDao_DB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 9:
                return DbAccountNotificationsSettingsDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 10:
                return DbAccountNotificationsSettingsDao_DB_Impl.loadSettingsBlock((SQLiteConnection) obj);
            case 11:
                return DbAccountNotificationsSettingsDao_NewDB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 12:
                return DbAccountNotificationsSettingsDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 13:
                return DbAccountNotificationsSettingsDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            case 14:
                return DbAccountNotificationsSettingsDao_NewDB_Impl.loadSettingsBlock((SQLiteConnection) obj);
            // The privacy settings blocks are named query/run rather than load/clear, but they
            // take the same single connection argument.
            case 15:
                return DbAccountPrivacySettingsDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 16:
                return DbAccountPrivacySettingsDao_DB_Impl.runClearDeleted((SQLiteConnection) obj);
            case 17:
                return DbAccountPrivacySettingsDao_DB_Impl.runClear((SQLiteConnection) obj);
            case 18:
                return DbAccountPrivacySettingsDao_DB_Impl.queryPrivacySettings((SQLiteConnection) obj);
            case 19:
                return DbAccountPrivacySettingsDao_NewDB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 20:
                return DbAccountPrivacySettingsDao_NewDB_Impl.runClearDeleted((SQLiteConnection) obj);
            case 21:
                return DbAccountPrivacySettingsDao_NewDB_Impl.runClear((SQLiteConnection) obj);
            case 22:
                return DbAccountPrivacySettingsDao_NewDB_Impl.queryPrivacySettings((SQLiteConnection) obj);
            case 23:
                return DbAccountProductDao_DB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 24:
                return DbAccountProductDao_DB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 25:
                return DbAccountProductDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 26:
                return DbAccountProductDao_NewDB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 27:
                return DbAccountProductDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 28:
                return DbAccountProductDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            // Index 29 and every unmatched value, for example 35 or -1, run the activity
            // configuration DB max-timestamp block rather than failing. That DAO's other DB and
            // NewDB blocks are cases 0 to 4 of ActivityBannerClassDaoInvoker.
            default:
                return DbActivityConfigurationDao_DB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
        }
    }

    /**
     * Only the index is stored, and its range is not checked.
     */
    public AccountDaoInvoker(int i) {
        switchIndex = i;
    }
}
