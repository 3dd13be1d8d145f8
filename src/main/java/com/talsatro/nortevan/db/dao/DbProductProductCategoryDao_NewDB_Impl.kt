/*
 * Stores and reads DbProductProductCategory rows in SQLite for the DbProductProductCategoryDao
 * interface. Writes go through DbUtil.performWrite, and the maximum-timestamp read goes through
 * RxRoom.createMaybe. Each operation is a companion function that works on an open
 * SQLiteConnection, so the instance methods only pick the SQL and hand the connection on. The
 * public static entries at the end run the same SQL on a connection the caller already holds.
 * Inserts share one adapter field, and its placeholder order must match the order in which bind
 * fills them.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbProductProductCategory
import io.reactivex.Maybe
import kotlin.reflect.KClass
import support.DbUtil

@Suppress("UNCHECKED_CAST")
class DbProductProductCategoryDao_NewDB_Impl(
  private val db: RoomDatabase
) : DbProductProductCategoryDao {
  /**
   * Built once per DAO and kept private; executeInsertAll reaches it through its impl argument,
   * which works because a companion may read its outer class's private members.
   */
  private val insertAdapterOfDbProductProductCategory:
      EntityInsertAdapter<DbProductProductCategory> = object :
      EntityInsertAdapter<DbProductProductCategory>() {
    // With INSERT OR REPLACE, a row that clashes with a stored one on a unique or primary key
    // replaces it instead of failing; `order` is quoted because ORDER is an SQL keyword.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbProductProductCategory` (`id`,`companyId`,`productCategoryId`,`productId`,`timestamp`,`isDeleted`,`order`) VALUES (?,?,?,?,?,?,?)"

    // Indexes are 1-based and follow the column list in createQuery, from 1 id through 7 order, so
    // a new column must go in at the same position in both places.
    protected override fun bind(statement: SQLiteStatement, entity: DbProductProductCategory) {
      // SQLite has no boolean type, so isDeleted is stored as 1 or 0, and clearDeleted matches the
      // 1.
      val _tmp: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.companyId.toLong())
      statement.bindLong(3, entity.productCategoryId.toLong())
      statement.bindLong(4, entity.productId.toLong())
      statement.bindLong(5, entity.timestamp.toLong())
      statement.bindLong(6, _tmp.toLong())
      statement.bindLong(7, entity.order.toLong())
    }
  }

  public override fun insertAll(productProductCategories: List<DbProductProductCategory>) {

    // Passes this DAO so the companion function can reach the private insert adapter; an empty
    // list writes no row.
    DbUtil.performWrite(db) { connection ->
      executeInsertAll(this, productProductCategories, connection)
    }

  }

  public override fun clear() {

    DbUtil.performWrite(db) { connection ->
      executeClear("DELETE FROM DbProductProductCategory", connection)
    }

  }

  public override fun clearDeleted() {

    DbUtil.performWrite(db) { connection ->
      executeClearDeleted("DELETE FROM DbProductProductCategory WHERE isDeleted = 1", connection)
    }

  }

  public override fun loadMaxTimestamp(): Maybe<Long> {

    // A null from the block leaves the Maybe empty, so callers get no value rather than a null.
    return RxRoom.createMaybe(db, true, false) { connection ->
      queryMaxTimestamp("SELECT MAX(timestamp) FROM DbProductProductCategory", connection)
    }

  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun executeInsertAll(
      impl: DbProductProductCategoryDao_NewDB_Impl,
      productProductCategories: List<DbProductProductCategory>,
      connection: SQLiteConnection,
    ): Unit {
      impl.insertAdapterOfDbProductProductCategory.insert(connection, productProductCategories)
    }

    private fun executeClear(sql: String, connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun executeClearDeleted(sql: String, connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * MAX over an empty table still returns one row holding NULL, so the isNull check is what
     * yields null; timestamps 5 and 9 give 9.
     */
    private fun queryMaxTimestamp(sql: String, connection: SQLiteConnection): Long? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Static entries for ProductRelatedDaoInvoker, ProductPushReferralDaoInvoker and
    // ListEntityDaoInvoker: each runs on a connection the caller holds what one DAO method runs,
    // returning an object where that returns Unit.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun executeClearAll(connection: SQLiteConnection): Any {
      // Kotlin picks overloads by parameter count, so this calls the two-argument private
      // overload, not itself.
      executeClear("DELETE FROM DbProductProductCategory", connection)
      return Unit
    }

    /** What [clearDeleted] runs; returns Unit as an object. */
    @JvmStatic
    public fun executeClearDeleted(connection: SQLiteConnection): Any {
      executeClearDeleted("DELETE FROM DbProductProductCategory WHERE isDeleted = 1", connection)
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null when the table is empty. */
    @JvmStatic
    public fun queryMaxTimestamp(connection: SQLiteConnection): Long? =
      queryMaxTimestamp("SELECT MAX(timestamp) FROM DbProductProductCategory", connection)

    /**
     * Static entry `executeInsertAll`: what [insertAll] runs; returns Unit as an object. Its JVM name
     * is that of the private function it runs, whose Kotlin name it cannot take.
     */
    @JvmStatic
    @JvmName("executeInsertAll")
    public fun executeInsertAllEntry(
      impl: DbProductProductCategoryDao_NewDB_Impl,
      productProductCategories: List<DbProductProductCategory>,
      connection: SQLiteConnection,
    ): Any {
      executeInsertAll(impl, productProductCategories, connection)
      return Unit
    }
  }
}
