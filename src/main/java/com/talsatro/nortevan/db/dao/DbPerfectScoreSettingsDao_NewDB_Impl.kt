/*
 * Holds the perfect-score settings, an id and the showChangeCalculationModal flag, in
 * DbPerfectScoreSettings. insert and clear pass their work to DbExecutor.execute together with the
 * database. loadPerfectScoreSettings defers a read-only query to subscription through rxSingle.
 * perfectScoreSettingsS runs its query again through RxRoom.createObservable whenever the table
 * changes. Both readers select only the row with id 1, so a row saved under any other id is stored
 * but never read back. The SQL and row mapping sit in private companion helpers, which the
 * instance methods and the static entry points share.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxSingle
import support.ColumnUtils
import support.DbExecutor

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DbPerfectScoreSettingsDao_NewDB_Impl(
  private val __db: RoomDatabase
) : DbPerfectScoreSettingsDao {
  /**
   * INSERT OR REPLACE means saving id 1 again overwrites the stored settings instead of adding a
   * second row.
   */
  private val __insertAdapterOfDbPerfectScoreSettings: EntityInsertAdapter<DbPerfectScoreSettings>

  init {
    this.__insertAdapterOfDbPerfectScoreSettings = object : EntityInsertAdapter<DbPerfectScoreSettings>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbPerfectScoreSettings` (`id`,`showChangeCalculationModal`) VALUES (?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbPerfectScoreSettings) {
        statement.bindLong(1, entity.id)
        // Written as 1 or 0; readers turn any non-zero value back into true.
        val _tmp: Int = if (entity.showChangeCalculationModal) 1 else 0
        statement.bindLong(2, _tmp.toLong())
      }
    }
  }

  /**
   * Emits an empty list until a row with id 1 exists, then a single-element list again after each
   * change to the table.
   */
  public override fun perfectScoreSettingsS(): Observable<List<DbPerfectScoreSettings>> = RxRoom.createObservable(__db, false, arrayOf<String>("DbPerfectScoreSettings")) { _connection: SQLiteConnection ->
    queryPerfectScoreSettings("SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1", _connection)
  }

  public override fun insert(settings: DbPerfectScoreSettings) {
    // insertRow is shared with insertLambda, so both paths bind through the same adapter.
    DbExecutor.execute(__db) { _connection: SQLiteConnection ->
      insertRow(this, settings, _connection)
    }
  }

  public override fun clear() {
    // Afterwards both readers return an empty list until settings are inserted again.
    DbExecutor.execute(__db) { _connection: SQLiteConnection ->
      executeDelete("DELETE FROM DbPerfectScoreSettings", _connection)
    }
  }

  /**
   * Each subscription runs the id = 1 query read-only and outside a transaction.
   */
  public override fun loadPerfectScoreSettings(): Single<List<DbPerfectScoreSettings>> {
    val queryContext = __db.getQueryContext()
    val context = queryContext.minusKey(Job)
    val block = suspend { androidx.room.util.performSuspending(__db, true, false, { _connection: SQLiteConnection ->
      querySettings("SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1", _connection)
    }) }
    // The subscription's disposable controls the lifecycle, so the context may not carry a job.
    require(context[Job] == null) {
      "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    // Disposing the subscription cancels the running query.
    return rxSingle(context) { block() }
  }

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList<KClass<*>>()

    /**
     * Reaches the private adapter through the instance passed in, so the static and instance paths
     * bind rows identically.
     */
    private fun insertRow(impl: DbPerfectScoreSettingsDao_NewDB_Impl,
        dbPerfectScoreSettings: DbPerfectScoreSettings, connection: SQLiteConnection) {
      impl.__insertAdapterOfDbPerfectScoreSettings.insert(connection, dbPerfectScoreSettings)
    }

    /**
     * Prepares the statement, steps it once and closes it; the finally releases it even if step
     * throws.
     */
    private fun executeDelete(sql: String, connection: SQLiteConnection) {
      val _stmt = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Finds each column's index by name before the loop. With the id = 1 LIMIT 1 query used here,
     * the list holds at most one entry.
     */
    private fun querySettings(sql: String, connection: SQLiteConnection): List<DbPerfectScoreSettings> {
      val _stmt = connection.prepare(sql)
      try {
        val _columnIndexOfId: Int = ColumnUtils.columnIndex(_stmt, "id")
        val _columnIndexOfShowChangeCalculationModal: Int = ColumnUtils.columnIndex(_stmt,
            "showChangeCalculationModal")
        val _result: MutableList<DbPerfectScoreSettings> = mutableListOf<DbPerfectScoreSettings>()
        while (_stmt.step()) {
          val _item: DbPerfectScoreSettings
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpShowChangeCalculationModal: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShowChangeCalculationModal).toInt()
          // Any non-zero value reads as true: 1 gives true, 0 gives false.
          _tmpShowChangeCalculationModal = _tmp != 0
          _item = DbPerfectScoreSettings(_tmpId,_tmpShowChangeCalculationModal)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Maps rows the same way as querySettings. The observable uses this helper and the Single uses
     * querySettings, so a column change must be made in both.
     */
    private fun queryPerfectScoreSettings(sql: String, connection: SQLiteConnection):
        List<DbPerfectScoreSettings> {
      val _stmt = connection.prepare(sql)
      try {
        val _columnIndexOfId: Int = ColumnUtils.columnIndex(_stmt, "id")
        val _columnIndexOfShowChangeCalculationModal: Int = ColumnUtils.columnIndex(_stmt,
            "showChangeCalculationModal")
        val _result: MutableList<DbPerfectScoreSettings> = mutableListOf<DbPerfectScoreSettings>()
        while (_stmt.step()) {
          val _item: DbPerfectScoreSettings
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpShowChangeCalculationModal: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShowChangeCalculationModal).toInt()
          _tmpShowChangeCalculationModal = _tmp != 0
          _item = DbPerfectScoreSettings(_tmpId,_tmpShowChangeCalculationModal)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Static entries for DaoWriteDispatcher and DaoListTransactionDispatcher: each runs on a
    // connection the caller holds what one DAO method runs, with the same SQL.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun deleteLambda(_connection: SQLiteConnection): Any {
      // The same DELETE as clear, with no wrapping of its own; the caller's connection decides the
      // transaction.
      executeDelete("DELETE FROM DbPerfectScoreSettings", _connection)
      return Unit
    }

    /** The query of [loadPerfectScoreSettings]: the settings row, as a list of at most one. */
    @JvmStatic
    public fun queryLambda(_connection: SQLiteConnection): List<DbPerfectScoreSettings> =
      querySettings("SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1", _connection)

    /** The query of [perfectScoreSettingsS]: the settings row, as a list of at most one. */
    @JvmStatic
    public fun observeLambda(_connection: SQLiteConnection): List<DbPerfectScoreSettings> =
      queryPerfectScoreSettings("SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1", _connection)

    /** What [insert] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertLambda(impl: DbPerfectScoreSettingsDao_NewDB_Impl, settings: DbPerfectScoreSettings, _connection: SQLiteConnection): Any {
      // Binds through the given instance's adapter, so an existing id 1 row is replaced just as
      // insert replaces it.
      insertRow(impl, settings, _connection)
      return Unit
    }
  }
}
