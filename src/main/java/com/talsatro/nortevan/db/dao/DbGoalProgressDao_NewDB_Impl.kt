/*
 * Stores and reads DbGoalProgress rows through SQLite statements prepared on connections that Room
 * lends. Each public method wraps one companion function. Writes go through performBlocking inside
 * a write transaction. Reads are wrapped in an RxJava Maybe, Single or Observable that runs the
 * query when subscribed. The insert adapter is built once in init and is the only instance state
 * the companion functions reach, which is why insertAllLambda takes the dao. Rows with isDeleted =
 * 1 stay in the table, hidden from the count and the observed list, until clearDeleted removes
 * them, though loadMaxTimestamp still counts them.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.`data`.DbGoalProgress
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbGoalProgressDao] over the encrypted database. The companion's blocks
 * are what the methods run; DaoQueryDispatcher and DaoListTransactionDispatcher call them too.
 */
@Suppress("UNCHECKED_CAST", "ClassName", "LocalVariableName", "FunctionName")
public class DbGoalProgressDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbGoalProgressDao {
  /**
   * Database whose connections every method borrows; the blocks given to performBlocking and
   * RxRoom run on connections it hands out.
   */
  private val __db: RoomDatabase

  /**
   * Shared by every insertAll call; companion code reaches it through the dao argument of
   * insertAllLambda.
   */
  private val __insertAdapterOfDbGoalProgress: EntityInsertAdapter<DbGoalProgress>
  init {
    this.__db = __db
    this.__insertAdapterOfDbGoalProgress = object : EntityInsertAdapter<DbGoalProgress>() {
      // OR REPLACE makes a row that clashes with a stored one on a unique key overwrite it instead
      // of failing the whole batch.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbGoalProgress` (`id`,`timestamp`,`isDeleted`,`goalId`,`iteration`,`activityValue`,`startDate`,`endDate`) VALUES (?,?,?,?,?,?,?,?)"

      // Binds in the column order of createQuery, starting at index 1; iteration and activityValue
      // widen from Int to Long.
      protected override fun bind(statement: SQLiteStatement, entity: DbGoalProgress) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // The Boolean is stored as 1 or 0, the form the isDeleted = 0 and isDeleted = 1 filters
        // below compare against.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.goalId)
        statement.bindLong(5, entity.iteration.toLong())
        statement.bindLong(6, entity.activityValue.toLong())
        statement.bindText(7, entity.startDate)
        // endDate is optional, so a null is bound as SQL NULL; startDate is non-null and always
        // bound as text.
        val _tmpEndDate: String? = entity.endDate
        if (_tmpEndDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpEndDate)
        }
      }
    }
  }

  /**
   * isReadOnly = false and inTransaction = true, so the whole list is written in one transaction
   * and a failure partway rolls back the rows already written.
   */
  public override fun insertAll(goalProgresses: List<DbGoalProgress>): Unit = performBlocking(__db, false, true) { _connection ->
    insertAllLambda(this, goalProgresses, _connection)
  }

  /**
   * Deletes every row, visible ones included, not only the soft-deleted ones.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    deleteLambda(_connection)
  }

  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
    clearDeletedLambda(_connection)
  }

  /**
   * Read-only and outside a transaction; the Maybe completes empty when queryLambda returns null,
   * as it does on an empty table.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> = RxRoom.createMaybe(__db, true, false) { _connection ->
    queryLambda(_connection)
  }

  /**
   * Re-runs observeLambda and emits a fresh list each time the DbGoalProgress table changes; the
   * false argument keeps each query outside a transaction.
   */
  public override fun goalProgressesS(): Observable<List<DbGoalProgress>> = RxRoom.createObservable(__db, false,
      arrayOf("DbGoalProgress")) { _connection ->
    observeLambda(_connection)
  }

  /**
   * The Single always receives a value, since countLambda returns 0 rather than null.
   */
  public override fun countGoalProgresses(): Single<Int> = RxRoom.createSingle(__db, true, false) { _connection ->
    countLambda(_connection)
  }

  public companion object {
    /**
     * Empty because each column maps straight to Long, Int, Boolean or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** What [insertAll] runs; [dao] lends its insert adapter. Returns Unit as an object. */
    @JvmStatic
    public fun insertAllLambda(
      dao: DbGoalProgressDao_NewDB_Impl,
      goalProgresses: List<DbGoalProgress>,
      _connection: SQLiteConnection,
    ): Any {
      dao.__insertAdapterOfDbGoalProgress.insert(_connection, goalProgresses)
      return Unit
    }

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun deleteLambda(_connection: SQLiteConnection): Any {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbGoalProgress")
      try {
        // A single step() executes the DELETE; the finally block closes the statement even when
        // step() throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** What [clearDeleted] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearDeletedLambda(_connection: SQLiteConnection): Any {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbGoalProgress WHERE isDeleted = 1")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null on an empty table. */
    @JvmStatic
    public fun queryLambda(_connection: SQLiteConnection): Long? {
      // MAX(timestamp) has no isDeleted filter, so soft-deleted rows count. On an empty table MAX
      // yields one row holding NULL, so step() is true and isNull(0) turns it into null; stored
      // timestamps 100 and 250 give 250.
      val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) from DbGoalProgress")
      try {
        return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }

    /** The query of [countGoalProgresses]. */
    @JvmStatic
    public fun countLambda(_connection: SQLiteConnection): Int {
      val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM DbGoalProgress WHERE isDeleted = 0")
      try {
        // COUNT(*) always yields one row. The Long is narrowed with toInt(), so a count above
        // Int.MAX_VALUE would wrap.
        return if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }

    /** The query of [goalProgressesS]. */
    @JvmStatic
    public fun observeLambda(_connection: SQLiteConnection): List<DbGoalProgress> {
      // Rows come grouped by goal, newest iteration first: stored (goal 1, it 1), (goal 2, it 0),
      // (goal 1, it 3) come back as (1,3), (1,1), (2,0).
      val _sql: String = "SELECT * FROM DbGoalProgress WHERE isDeleted = 0 ORDER BY goalId ASC, iteration DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name once, before the loop, so the mapping does not rely on the
        // column order of SELECT *; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goalId")
        val _columnIndexOfIteration: Int = getColumnIndexOrThrow(_stmt, "iteration")
        val _columnIndexOfActivityValue: Int = getColumnIndexOrThrow(_stmt, "activityValue")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _result: MutableList<DbGoalProgress> = ArrayList<DbGoalProgress>()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          // Any non-zero stored value reads as true, so 1 and 2 both give true and only 0 gives
          // false.
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          val _tmpIsDeleted: Boolean = _tmp != 0
          val _tmpGoalId: Long = _stmt.getLong(_columnIndexOfGoalId)
          val _tmpIteration: Int = _stmt.getLong(_columnIndexOfIteration).toInt()
          val _tmpActivityValue: Int = _stmt.getLong(_columnIndexOfActivityValue).toInt()
          val _tmpStartDate: String = _stmt.getText(_columnIndexOfStartDate)
          // Checks isNull first, so a NULL endDate becomes null instead of being read as text.
          val _tmpEndDate: String? = if (_stmt.isNull(_columnIndexOfEndDate)) null else _stmt.getText(_columnIndexOfEndDate)
          _result.add(DbGoalProgress(_tmpId, _tmpTimestamp, _tmpIsDeleted, _tmpGoalId, _tmpIteration, _tmpActivityValue,
              _tmpStartDate, _tmpEndDate))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
