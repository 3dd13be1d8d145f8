/*
 * Implements the DbTorreRexType DAO on a RoomDatabase, with one private function per operation
 * kept in the companion object. An insert adapter binds each entity field to a positional
 * parameter of an INSERT OR REPLACE, and torreRexTypesQuery maps result rows back by column name.
 * The public methods wrap these functions in RoomTransactions.performTransaction, an RxRoom
 * observable or an rxMaybe. The @JvmStatic entries expose the same functions, plus a delete by id,
 * to callers that already hold a connection.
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
import com.talsatro.nortevan.data.DbTorreRexType
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe

/**
 * Room DAO for DbTorreRexType rows. Both the list query and the max-timestamp lookup are
 * scoped to one companyId.
 */
internal class DbTorreRexTypeDao_NewDB_Impl(
  private val __db: RoomDatabase
) : DbTorreRexTypeDao {
  /**
   * Created once per DAO instance and reused by every insertAll call. The seven placeholders in
   * createQuery are filled by bind at indices 1 to 7 in the same column order, so the two must
   * change together.
   */
  private val __insertAdapterOfDbTorreRexType: EntityInsertAdapter<DbTorreRexType> = object : EntityInsertAdapter<DbTorreRexType>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbTorreRexType` (`id`,`productId`,`companyId`,`duration`,`name`,`isDeleted`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, `value`: DbTorreRexType) {
      statement.bindLong(1, value.id)
      statement.bindLong(2, value.productId)
      statement.bindLong(3, value.companyId)
      // duration is an Int widened to a 64-bit integer, and torreRexTypesQuery narrows it back
      // with toInt, which is exact for any value written here.
      statement.bindLong(4, value.duration.toLong())
      statement.bindText(5, value.name)
      // Stored as 1 or 0 because SQLite has no boolean type, and read back as true for any
      // non-zero value.
      val _tmp: Int = if (value.isDeleted) 1 else 0
      statement.bindLong(6, _tmp.toLong())
      statement.bindLong(7, value.timestamp)
    }
  }

  public override fun insertAll(types: List<DbTorreRexType>) {
    // The adapter is an instance field, so this DAO is handed to the companion's insertAllAction
    // along with the connection.
    RoomTransactions.performTransaction(__db) { _connection -> insertAllAction(this, types, _connection) }
  }

  public override fun torreRexTypeS(companyId: Long):
      Observable<List<DbTorreRexType>> {
    // Re-runs the query and emits a fresh list each time the DbTorreRexType table is
    // invalidated, such as after insertAll, clear or clearDeleted.
    return RxRoom.createObservable(__db, false, arrayOf("DbTorreRexType")) { _connection ->
      torreRexTypesQuery(companyId, _connection)
    }
  }

  public override fun clear() {
    RoomTransactions.performTransaction(__db) { _connection -> clearAction(_connection) }
  }

  public override fun clearDeleted() {
    RoomTransactions.performTransaction(__db) { _connection -> clearDeletedAction(_connection) }
  }

  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val db: RoomDatabase = __db
    // The Maybe must not be bound to a Job; its lifecycle follows the subscription
    val context: CoroutineContext = db.getQueryContext().minusKey(Job)
    // The lookup is scoped to companyId but still counts rows flagged deleted. A company with no
    // rows gives a NULL MAX, which rxMaybe turns into completion without a value. The block runs
    // read-only and outside a transaction.
    return rxMaybe(context) {
      performSuspending(db, true, false) { _connection -> maxTimestampQuery(companyId, _connection) }
    }
  }

  public companion object {
    /**
     * All columns use plain integer and text bindings, so no type converters are declared.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private
        /**
         * Receives the DAO explicitly because the companion has no other way to reach the
         * instance's insert adapter.
         */
        fun insertAllAction(__dao: DbTorreRexTypeDao_NewDB_Impl,types: List<DbTorreRexType>,_connection: SQLiteConnection) {
          __dao.__insertAdapterOfDbTorreRexType.insert(_connection, types)
        }

    private fun torreRexTypesQuery(companyId: Long, _connection: SQLiteConnection):
        List<DbTorreRexType> {
      // Skips rows flagged deleted and other companies' rows. There is no ORDER BY, so the list
      // order is unspecified.
      return _connection.prepare("SELECT * FROM DbTorreRexType WHERE isDeleted = 0 AND companyId = ?").use { _statement ->
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, companyId)
        // Positions are resolved by name once, before the loop, so the mapping does not depend on
        // the table's column order.
        val _cursorIndexOfId: Int = CursorUtil.getColumnIndex(_statement, "id")
        val _cursorIndexOfProductId: Int = CursorUtil.getColumnIndex(_statement, "productId")
        val _cursorIndexOfCompanyId: Int = CursorUtil.getColumnIndex(_statement, "companyId")
        val _cursorIndexOfDuration: Int = CursorUtil.getColumnIndex(_statement, "duration")
        val _cursorIndexOfName: Int = CursorUtil.getColumnIndex(_statement, "name")
        val _cursorIndexOfIsDeleted: Int = CursorUtil.getColumnIndex(_statement, "isDeleted")
        val _cursorIndexOfTimestamp: Int = CursorUtil.getColumnIndex(_statement, "timestamp")
        val _result: MutableList<DbTorreRexType> = mutableListOf<DbTorreRexType>()
        while (_statement.step()) {
          val _item: DbTorreRexType
          val _tmpId: Long
          _tmpId = _statement.getLong(_cursorIndexOfId)
          val _tmpProductId: Long
          _tmpProductId = _statement.getLong(_cursorIndexOfProductId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _statement.getLong(_cursorIndexOfCompanyId)
          val _tmpDuration: Int
          _tmpDuration = _statement.getLong(_cursorIndexOfDuration).toInt()
          val _tmpName: String
          _tmpName = _statement.getText(_cursorIndexOfName)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _statement.getLong(_cursorIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _statement.getLong(_cursorIndexOfTimestamp)
          // Positional arguments, so their order must match the DbTorreRexType constructor.
          _item =
              DbTorreRexType(_tmpId,_tmpProductId,_tmpCompanyId,_tmpDuration,_tmpName,_tmpIsDeleted,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      }
    }

    private fun clearAction(_connection: SQLiteConnection) {
      // Deletes every company's rows, flagged deleted or not.
      _connection.prepare("DELETE FROM DbTorreRexType").use { _stmt ->
        _stmt.step()
      }
    }

    private fun clearDeletedAction(_connection: SQLiteConnection) {
      // Removes rows already hidden from torreRexTypeS but still counted by loadMaxTimestamp. For
      // example, if company 5 has a deleted row at 300 and a live row at 200, its max is 300
      // before this runs and 200 after.
      _connection.prepare("DELETE FROM DbTorreRexType WHERE isDeleted = 1").use { _stmt ->
        _stmt.step()
      }
    }

    private fun maxTimestampQuery(companyId: Long, _connection: SQLiteConnection): Long? {
      return _connection.prepare("SELECT MAX(timestamp) FROM DbTorreRexType WHERE companyId = ?").use { _statement ->
        var _argIndex: Int = 1
        // companyId fills the only placeholder, at index 1.
        _statement.bindLong(_argIndex, companyId)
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

    /** The query of [torreRexTypeS]: the live types of [companyId]. */
    @JvmStatic
    public fun getByIdLambda(companyId: Long, _connection: SQLiteConnection): List<DbTorreRexType> =
      torreRexTypesQuery(companyId, _connection)

    /** Deletes the type [id]; returns Unit as an object. */
    @JvmStatic
    public fun deleteByIdLambda(id: Long, _connection: SQLiteConnection): Any {
      // Removes the row outright whatever its isDeleted flag. An id with no matching row deletes
      // nothing and still returns Unit.
      _connection.prepare("DELETE FROM DbTorreRexType WHERE id = ?").use { _stmt ->
        _stmt.bindLong(1, id)
        _stmt.step()
      }
      return Unit
    }

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllLambda(__dao: DbTorreRexTypeDao_NewDB_Impl, types: List<DbTorreRexType>, _connection: SQLiteConnection): Any {
      insertAllAction(__dao, types, _connection)
      return Unit
    }
  }
}
