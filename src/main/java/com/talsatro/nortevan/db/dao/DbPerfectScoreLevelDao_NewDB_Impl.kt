/*
 * Keeps perfect-score levels in one table and reads them back over Room connections. Each write
 * (insertAll, clear, clearDeleted) passes a connection block to DbExecutor, which calls the
 * companion's private helpers. loadMaxTimestamp turns a read-only suspending query into an Rx
 * Maybe. perfectScoreLevelS watches the table name so the query for live rows runs again when the
 * table changes. The single insert adapter from init serves insertAll and insertAllLambda and
 * converts the level type to an integer with the instance's converters, which queryLevels uses to
 * convert it back. Soft-deleted rows remain stored and hidden from the stream until clearDeleted
 * deletes them.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.db.RoomConverters
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import rxbridge.ContextBlock
import rxmaybe.MaybeFromBlock
import support.ColumnUtils
import support.DbExecutor

/**
 * Every statement the companion helpers prepare is closed in finally, so it is released even when
 * stepping or mapping a row throws.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DbPerfectScoreLevelDao_NewDB_Impl(
  private val __db: RoomDatabase
) : DbPerfectScoreLevelDao {
  /**
   * The adapter's bind writes level types through these converters, and queryLevels reads them
   * back through the same instance.
   */
  private val __roomConverters = RoomConverters()

  private val __insertAdapterOfDbPerfectScoreLevel: EntityInsertAdapter<DbPerfectScoreLevel>

  init {
    this.__insertAdapterOfDbPerfectScoreLevel = object : EntityInsertAdapter<DbPerfectScoreLevel>() {
      // With OR REPLACE, a row that conflicts with a stored one on a unique constraint overwrites
      // it rather than aborting; the seven placeholders follow this column order.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbPerfectScoreLevel` (`id`,`type`,`points`,`demotionDate`,`promotionDate`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?)"

      // Indexes start at 1 and must line up with the column list in createQuery, or values land in
      // the wrong columns.
      public override fun bind(statement: SQLiteStatement, entity: DbPerfectScoreLevel) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, __roomConverters.fromPerfectScoreLevelToInt(entity.type).toLong())
        statement.bindLong(3, entity.points.toLong())
        // Only demotionDate has a null branch, binding SQL NULL; promotionDate is always bound as
        // text.
        val _tmpDemotionDate: String? = entity.demotionDate
        if (_tmpDemotionDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDemotionDate)
        }
        statement.bindText(5, entity.promotionDate)
        statement.bindLong(6, entity.timestamp)
        // The flag is stored as an integer because SQLite lacks a boolean type: true is 1, false
        // is 0.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(7, _tmp.toLong())
      }
    }
  }

  public override fun clear() {
    DbExecutor.execute(__db) { _connection: SQLiteConnection ->
      executeDeleteAll("DELETE FROM DbPerfectScoreLevel", _connection)
    }
  }

  /**
   * Deletes just the rows whose isDeleted is 1, unlike clear, which empties the table.
   */
  public override fun clearDeleted() {
    DbExecutor.execute(__db) { _connection: SQLiteConnection ->
      executeDeleteDeleted("DELETE FROM DbPerfectScoreLevel WHERE isDeleted = 1", _connection)
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val queryContext = __db.getQueryContext()
    // Removing the Job key from Room's query context is what makes the require check below hold
    // here.
    val context = queryContext.minusKey(Job)
    // The query runs read-only and not inside a transaction; creating the suspend lambda does not
    // touch the database.
    val block = suspend { performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      queryMaxTimestamp("SELECT MAX(timestamp) FROM DbPerfectScoreLevel", _connection)
    } }
    // The subscription's disposable controls the lifecycle, so the context may not carry a job.
    require(context[Job] == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    return MaybeFromBlock(0, ContextBlock(2, context, block))
  }

  public override fun insertAll(levels: List<DbPerfectScoreLevel>) {
    // Hands this DAO to the companion helper, which has no instance of its own to reach the
    // adapter through.
    DbExecutor.execute(__db) { _connection: SQLiteConnection ->
      insertLevels(this, levels, _connection)
    }
  }

  /**
   * RxRoom runs queryLevels again each time DbPerfectScoreLevel is reported changed and emits all
   * rows with isDeleted 0; false means no transaction wraps the query.
   */
  public override fun perfectScoreLevelS(): Observable<List<DbPerfectScoreLevel>> = RxRoom.createObservable(__db, false, arrayOf<String>("DbPerfectScoreLevel")) { _connection: SQLiteConnection ->
    queryLevels("SELECT * FROM DbPerfectScoreLevel WHERE isDeleted = 0", this, _connection)
  }

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList<KClass<*>>()

    private fun executeDeleteAll(sql: String, connection: SQLiteConnection) {
      val _stmt = connection.prepare(sql)
      try {
        // DELETE returns no rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun executeDeleteDeleted(sql: String, connection: SQLiteConnection) {
      val _stmt = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun insertLevels(impl: DbPerfectScoreLevelDao_NewDB_Impl,
        levels: List<DbPerfectScoreLevel>, connection: SQLiteConnection) {
      // Prepares the adapter's INSERT OR REPLACE once, then binds and steps each level in list
      // order.
      impl.__insertAdapterOfDbPerfectScoreLevel.insert(connection, levels)
    }

    /**
     * SQLite returns one row with NULL for MAX on an empty table, so the isNull branch normally
     * supplies null. Timestamps 100 and 250 give 250. A statement that returns no row falls to the
     * else branch.
     */
    private fun queryMaxTimestamp(sql: String, connection: SQLiteConnection): Long? {
      val _stmt = connection.prepare(sql)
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

    /**
     * Builds one DbPerfectScoreLevel per row in SQLite's row order; an empty result gives an empty
     * list, never null.
     */
    private fun queryLevels(sql: String, impl: DbPerfectScoreLevelDao_NewDB_Impl,
        connection: SQLiteConnection): List<DbPerfectScoreLevel> {
      val _stmt = connection.prepare(sql)
      try {
        // Each column index is resolved by name a single time before the loop, so the mapping does
        // not depend on the column order of SELECT *.
        val _columnIndexOfId: Int = ColumnUtils.columnIndex(_stmt, "id")
        val _columnIndexOfType: Int = ColumnUtils.columnIndex(_stmt, "type")
        val _columnIndexOfPoints: Int = ColumnUtils.columnIndex(_stmt, "points")
        val _columnIndexOfDemotionDate: Int = ColumnUtils.columnIndex(_stmt, "demotionDate")
        val _columnIndexOfPromotionDate: Int = ColumnUtils.columnIndex(_stmt, "promotionDate")
        val _columnIndexOfTimestamp: Int = ColumnUtils.columnIndex(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = ColumnUtils.columnIndex(_stmt, "isDeleted")
        val _result: MutableList<DbPerfectScoreLevel> = mutableListOf<DbPerfectScoreLevel>()
        while (_stmt.step()) {
          val _item: DbPerfectScoreLevel
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: PerfectScoreLevelType
          val _tmp: Int
          // The type integer is converted back through the DAO's converters; toInt keeps only the
          // low 32 bits, and the same applies to points.
          _tmp = _stmt.getLong(_columnIndexOfType).toInt()
          _tmpType = impl.__roomConverters.fromIntToPerfectScoreLevel(_tmp)
          val _tmpPoints: Int
          _tmpPoints = _stmt.getLong(_columnIndexOfPoints).toInt()
          val _tmpDemotionDate: String?
          if (_stmt.isNull(_columnIndexOfDemotionDate)) {
            _tmpDemotionDate = null
          } else {
            _tmpDemotionDate = _stmt.getText(_columnIndexOfDemotionDate)
          }
          val _tmpPromotionDate: String
          _tmpPromotionDate = _stmt.getText(_columnIndexOfPromotionDate)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          // Nonzero means deleted: 1 gives true, 0 gives false.
          _tmpIsDeleted = _tmp_1 != 0
          _item = DbPerfectScoreLevel(_tmpId,_tmpType,_tmpPoints,_tmpDemotionDate,_tmpPromotionDate,_tmpTimestamp,_tmpIsDeleted)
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
      executeDeleteAll("DELETE FROM DbPerfectScoreLevel", _connection)
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null when the table is empty. */
    @JvmStatic
    public fun queryLambda(_connection: SQLiteConnection): Long? =
      queryMaxTimestamp("SELECT MAX(timestamp) FROM DbPerfectScoreLevel", _connection)

    /**
     * The query of [perfectScoreLevelS]: the live levels. No DAO is given, so the level type is
     * converted with converters of its own.
     */
    @JvmStatic
    public fun observeLambda(_connection: SQLiteConnection): List<DbPerfectScoreLevel> {
      val _roomConverters = RoomConverters()
      val _stmt = _connection.prepare("SELECT * FROM DbPerfectScoreLevel WHERE isDeleted = 0")
      try {
        val _columnIndexOfId: Int = ColumnUtils.columnIndex(_stmt, "id")
        val _columnIndexOfType: Int = ColumnUtils.columnIndex(_stmt, "type")
        val _columnIndexOfPoints: Int = ColumnUtils.columnIndex(_stmt, "points")
        val _columnIndexOfDemotionDate: Int = ColumnUtils.columnIndex(_stmt, "demotionDate")
        val _columnIndexOfPromotionDate: Int = ColumnUtils.columnIndex(_stmt, "promotionDate")
        val _columnIndexOfTimestamp: Int = ColumnUtils.columnIndex(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = ColumnUtils.columnIndex(_stmt, "isDeleted")
        val _result: MutableList<DbPerfectScoreLevel> = mutableListOf<DbPerfectScoreLevel>()
        // Maps each row inline the same way queryLevels does: a NULL demotionDate becomes null,
        // and a nonzero isDeleted becomes true.
        while (_stmt.step()) {
          _result.add(
            DbPerfectScoreLevel(
              _stmt.getLong(_columnIndexOfId),
              _roomConverters.fromIntToPerfectScoreLevel(_stmt.getLong(_columnIndexOfType).toInt()),
              _stmt.getLong(_columnIndexOfPoints).toInt(),
              if (_stmt.isNull(_columnIndexOfDemotionDate)) null else _stmt.getText(_columnIndexOfDemotionDate),
              _stmt.getText(_columnIndexOfPromotionDate),
              _stmt.getLong(_columnIndexOfTimestamp),
              _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0,
            )
          )
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllLambda(impl: DbPerfectScoreLevelDao_NewDB_Impl, levels: List<DbPerfectScoreLevel>, _connection: SQLiteConnection): Any {
      insertLevels(impl, levels, _connection)
      return Unit
    }
  }
}
