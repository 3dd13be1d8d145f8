/*
 * Runs each DbAccountProductDao statement on a Room database. Every interface method hands one
 * companion block to performBlocking or an RxRoom source, and the block prepares, binds, steps and
 * closes a single statement on the connection it receives. Inserts go through one adapter built in
 * init, which the companion reaches through its dao argument. Instant arguments are bound as
 * second-precision UTC text from utcText, so expiry filtering is a plain text comparison.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.`data`.BoughtProduct
import com.talsatro.nortevan.`data`.DbAccountProduct
import com.talsatro.nortevan.`data`.ProductQuantity
import io.reactivex.Maybe
import io.reactivex.Observable
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbAccountProductDao] over the legacy database. The companion's blocks
 * are what the methods run; AccountDaoInvoker and DaoDispatcher call them too.
 */
@Suppress("UNCHECKED_CAST", "ClassName", "LocalVariableName", "FunctionName")
public class DbAccountProductDao_DB_Impl(
  __db: RoomDatabase,
) : DbAccountProductDao {
  /**
   * The database each wrapper opens connections on; the companion blocks never touch it and use
   * only the connection passed in.
   */
  private val __db: RoomDatabase

  /**
   * Created once in init and reused by every insertAll call.
   */
  private val __insertAdapterOfDbAccountProduct: EntityInsertAdapter<DbAccountProduct>
  init {
    this.__db = __db
    this.__insertAdapterOfDbAccountProduct = object : EntityInsertAdapter<DbAccountProduct>() {
      // bind fills the ten placeholders by position in this column order, so a column change must
      // be made in both places; OR REPLACE drops a row that clashes on a unique key, such as the
      // same id, before writing the new one.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbAccountProduct` (`id`,`timestamp`,`isDeleted`,`productId`,`clubId`,`companyId`,`purchaseDateUtc`,`expireDateUtc`,`currentQuantity`,`initialQuantity`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbAccountProduct) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // Stored as 1 or 0, which are the values clearDeleted and the read query test for.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.productId)
        // A null clubId is written as NULL, and the read query's LEFT JOIN keeps such a row with a
        // null clubName.
        val _tmpClubId: Long? = entity.clubId
        if (_tmpClubId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpClubId)
        }
        statement.bindLong(6, entity.companyId)
        statement.bindText(7, entity.purchaseDateUtc)
        // NULL here means the product never expires: clearOutdated skips it and the read query
        // keeps it.
        val _tmpExpireDateUtc: String? = entity.expireDateUtc
        if (_tmpExpireDateUtc == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpExpireDateUtc)
        }
        // The embedded quantity takes two columns; a null quantity stores NULL in both.
        val _tmpQuantity: ProductQuantity? = entity.quantity
        if (_tmpQuantity == null) {
          statement.bindNull(9)
          statement.bindNull(10)
        } else {
          statement.bindLong(9, _tmpQuantity.currentQuantity.toLong())
          statement.bindLong(10, _tmpQuantity.initialQuantity.toLong())
        }
      }
    }
  }

  /**
   * Blocks the caller in one write transaction, so a failing row rolls back the whole list; an
   * empty list writes nothing.
   */
  public override fun insertAll(accountProducts: List<DbAccountProduct>): Unit = performBlocking(__db, false, true) { _connection ->
    saveAll(this, accountProducts, _connection)
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    clearBlock(_connection)
  }

  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
    clearDeletedBlock(_connection)
  }

  /**
   * Read-only and outside a transaction, and run on subscription; a null from the block completes
   * the Maybe without a value.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> = RxRoom.createMaybe(__db, true, false) { _connection ->
    loadMaxTimestampBlock(_connection)
  }

  /**
   * Only rows strictly before the cutoff go: a row whose expiry text equals utcText(now) survives,
   * and the read query's >= still lists it.
   */
  public override fun clearOutdated(now: Instant): Unit = performBlocking(__db, false, true) { _connection ->
    deleteBefore(this, now, _connection)
  }

  /** Both joined tables and the product table are listed, so a write to any of them re-runs it. */
  public override fun boughtProductsS(now: Instant): Observable<List<BoughtProduct>> = RxRoom.createObservable(__db,
      false, arrayOf("DbAccountProduct", "DbProduct", "DbClub")) { _connection ->
    queryBoughtProducts(now, _connection)
  }

  /**
   * Each block closes its statement in finally, even when step throws, and opens no transaction
   * itself, so atomicity comes from the caller.
   */
  public companion object {
    private const val BOUGHT_PRODUCTS_SQL: String =
        "SELECT\n            DbAccountProduct.id,\n            DbAccountProduct.productId,\n            DbProduct.name,\n            DbProduct.type,\n            DbAccountProduct.currentQuantity,\n            DbAccountProduct.initialQuantity,\n            DbAccountProduct.purchaseDateUtc,\n            DbAccountProduct.expireDateUtc,\n            DbClub.name as clubName\n        FROM DbAccountProduct\n        JOIN DbProduct ON DbProduct.id = DbAccountProduct.productId AND DbProduct.isDeleted = 0\n        LEFT JOIN DbClub ON DbClub.id = DbAccountProduct.clubId\n        WHERE DbAccountProduct.isDeleted = 0\n        AND (DbAccountProduct.expireDateUtc IS NULL OR DbAccountProduct.expireDateUtc >= ?)\n        ORDER BY DbAccountProduct.purchaseDateUtc DESC"

    /**
     * Empty because Instant parameters reach SQL as text from utcText, not through a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * [instant] as the UTC date-time text the expiry dates are stored in, to the second
     * ("2024-05-01T10:00:00"), so the two compare as text.
     */
    @JvmStatic
    public fun utcText(instant: Instant): String =
        LocalDateTime.ofInstant(instant.truncatedTo(ChronoUnit.SECONDS), ZoneOffset.UTC)
            .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    /** What [insertAll] runs; [dao] lends its insert adapter. Returns Unit as an object. */
    @JvmStatic
    public fun saveAll(
      dao: DbAccountProductDao_DB_Impl,
      accountProducts: List<DbAccountProduct>,
      _connection: SQLiteConnection,
    ): Any {
      dao.__insertAdapterOfDbAccountProduct.insert(_connection, accountProducts)
      return Unit
    }

    /** What [clearOutdated] runs: products that expired before [now] go. Returns Unit as an object. */
    @JvmStatic
    public fun deleteBefore(
      dao: DbAccountProductDao_DB_Impl,
      now: Instant,
      _connection: SQLiteConnection,
    ): Any {
      val _sql: String = "DELETE FROM DbAccountProduct WHERE expireDateUtc IS NOT NULL AND expireDateUtc < ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Truncation matters here: an instant at 10:00:00.7 UTC binds as text ending T10:00:00, so
        // a row stored with that same text is kept. The untruncated text would end in .7, sort
        // after it and delete the row.
        _stmt.bindText(1, utcText(now))
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearBlock(_connection: SQLiteConnection): Any {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbAccountProduct")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** What [clearDeleted] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearDeletedBlock(_connection: SQLiteConnection): Any {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbAccountProduct WHERE isDeleted = 1")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null on an empty table. */
    @JvmStatic
    public fun loadMaxTimestampBlock(_connection: SQLiteConnection): Long? {
      val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) from DbAccountProduct")
      try {
        // MAX over an empty table still yields one row holding NULL, so step is true and isNull is
        // what turns that case into null.
        return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }

    /** The query of [boughtProductsS]; columns are read by position, in the SELECT's order. */
    @JvmStatic
    public fun queryBoughtProducts(now: Instant, _connection: SQLiteConnection): List<BoughtProduct> {
      val _stmt: SQLiteStatement = _connection.prepare(BOUGHT_PRODUCTS_SQL)
      try {
        // now was captured when boughtProductsS was called, so every re-run after a table write
        // compares against that same instant; a product that expires later stays listed until a
        // new stream is made.
        _stmt.bindText(1, utcText(now))
        val _result: MutableList<BoughtProduct> = ArrayList<BoughtProduct>()
        // Rows arrive in descending text order of purchaseDateUtc, and each one becomes a
        // BoughtProduct.
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(0)
          val _tmpProductId: Long = _stmt.getLong(1)
          val _tmpName: String = _stmt.getText(2)
          val _tmpType: String = _stmt.getText(3)
          // The embedded quantity is null only when both of its columns are NULL.
          val _tmpQuantity: ProductQuantity? = if (_stmt.isNull(4) && _stmt.isNull(5)) {
            null
          } else {
            // A quantity is still built if only one of the two columns is NULL; toInt keeps the
            // low 32 bits, so values outside the Int range wrap.
            ProductQuantity(_stmt.getLong(4).toInt(), _stmt.getLong(5).toInt())
          }
          val _tmpPurchaseDateUtc: String = _stmt.getText(6)
          val _tmpExpireDateUtc: String? = if (_stmt.isNull(7)) null else _stmt.getText(7)
          val _tmpClubName: String? = if (_stmt.isNull(8)) null else _stmt.getText(8)
          _result.add(BoughtProduct(_tmpId, _tmpProductId, _tmpName, _tmpType, _tmpQuantity, _tmpPurchaseDateUtc,
              _tmpExpireDateUtc, _tmpClubName))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
