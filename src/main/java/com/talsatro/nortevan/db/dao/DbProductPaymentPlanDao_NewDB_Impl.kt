/*
 * Persists and queries the rows that link products to payment plans through Room. Bulk inserts and
 * both deletes run inside DbExecutor.execute on the connection it hands over. The list of live
 * pairs is an RxRoom observable tied to the DbProductPaymentPlan table, so it reruns on each
 * change, while the largest timestamp is fetched once inside a coroutine that rxMaybe exposes. A
 * single insert adapter, created in init, serves both insertAll and the companion's
 * executeInsertAll.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.util.performSuspending
import kotlinx.coroutines.rx2.rxMaybe
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.nortevan.data.DbProductPaymentPlan
import com.talsatro.nortevan.data.ProductPaymentPlan
import ji.d_2
import m3.a_2
import m3.c_2
import pg.e_2
import pg.g_2
import support.DbExecutor
import uh.h
import vk.r_2

public class DbProductPaymentPlanDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbProductPaymentPlanDao {
  private val __db: RoomDatabase

  /**
   * INSERT OR REPLACE turns a unique-key collision into an overwrite of the stored row, so writing
   * the same list twice leaves one copy of each row rather than raising an error.
   */
  private val __insertAdapterOfDbProductPaymentPlan: EntityInsertAdapter<DbProductPaymentPlan>

  init {
    this.__db = __db
    this.__insertAdapterOfDbProductPaymentPlan = object : EntityInsertAdapter<DbProductPaymentPlan>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbProductPaymentPlan` (`id`,`paymentPlanId`,`productId`,`isDeleted`,`timestamp`) VALUES (?,?,?,?,?)"

      // Positions 1 to 5 must match the createQuery columns id, paymentPlanId, productId,
      // isDeleted, timestamp in that order; bindLong numbering starts at 1.
      public override fun bind(statement: c_2, entity: DbProductPaymentPlan) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.paymentPlanId)
        statement.bindLong(3, entity.productId)
        // The flag is written as 1 for true and 0 for false, matching the isDeleted = 0 and
        // isDeleted = 1 conditions used by the queries.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.timestamp)
      }
    }
  }

  public override fun insertAll(productPaymentPlans: List<DbProductPaymentPlan>): Unit {
    DbExecutor.execute(__db) { _connection ->
      __insertAdapterOfDbProductPaymentPlan.insert(_connection, productPaymentPlans)
    }
  }

  /**
   * Only rows with isDeleted = 0 are returned. Because the table is watched, an insert that flags
   * a row as deleted makes the next emission drop that pair.
   */
  public override fun productPaymentPlansS(): g_2<List<ProductPaymentPlan>> {
    val _rawQuery: String = """
        |
        |            SELECT
        |                DbProductPaymentPlan.productId,
        |                DbProductPaymentPlan.paymentPlanId
        |            FROM DbProductPaymentPlan
        |            WHERE isDeleted = 0
        |        
        """.trimMargin()
    return RxRoom.createObservable(__db, false, arrayOf("DbProductPaymentPlan")) { _connection ->
      val _stmt: c_2 = _connection.prepare(_rawQuery)
      try {
        val _result: MutableList<ProductPaymentPlan> = ArrayList<ProductPaymentPlan>()
        // step returns false once the rows run out, so an empty result leaves an empty list; the
        // reads use position 0 for productId and 1 for paymentPlanId.
        while (_stmt.step()) {
          val _tmpProductId: Long = _stmt.getLong(0)
          val _tmpPaymentPlanId: Long = _stmt.getLong(1)
          _result.add(ProductPaymentPlan(_tmpProductId, _tmpPaymentPlanId))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Gives the largest stored timestamp, for example 250 from rows at 100 and 250. An empty table
   * gives a NULL row, which becomes null, so nothing is emitted.
   */
  public override fun loadMaxTimestamp(): e_2<Long> {
    val _rawQuery: String = "SELECT MAX(timestamp) FROM DbProductPaymentPlan"
    // The query runs in a coroutine on the database's query context, which must not carry a Job.
    val queryContext: h = __db.getQueryContext()
    val context: h = queryContext.minusKey(kotlinx.coroutines.Job)
    // Passes true for read-only and false for in-transaction, so the lookup does not open a write
    // transaction.
    val block = suspend { performSuspending(__db, true, false) { _connection: a_2 ->
      val _stmt: c_2 = _connection.prepare(_rawQuery)
      try {
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    } }
    require(context.get(kotlinx.coroutines.Job) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    return rxMaybe(context) { block() }
  }

  public override fun clear(): Unit {
    val _rawQuery: String = "DELETE FROM DbProductPaymentPlan"
    return DbExecutor.execute(__db) { _connection ->
      val _stmt: c_2 = _connection.prepare(_rawQuery)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only flagged rows, so the next loadMaxTimestamp may return less: with a flagged row at
   * 300 and a live row at 200, the result drops to 200.
   */
  public override fun clearDeleted(): Unit {
    val _rawQuery: String = "DELETE FROM DbProductPaymentPlan WHERE isDeleted = 1"
    return DbExecutor.execute(__db) { _connection ->
      val _stmt: c_2 = _connection.prepare(_rawQuery)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converters are listed because every column is bound or read as a Long.
     */
    public fun getRequiredConverters(): List<d_2<*>> = emptyList()

    // Static entries for ProductRelatedDaoInvoker and ListEntityDaoInvoker: each runs on a connection
    // the caller holds what one DAO method runs, with the same SQL.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearBlock(_connection: a_2): Any {
      _connection.prepare("DELETE FROM DbProductPaymentPlan").use { it.step() }
      return Unit
    }

    /** What [clearDeleted] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearDeletedBlock(_connection: a_2): Any {
      _connection.prepare("DELETE FROM DbProductPaymentPlan WHERE isDeleted = 1").use { it.step() }
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null when the table is empty. */
    @JvmStatic
    public fun loadMaxTimestampBlock(_connection: a_2): Long? =
      _connection.prepare("SELECT MAX(timestamp) FROM DbProductPaymentPlan").use { _stmt ->
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      }

    /** The query of [productPaymentPlansS]: the live product and payment plan pairs. */
    @JvmStatic
    public fun loadPaymentPlansBlock(_connection: a_2): List<ProductPaymentPlan> {
      val _rawQuery: String = """
        |
        |            SELECT
        |                DbProductPaymentPlan.productId,
        |                DbProductPaymentPlan.paymentPlanId
        |            FROM DbProductPaymentPlan
        |            WHERE isDeleted = 0
        |        
        """.trimMargin()
      // The same live-pairs SELECT runs a single time on the caller's connection, with no
      // invalidation tracking, and use closes the statement afterwards.
      return _connection.prepare(_rawQuery).use { _stmt ->
        val _result: MutableList<ProductPaymentPlan> = ArrayList<ProductPaymentPlan>()
        while (_stmt.step()) {
          _result.add(ProductPaymentPlan(_stmt.getLong(0), _stmt.getLong(1)))
        }
        _result
      }
    }

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun executeInsertAll(
      dao: DbProductPaymentPlanDao_NewDB_Impl,
      productPaymentPlans: List<DbProductPaymentPlan>,
      _connection: a_2,
    ): Any {
      // Needs the DAO instance only for its adapter; the rows are written on the connection passed
      // in.
      dao.__insertAdapterOfDbProductPaymentPlan.insert(_connection, productPaymentPlans)
      return Unit
    }
  }
}
