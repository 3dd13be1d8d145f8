/*
 * Writes and reads rows that link products to categories through Room. Inserts and deletes run
 * inside DbExecutor.execute on a connection it supplies, while the newest timestamp is a one-shot
 * suspending read on the query context with the Job removed, exposed through rxMaybe. The adapter
 * built in init is shared by insertAll and the companion's executeInsertAll, and the other
 * companion functions repeat the same SQL on a connection the caller passes in.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.talsatro.nortevan.data.DbProductProductCategory
import ji.d_2
import m3.a_2
import m3.c_2
import pg.e_2
import support.DbExecutor
import uh.h
import vk.r_2

public class DbProductProductCategoryDao_DB_Impl(
  __db: RoomDatabase,
) : DbProductProductCategoryDao {
  private val __db: RoomDatabase

  /**
   * INSERT OR REPLACE overwrites a stored row that collides on a unique key instead of failing, so
   * with repeated rows in one list the last one written stays.
   */
  private val __insertAdapterOfDbProductProductCategory: EntityInsertAdapter<DbProductProductCategory>

  init {
    this.__db = __db
    this.__insertAdapterOfDbProductProductCategory = object : EntityInsertAdapter<DbProductProductCategory>() {
      // order is backquoted because ORDER is an SQL keyword; without the quotes the statement
      // would not parse.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbProductProductCategory` (`id`,`companyId`,`productCategoryId`,`productId`,`timestamp`,`isDeleted`,`order`) VALUES (?,?,?,?,?,?,?)"

      // Positions follow the column list: 1 id, 2 companyId, 3 productCategoryId, 4 productId, 5
      // timestamp, 6 isDeleted, 7 order. Reordering only one side would write values into the
      // wrong columns.
      public override fun bind(statement: c_2, entity: DbProductProductCategory) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.companyId)
        statement.bindLong(3, entity.productCategoryId)
        statement.bindLong(4, entity.productId)
        statement.bindLong(5, entity.timestamp)
        // The flag is stored as 1 for true and 0 for false, which is what clearDeleted matches
        // with isDeleted = 1.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.order)
      }
    }
  }

  /**
   * Rows are written in list order through the shared adapter on the DbExecutor connection.
   */
  public override fun insertAll(productProductCategories: List<DbProductProductCategory>): Unit {
    DbExecutor.execute(__db) { _connection ->
      __insertAdapterOfDbProductProductCategory.insert(_connection, productProductCategories)
    }
  }

  /**
   * Returns the largest timestamp, such as 90 from rows at 40 and 90, and completes without a
   * value when the table is empty. The read runs with read-only true and in-transaction false.
   */
  public override fun loadMaxTimestamp(): e_2<Long> {
    val _rawQuery: String = "SELECT MAX(timestamp) FROM DbProductProductCategory"
    // The query runs in a coroutine on the database's query context, which must not carry a Job.
    val queryContext: h = __db.getQueryContext()
    val context: h = queryContext.minusKey(kotlinx.coroutines.Job)
    val block = suspend { androidx.room.util.performSuspending(__db, true, false, { _connection: a_2 ->
      val _stmt: c_2 = _connection.prepare(_rawQuery)
      try {
        // MAX on an empty table still returns one row holding NULL, and isNull turns that into
        // null rather than 0.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }) }
    require(context.get(kotlinx.coroutines.Job) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    return kotlinx.coroutines.rx2.rxMaybe(context) { block() }
  }

  public override fun clear(): Unit {
    val _rawQuery: String = "DELETE FROM DbProductProductCategory"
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
   * Deletes only rows with isDeleted = 1, which can lower the max timestamp: a flagged row at 300
   * and a live row at 200 move it from 300 to 200.
   */
  public override fun clearDeleted(): Unit {
    val _rawQuery: String = "DELETE FROM DbProductProductCategory WHERE isDeleted = 1"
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
     * Empty because every column is bound as a Long, and the boolean is converted inline.
     */
    public fun getRequiredConverters(): List<d_2<*>> = emptyList()

    // Static entries for ProductRelatedDaoInvoker, ProductPushReferralDaoInvoker and
    // ListEntityDaoInvoker: each runs on a connection the caller holds what one DAO method runs, with
    // the same SQL.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun executeClearAll(_connection: a_2): Any {
      // use closes the statement after its single step, even if the step throws.
      _connection.prepare("DELETE FROM DbProductProductCategory").use { it.step() }
      return Unit
    }

    /** What [clearDeleted] runs; returns Unit as an object. */
    @JvmStatic
    public fun executeClearDeleted(_connection: a_2): Any {
      _connection.prepare("DELETE FROM DbProductProductCategory WHERE isDeleted = 1").use { it.step() }
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null when the table is empty. */
    @JvmStatic
    public fun queryMaxTimestamp(_connection: a_2): Long? =
      _connection.prepare("SELECT MAX(timestamp) FROM DbProductProductCategory").use { _stmt ->
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      }

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun executeInsertAll(
      dao: DbProductProductCategoryDao_DB_Impl,
      productProductCategories: List<DbProductProductCategory>,
      _connection: a_2,
    ): Any {
      // The adapter is a member of the instance, so the DAO must be passed along with the caller's
      // connection.
      dao.__insertAdapterOfDbProductProductCategory.insert(_connection, productProductCategories)
      return Unit
    }
  }
}
