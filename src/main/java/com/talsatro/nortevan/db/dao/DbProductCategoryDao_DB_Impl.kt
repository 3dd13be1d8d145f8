/*
 * Implements the product-category DAO on a RoomDatabase, with one private function per operation
 * kept in the companion object. Writes go through an insert adapter that binds each entity field
 * to a positional parameter. Reads map each result row back into a DbProductCategory by column
 * name. The public methods wrap these functions in RoomTransactions.performTransaction, an RxRoom
 * observable or an rxMaybe, and the @JvmStatic entries at the end run the same functions on a
 * connection the caller already holds.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.support.CursorUtil
import app.support.RoomTransactions
import com.talsatro.nortevan.data.DbProductCategory
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe

internal class DbProductCategoryDao_DB_Impl(
  private val __db: RoomDatabase
) : DbProductCategoryDao {
  /**
   * Built once per DAO instance and reused by every insertAll call. The seven placeholders in
   * createQuery are filled by bind at indices 1 to 7 in the same column order, so adding or moving
   * a column means changing both together.
   */
  private val __insertAdapterOfDbProductCategory: EntityInsertAdapter<DbProductCategory> = object : EntityInsertAdapter<DbProductCategory>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbProductCategory` (`id`,`companyId`,`isAvailable`,`isDeleted`,`name`,`parentCategoryId`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, `value`: DbProductCategory) {
      statement.bindLong(1, value.id)
      statement.bindLong(2, value.companyId)
      // SQLite has no boolean type, so flags are stored as 1 or 0, and productCategoriesQuery
      // turns any non-zero value back into true.
      val _tmp: Int = if (value.isAvailable) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      val _tmp_1: Int = if (value.isDeleted) 1 else 0
      statement.bindLong(4, _tmp_1.toLong())
      statement.bindText(5, value.name)
      val _tmpParentCategoryId: Long? = value.parentCategoryId
      // A category with no parent is written as SQL NULL rather than a number, which lets the read
      // side tell it apart from a real parent id.
      if (_tmpParentCategoryId == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpParentCategoryId)
      }
      statement.bindLong(7, value.timestamp)
    }
  }

  public override fun insertAll(productCategories: List<DbProductCategory>) {
    // The adapter is an instance field, so this instance is passed into the companion's
    // insertAllAction along with the connection the lambda receives.
    RoomTransactions.performTransaction(__db) { _connection -> insertAllAction(this, productCategories, _connection) }
  }

  public override fun productCategoriesS(companyId: Long): Observable<List<DbProductCategory>> {
    // Invalidation is per table, so a change to any company's categories re-runs the query and
    // emits a fresh list to every subscriber, even when that subscriber's own rows did not change.
    return RxRoom.createObservable(__db, false, arrayOf("DbProductCategory")) { _connection ->
      productCategoriesQuery(companyId, _connection)
    }
  }

  public override fun clear() {
    RoomTransactions.performTransaction(__db) { _connection -> clearAction(_connection) }
  }

  public override fun clearDeleted() {
    RoomTransactions.performTransaction(__db) { _connection -> clearDeletedAction(_connection) }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val db: RoomDatabase = __db
    // The Maybe must not be bound to a Job; its lifecycle follows the subscription
    val context: CoroutineContext = db.getQueryContext().minusKey(Job)
    // rxMaybe completes without a value when the block returns null, so an empty table gives an
    // empty Maybe rather than an error. The block runs on a read-only connection outside a
    // transaction.
    return rxMaybe(context) {
      performSuspending(db, true, false) { _connection -> maxTimestampQuery(_connection) }
    }
  }

  public companion object {
    /**
     * Every column is bound and read with plain integer, text and null calls, so no type
     * converters are declared.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private
        /**
         * Takes the DAO as a parameter because the insert adapter belongs to an instance and the
         * companion cannot reach it otherwise.
         */
        fun insertAllAction(__dao: DbProductCategoryDao_DB_Impl,productCategories: List<DbProductCategory>,_connection: SQLiteConnection) {
          __dao.__insertAdapterOfDbProductCategory.insert(_connection, productCategories)
        }

    private fun productCategoriesQuery(companyId: Long, _connection: SQLiteConnection):
        List<DbProductCategory> {
      // Same filter as the @Query on productCategoriesS: rows flagged deleted are skipped and only
      // companyId's rows come back. There is no ORDER BY, so the list order is unspecified.
      return _connection.prepare("SELECT * FROM DbProductCategory WHERE isDeleted = 0 AND companyId = ?").use { _statement ->
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, companyId)
        // Column positions are looked up by name once, before stepping, so the mapping does not
        // depend on the table's column order.
        val _cursorIndexOfId: Int = CursorUtil.getColumnIndex(_statement, "id")
        val _cursorIndexOfCompanyId: Int = CursorUtil.getColumnIndex(_statement, "companyId")
        val _cursorIndexOfIsAvailable: Int = CursorUtil.getColumnIndex(_statement, "isAvailable")
        val _cursorIndexOfIsDeleted: Int = CursorUtil.getColumnIndex(_statement, "isDeleted")
        val _cursorIndexOfName: Int = CursorUtil.getColumnIndex(_statement, "name")
        val _cursorIndexOfParentCategoryId: Int = CursorUtil.getColumnIndex(_statement,
            "parentCategoryId")
        val _cursorIndexOfTimestamp: Int = CursorUtil.getColumnIndex(_statement, "timestamp")
        val _result: MutableList<DbProductCategory> = mutableListOf<DbProductCategory>()
        while (_statement.step()) {
          val _item: DbProductCategory
          val _tmpId: Long
          _tmpId = _statement.getLong(_cursorIndexOfId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _statement.getLong(_cursorIndexOfCompanyId)
          val _tmpIsAvailable: Boolean
          val _tmp: Int
          _tmp = _statement.getLong(_cursorIndexOfIsAvailable).toInt()
          _tmpIsAvailable = _tmp != 0
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _statement.getLong(_cursorIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_1 != 0
          val _tmpName: String
          _tmpName = _statement.getText(_cursorIndexOfName)
          val _tmpParentCategoryId: Long?
          if (_statement.isNull(_cursorIndexOfParentCategoryId)) {
            _tmpParentCategoryId = null
          } else {
            _tmpParentCategoryId = _statement.getLong(_cursorIndexOfParentCategoryId)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _statement.getLong(_cursorIndexOfTimestamp)
          // Arguments are positional, so their order must match the DbProductCategory constructor.
          _item =
              DbProductCategory(_tmpId,_tmpCompanyId,_tmpIsAvailable,_tmpIsDeleted,_tmpName,_tmpParentCategoryId,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      }
    }

    private fun clearDeletedAction(_connection: SQLiteConnection) {
      // The rows removed here were already hidden from productCategoriesS, but loadMaxTimestamp
      // still counted them, so running this can lower its result.
      _connection.prepare("DELETE from DbProductCategory WHERE isDeleted = 1").use { _stmt ->
        _stmt.step()
      }
    }

    private fun clearAction(_connection: SQLiteConnection) {
      // Deletes every company's rows, flagged or not, in one statement.
      _connection.prepare("DELETE from DbProductCategory").use { _stmt ->
        _stmt.step()
      }
    }

    private fun maxTimestampQuery(_connection: SQLiteConnection): Long? {
      // MAX covers every company and includes rows flagged deleted. For example, timestamps 100,
      // 250 (deleted) and 180 give 250, while an empty table gives one row holding NULL, so the
      // result is null.
      return _connection.prepare("SELECT MAX(timestamp) FROM DbProductCategory").use { _statement ->
        val _result: Long?
        if (_statement.step()) {
          val _tmp: Long?
          if (_statement.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _statement.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }

    // Static entries for ProductRelatedDaoInvoker, DaoIdCallback and DaoListTransactionDispatcher:
    // each runs on a connection the caller holds what one DAO method runs, returning an object where
    // that returns Unit.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearBlock(_connection: SQLiteConnection): Any {
      clearAction(_connection)
      return Unit
    }

    /** What [clearDeleted] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearDeletedBlock(_connection: SQLiteConnection): Any {
      clearDeletedAction(_connection)
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null when the table is empty. */
    @JvmStatic
    public fun loadMaxTimestampBlock(_connection: SQLiteConnection): Long? = maxTimestampQuery(_connection)

    /** The query of [productCategoriesS]: the live categories of [companyId]. */
    @JvmStatic
    public fun getByIdLambda(companyId: Long, _connection: SQLiteConnection): List<DbProductCategory> =
      productCategoriesQuery(companyId, _connection)

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllLambda(
      __dao: DbProductCategoryDao_DB_Impl,
      productCategories: List<DbProductCategory>,
      _connection: SQLiteConnection,
    ): Any {
      insertAllAction(__dao, productCategories, _connection)
      return Unit
    }
  }
}
