/*
 * Implements the product-club DAO over Room for the DbProductClub table. Writes (bulk insert,
 * clearing all rows, clearing rows flagged deleted) run through performBlocking in a write
 * transaction. The newest timestamp is read through performSuspending wrapped by rxMaybe. An
 * insert adapter built once in init flattens each entity's optional gross price into two columns.
 * The companion repeats the same SQL for callers that hold their own connection.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbProductClub
import com.talsatro.nortevan.data.ProductPrice
import ji.d_2
import androidx.room.util.performBlocking
import m3.a_2
import m3.c_2
import pg.e_2

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DbProductClubDao_DB_Impl(
  __db: RoomDatabase,
) : DbProductClubDao {
  private val __db: RoomDatabase

  /**
   * Shared by insertAll and the companion's insertAllLambda. Its binds at indices 1 to 8 must
   * follow the column list in createQuery.
   */
  private val __insertAdapterOfDbProductClub: EntityInsertAdapter<DbProductClub>
  init {
    this.__db = __db
    this.__insertAdapterOfDbProductClub = object : EntityInsertAdapter<DbProductClub>() {
      // INSERT OR REPLACE overwrites a row that clashes on an existing key rather than failing, so
      // inserting the same key again keeps one row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbProductClub` (`id`,`timestamp`,`isDeleted`,`productId`,`clubId`,`companyId`,`value`,`currencyIso`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: c_2, entity: DbProductClub) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // The deleted flag is stored as 1 or 0, which the WHERE isDeleted = 1 in clearDeleted
        // relies on.
        val _tmp = if (entity.isDeleted) 1L else 0L
        statement.bindLong(3, _tmp)
        statement.bindLong(4, entity.productId)
        statement.bindLong(5, entity.clubId)
        statement.bindLong(6, entity.companyId)
        // The price is split into value and currencyIso. A missing price binds NULL to both, so
        // the two columns are either both set or both NULL.
        val _tmpPriceGross: ProductPrice? = entity.priceGross
        if (_tmpPriceGross != null) {
          statement.bindText(7, _tmpPriceGross.value)
          statement.bindText(8, _tmpPriceGross.currencyIso)
        } else {
          statement.bindNull(7)
          statement.bindNull(8)
        }
      }
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbProductClub"
    // Writable connection inside a transaction. It blocks until the DELETE finishes, and the
    // finally closes the statement even if step throws.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbProductClub WHERE isDeleted = 1"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override fun insertAll(productsClubs: List<DbProductClub>) {
    // The whole batch shares one transaction. An empty list writes nothing.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbProductClub.insert(_connection, productsClubs)
      Unit
    }
  }

  public override fun loadMaxTimestamp(): e_2<Long?> {
    // MAX returns one row whose value is NULL over an empty table. For example, timestamps 40 and
    // 90 give 90.
    val _sql: String = "SELECT MAX(timestamp) FROM DbProductClub"
    val _block: (a_2) -> Long? = { _connection ->
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            // An empty table gives null here rather than a number, so it cannot be mistaken for a
            // stored timestamp.
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    val _queryContext: uh.h = __db.getQueryContext()
    // The Job is stripped from the query context, so the coroutine's lifetime follows the
    // subscription and not that context.
    val _context: uh.h = _queryContext.minusKey(kotlinx.coroutines.Job)
    // Read-only and outside a transaction (true, false). Nothing runs until rxMaybe starts this
    // block.
    val _coroutineBlock = suspend { androidx.room.util.performSuspending(__db, true, false, _block) }
    // The Maybe manages its own lifecycle, so the context must not carry a job
    if (_context.get(kotlinx.coroutines.Job) != null) {
      val _message: String = "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had " + _context
      throw IllegalArgumentException(_message.toString())
    }
    // Cold: each subscription runs the query again. A null result from an empty table completes
    // without a value.
    return kotlinx.coroutines.rx2.rxMaybe(_context) { _coroutineBlock() }
  }

  public companion object {
    /**
     * Empty list: every column maps directly to Long, String or a 1/0 flag, so no converter is
     * needed.
     */
    public fun getRequiredConverters(): List<d_2<*>> = emptyList()

    // Static entries for ProductRelatedDaoInvoker and DaoListTransactionDispatcher: each runs on a
    // connection the caller holds what one DAO method runs, with the same SQL.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearBlock(_connection: a_2): Any {
      // use closes the statement after its single step, even if the step throws.
      _connection.prepare("DELETE FROM DbProductClub").use { it.step() }
      return Unit
    }

    /** What [clearDeleted] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearDeletedBlock(_connection: a_2): Any {
      _connection.prepare("DELETE FROM DbProductClub WHERE isDeleted = 1").use { it.step() }
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null when the table is empty. */
    @JvmStatic
    public fun loadMaxTimestampBlock(_connection: a_2): Long? =
      _connection.prepare("SELECT MAX(timestamp) FROM DbProductClub").use { _stmt ->
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      }

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllLambda(dao: DbProductClubDao_DB_Impl, productsClubs: List<DbProductClub>, _connection: a_2): Any {
      // The companion can read the DAO's private adapter. The batch joins whatever transaction the
      // caller holds on _connection and opens none itself.
      dao.__insertAdapterOfDbProductClub.insert(_connection, productsClubs)
      return Unit
    }
  }
}
