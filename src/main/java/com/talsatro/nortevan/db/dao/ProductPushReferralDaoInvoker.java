/*
 * Wraps a fixed choice among static, connection-only DAO blocks in a Kotlin Function1. It covers
 * product-category links, push notifications, rate-app prompt settings, referral prizes and
 * referral rules. The index is fixed at construction. invoke casts the argument to
 * SQLiteConnection and returns the chosen block's result. Case numbers belong to this class alone,
 * so moving or inserting a case changes which block every existing index runs.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

// Runs a static DAO block on a connection; switchIndex selects the block.
public final class ProductPushReferralDaoInvoker implements Function1 {
    /**
     * Values 0 to 28 select named blocks. Anything else reaches the default.
     */
    public final int switchIndex;

    @Override // ei.b_2
    public final Object invoke(Object obj) {
        switch (switchIndex) {
            // Only clear-deleted and max-timestamp of the DB product-category link DAO are here.
            // Its DB clear-all block is the default of ProductRelatedDaoInvoker.
            case 0:
                return DbProductProductCategoryDao_DB_Impl.executeClearDeleted((SQLiteConnection) obj);
            case 1:
                return DbProductProductCategoryDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 2:
                return DbProductProductCategoryDao_NewDB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 3:
                return DbProductProductCategoryDao_NewDB_Impl.executeClearAll((SQLiteConnection) obj);
            case 4:
                return DbProductProductCategoryDao_NewDB_Impl.executeClearDeleted((SQLiteConnection) obj);
            case 5:
                return DbPushNotificationDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            // The DB push notification DAO also offers an unread count query and a
            // mark-all-as-read statement. NewDB has the same operations at 13 and 14.
            case 6:
                return DbPushNotificationDao_DB_Impl.queryUnreadCount((SQLiteConnection) obj);
            case 7:
                return DbPushNotificationDao_DB_Impl.executeClearAll((SQLiteConnection) obj);
            case 8:
                return DbPushNotificationDao_DB_Impl.queryAll((SQLiteConnection) obj);
            case 9:
                return DbPushNotificationDao_DB_Impl.executeMarkAllAsRead((SQLiteConnection) obj);
            case 10:
                return DbPushNotificationDao_DB_Impl.executeClearDeleted((SQLiteConnection) obj);
            case 11:
                return DbPushNotificationDao_NewDB_Impl.pushNotificationsSBlock((SQLiteConnection) obj);
            case 12:
                return DbPushNotificationDao_NewDB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 13:
                return DbPushNotificationDao_NewDB_Impl.markAllAsReadBlock((SQLiteConnection) obj);
            case 14:
                return DbPushNotificationDao_NewDB_Impl.loadUnreadNotificationsNumberBlock((SQLiteConnection) obj);
            case 15:
                return DbPushNotificationDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            case 16:
                return DbPushNotificationDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            // The rate-app prompt settings DAO has only a clear block in each variant here. Its
            // insert is case 9 or 10 of ListEntityDaoInvoker.
            case 17:
                return DbRateAppPromptSettingsDao_DB_Impl.clearOnConnection((SQLiteConnection) obj);
            case 18:
                return DbRateAppPromptSettingsDao_NewDB_Impl.clearOnConnection((SQLiteConnection) obj);
            // For referral prizes, the DB blocks are 19 to 22 and the NewDB blocks 23 to 26, each
            // with clear-deleted, query, clear and max-timestamp, in a different order per
            // variant.
            case 19:
                return DbReferralsPrizeDao_DB_Impl.clearDeletedStatement((SQLiteConnection) obj);
            case 20:
                return DbReferralsPrizeDao_DB_Impl.referralsPrizesQuery((SQLiteConnection) obj);
            case 21:
                return DbReferralsPrizeDao_DB_Impl.clearStatement((SQLiteConnection) obj);
            case 22:
                return DbReferralsPrizeDao_DB_Impl.loadMaxTimestampQuery((SQLiteConnection) obj);
            case 23:
                return DbReferralsPrizeDao_NewDB_Impl.referralsPrizesQuery((SQLiteConnection) obj);
            case 24:
                return DbReferralsPrizeDao_NewDB_Impl.clearDeletedStatement((SQLiteConnection) obj);
            case 25:
                return DbReferralsPrizeDao_NewDB_Impl.loadMaxTimestampQuery((SQLiteConnection) obj);
            case 26:
                return DbReferralsPrizeDao_NewDB_Impl.clearStatement((SQLiteConnection) obj);
            // Only the DB referral rule blocks appear: query at 27, clear at 28 and clear-deleted
            // as the default.
            case 27:
                return DbReferralsRuleDao_DB_Impl.referralsRulesQuery((SQLiteConnection) obj);
            case 28:
                return DbReferralsRuleDao_DB_Impl.clearStatement((SQLiteConnection) obj);
            // Index 29 and any unmatched value run the DB referral rules clear-deleted statement
            // instead of throwing.
            default:
                return DbReferralsRuleDao_DB_Impl.clearDeletedStatement((SQLiteConnection) obj);
        }
    }

    /**
     * Only the index is stored, with no bounds check.
     */
    public ProductPushReferralDaoInvoker(int i) {
        switchIndex = i;
    }
}
