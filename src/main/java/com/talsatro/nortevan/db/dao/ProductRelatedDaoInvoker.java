/*
 * Wraps a fixed choice among static, connection-only DAO blocks in a Kotlin Function1. It covers
 * TorreRex types, product categories, product clubs, products and product payment plans, plus one
 * product-category link block. Each instance runs the block picked by its constructor index.
 * invoke casts the argument to SQLiteConnection and returns the block's result unchanged.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

// Runs a static DAO block on a connection; switchIndex selects the block.
public final class ProductRelatedDaoInvoker implements Function1 {
    /**
     * Set once. Values 0 to 28 select named blocks and any other value reaches the default.
     */
    public final int switchIndex;

    @Override // ei.b_2
    public final Object invoke(Object obj) {
        // Apart from TorreRex types, each DAO appears in DB then NewDB order, mostly as
        // max-timestamp, clear and clear-deleted. Payment plans add a load block in each variant.
        switch (switchIndex) {
            // TorreRex types have only a clear block in the DB variant, but both clear-deleted and
            // clear in NewDB.
            case 0:
                return DbTorreRexTypeDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 1:
                return DbTorreRexTypeDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 2:
                return DbTorreRexTypeDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            case 3:
                return DbProductCategoryDao_DB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 4:
                return DbProductCategoryDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 5:
                return DbProductCategoryDao_DB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 6:
                return DbProductCategoryDao_NewDB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 7:
                return DbProductCategoryDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            case 8:
                return DbProductCategoryDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 9:
                return DbProductClubDao_DB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 10:
                return DbProductClubDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 11:
                return DbProductClubDao_DB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 12:
                return DbProductClubDao_NewDB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 13:
                return DbProductClubDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            case 14:
                return DbProductClubDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 15:
                return DbProductDao_DB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 16:
                return DbProductDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 17:
                return DbProductDao_DB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 18:
                return DbProductDao_NewDB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 19:
                return DbProductDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            case 20:
                return DbProductDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            // Payment plans are the only DAO here with a data-loading block, at 22 for DB and 26
            // for NewDB.
            case 21:
                return DbProductPaymentPlanDao_DB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 22:
                return DbProductPaymentPlanDao_DB_Impl.loadPaymentPlansBlock((SQLiteConnection) obj);
            case 23:
                return DbProductPaymentPlanDao_DB_Impl.clearBlock((SQLiteConnection) obj);
            case 24:
                return DbProductPaymentPlanDao_DB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            case 25:
                return DbProductPaymentPlanDao_NewDB_Impl.loadMaxTimestampBlock((SQLiteConnection) obj);
            case 26:
                return DbProductPaymentPlanDao_NewDB_Impl.loadPaymentPlansBlock((SQLiteConnection) obj);
            case 27:
                return DbProductPaymentPlanDao_NewDB_Impl.clearBlock((SQLiteConnection) obj);
            case 28:
                return DbProductPaymentPlanDao_NewDB_Impl.clearDeletedBlock((SQLiteConnection) obj);
            // Index 29 and any unmatched value run the DB product-category link clear-all block.
            // That DAO's other DB blocks are cases 0 and 1 of ProductPushReferralDaoInvoker.
            default:
                return DbProductProductCategoryDao_DB_Impl.executeClearAll((SQLiteConnection) obj);
        }
    }

    /**
     * Stores the index only; its range is not checked.
     */
    public ProductRelatedDaoInvoker(int i) {
        switchIndex = i;
    }
}
