package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.BoughtProduct
import com.talsatro.nortevan.data.DbAccountProduct
import io.reactivex.Maybe
import io.reactivex.Observable
import java.time.Instant

/**
 * The products the member bought. Expiry dates are UTC date-time text, so an [Instant] is compared
 * with them as the same text (see the implementations' utcText).
 */
@Dao
interface DbAccountProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(accountProducts: List<DbAccountProduct>)

    @Query("DELETE FROM DbAccountProduct")
    fun clear()

    @Query("DELETE FROM DbAccountProduct WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("SELECT MAX(timestamp) from DbAccountProduct")
    fun loadMaxTimestamp(): Maybe<Long>

    /** Removes the products that expired before [now]; products with no expiry date stay. */
    @Query("DELETE FROM DbAccountProduct WHERE expireDateUtc IS NOT NULL AND expireDateUtc < :now")
    fun clearOutdated(now: Instant)

    /**
     * The live products not expired at [now], with their product's name and type and the club's
     * name, newest purchase first. A product whose DbProduct row is missing or deleted is left out;
     * a missing club gives a null clubName.
     */
    @Query(
        """
        SELECT
            DbAccountProduct.id,
            DbAccountProduct.productId,
            DbProduct.name,
            DbProduct.type,
            DbAccountProduct.currentQuantity,
            DbAccountProduct.initialQuantity,
            DbAccountProduct.purchaseDateUtc,
            DbAccountProduct.expireDateUtc,
            DbClub.name as clubName
        FROM DbAccountProduct
        JOIN DbProduct ON DbProduct.id = DbAccountProduct.productId AND DbProduct.isDeleted = 0
        LEFT JOIN DbClub ON DbClub.id = DbAccountProduct.clubId
        WHERE DbAccountProduct.isDeleted = 0
        AND (DbAccountProduct.expireDateUtc IS NULL OR DbAccountProduct.expireDateUtc >= :now)
        ORDER BY DbAccountProduct.purchaseDateUtc DESC
        """
    )
    fun boughtProductsS(now: Instant): Observable<List<BoughtProduct>>
}
