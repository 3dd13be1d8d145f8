/*
 * Implements the product-category DAO over Room for the DbProductCategory table. Writes (bulk
 * insert, clearing all rows, clearing rows flagged deleted) go through performBlocking in a write
 * transaction. The newest timestamp is read through performSuspending wrapped by rxMaybe. The
 * per-company list comes from RxRoom.createObservable. The single insert adapter built in init
 * holds the column list and binding order that insertAll uses, and the companion repeats the same
 * SQL as functions over a connection the caller already holds.
 */
package com.talsatro.nortevan.db.dao

import kotlinx.coroutines.rx2.rxMaybe
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbProductCategory
import ji.d_2
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import m3.a_2
import m3.c_2
import pg.e_2
import pg.g_2

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DbProductCategoryDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbProductCategoryDao {
  private val __db: RoomDatabase

  /**
   * Built once per DAO and reused by insertAll and the companion's insertAllLambda. The binds
   * below must follow the column list in createQuery, because parameters are positional and start
   * at 1.
   */
  private val __insertAdapterOfDbProductCategory: EntityInsertAdapter<DbProductCategory>
  init {
    this.__db = __db
    this.__insertAdapterOfDbProductCategory = object : EntityInsertAdapter<DbProductCategory>() {
      // INSERT OR REPLACE makes a row that clashes with an existing key overwrite the old row
      // instead of failing, so inserting an updated category with the same key again leaves a
      // single row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbProductCategory` (`id`,`companyId`,`isAvailable`,`isDeleted`,`name`,`parentCategoryId`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: c_2, entity: DbProductCategory) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.companyId)
        // Flags are stored as 1 or 0, and clearDeleted and the reads below depend on this. For
        // example, isDeleted = true is written as 1 and matched by WHERE isDeleted = 1.
        val _tmp = if (entity.isAvailable) 1L else 0L
        statement.bindLong(3, _tmp)
        val _tmp_1 = if (entity.isDeleted) 1L else 0L
        statement.bindLong(4, _tmp_1)
        statement.bindText(5, entity.name)
        // A category with no parent gets SQL NULL in column 6, which the reads turn back into
        // null.
        val _tmpParentCategoryId: Long? = entity.parentCategoryId
        if (_tmpParentCategoryId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpParentCategoryId)
        }
        statement.bindLong(7, entity.timestamp)
      }
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE from DbProductCategory"
    // Runs on a writable connection inside a transaction (isReadOnly false, inTransaction true)
    // and blocks the calling thread until the DELETE finishes.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        // One step executes the DELETE. The finally closes the statement even if the step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override fun clearDeleted() {
    // Removes only rows whose flag was stored as 1; rows stored with 0 stay.
    val _sql: String = "DELETE from DbProductCategory WHERE isDeleted = 1"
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

  public override fun insertAll(productCategories: List<DbProductCategory>) {
    // The whole list goes in one transaction, so an exception part way through rolls back the
    // whole batch. An empty list writes nothing.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbProductCategory.insert(_connection, productCategories)
      Unit
    }
  }

  public override fun loadMaxTimestamp(): e_2<Long> {
    // MAX always yields exactly one row, and over an empty table its value is NULL. With
    // timestamps 100 and 250 stored, the result is 250.
    val _sql: String = "SELECT MAX(timestamp) FROM DbProductCategory"
    val _block: (a_2) -> Long? = { _connection ->
      val _stmt: c_2 = _connection.prepare(_sql)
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
        _result
      } finally {
        _stmt.close()
      }
    }
    // The read runs on the database's query context with its Job removed, so the coroutine is not
    // tied to the lifetime of that context.
    val _queryContext: uh.h = __db.getQueryContext()
    val _context: uh.h = _queryContext.minusKey(kotlinx.coroutines.Job)
    // performSuspending is called read-only and outside a transaction (true, false). Wrapping it
    // in a lambda delays the query until rxMaybe starts the coroutine.
    val _coroutineBlock = suspend { performSuspending(__db, true, false, _block) }
    // The Maybe manages its own lifecycle, so the context must not carry a job
    if (_context.get(kotlinx.coroutines.Job) != null) {
      val _message: String = "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had " + _context
      throw IllegalArgumentException(_message.toString())
    }
    // rxMaybe is cold, so each subscription runs the query again. A null result, which an empty
    // table produces, completes without emitting a value.
    return rxMaybe(_context) { _coroutineBlock() }
  }

  public override fun productCategoriesS(companyId: Long): g_2<List<DbProductCategory>> {
    val _sql: String = "SELECT * FROM DbProductCategory WHERE isDeleted = 0 AND companyId = ?"
    // The observable runs the query when subscribed and again whenever Room reports a change to
    // DbProductCategory, so any insert or clear re-emits the list for this company. The false
    // argument means no transaction is opened around the read.
    return androidx.room.RxRoom.createObservable(__db, false, arrayOf("DbProductCategory")) { _connection ->
      val _stmt: c_2 = _connection.prepare(_sql)
      val _result: MutableList<DbProductCategory> = mutableListOf()
      try {
        var _argIndex: Int = 1
        // companyId fills the only placeholder, index 1.
        _stmt.bindLong(_argIndex, companyId)
        // Columns are looked up by name once, before the loop, because SELECT * sets no order
        // here. A missing column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfParentCategoryId: Int = getColumnIndexOrThrow(_stmt, "parentCategoryId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        // Each step moves to the next row. If no row matches, the list stays empty rather than
        // becoming null.
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpIsAvailable: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
          _tmpIsAvailable = _tmp != 0
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_1 != 0
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParentCategoryId: Long?
          if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
            _tmpParentCategoryId = null
          } else {
            _tmpParentCategoryId = _stmt.getLong(_columnIndexOfParentCategoryId)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          // The WHERE clause admits only rows stored with isDeleted 0, so every item built here
          // has isDeleted false.
          _result.add(DbProductCategory(_tmpId,_tmpCompanyId,_tmpIsAvailable,_tmpIsDeleted,_tmpName,_tmpParentCategoryId,_tmpTimestamp))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No column needs a type converter, since each maps directly to Long, String or a 1/0 flag.
     */
    public fun getRequiredConverters(): List<d_2<*>> = emptyList()

    // Static entries for ProductRelatedDaoInvoker, DaoIdCallback and DaoListTransactionDispatcher:
    // each runs on a connection the caller holds what one DAO method runs, with the same SQL.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearBlock(_connection: a_2): Any {
      // use closes the statement whether or not step throws. No transaction is opened here, so the
      // caller's connection decides that.
      _connection.prepare("DELETE from DbProductCategory").use { it.step() }
      return Unit
    }

    /** What [clearDeleted] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearDeletedBlock(_connection: a_2): Any {
      _connection.prepare("DELETE from DbProductCategory WHERE isDeleted = 1").use { it.step() }
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null when the table is empty. */
    @JvmStatic
    public fun loadMaxTimestampBlock(_connection: a_2): Long? =
      _connection.prepare("SELECT MAX(timestamp) FROM DbProductCategory").use { _stmt ->
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      }

    /** The query of [productCategoriesS]: the live categories of [companyId]. */
    @JvmStatic
    public fun getByIdLambda(companyId: Long, _connection: a_2): List<DbProductCategory> =
      _connection.prepare("SELECT * FROM DbProductCategory WHERE isDeleted = 0 AND companyId = ?").use { _stmt ->
        _stmt.bindLong(1, companyId)
        // Same name lookup and row mapping as productCategoriesS, but the query runs once on the
        // given connection and nothing re-runs it on table changes.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfParentCategoryId: Int = getColumnIndexOrThrow(_stmt, "parentCategoryId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<DbProductCategory> = mutableListOf()
        while (_stmt.step()) {
          _result.add(
            DbProductCategory(
              _stmt.getLong(_columnIndexOfId),
              _stmt.getLong(_columnIndexOfCompanyId),
              _stmt.getLong(_columnIndexOfIsAvailable).toInt() != 0,
              _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0,
              _stmt.getText(_columnIndexOfName),
              if (_stmt.isNull(_columnIndexOfParentCategoryId)) null else _stmt.getLong(_columnIndexOfParentCategoryId),
              _stmt.getLong(_columnIndexOfTimestamp),
            )
          )
        }
        _result
      }

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllLambda(
      dao: DbProductCategoryDao_NewDB_Impl,
      productCategories: List<DbProductCategory>,
      _connection: a_2,
    ): Any {
      // A companion may read the DAO's private adapter. The batch runs in whatever transaction the
      // caller holds on _connection, if any, and opens none itself.
      dao.__insertAdapterOfDbProductCategory.insert(_connection, productCategories)
      return Unit
    }
  }
}
