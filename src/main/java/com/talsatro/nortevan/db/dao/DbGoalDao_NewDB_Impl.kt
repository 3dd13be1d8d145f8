/*
 * Stores goals in DbGoal and exposes the current goal joined with its tracking service. Writes run
 * blocking in a write transaction through one insert adapter, which encodes status, target, period
 * and activity type as integers via RoomConverters. loadMaxTimestamp defers a read-only MAX query
 * until subscription. goalS observes DbGoal and DbTrackingService and emits a list of at most one
 * Goal: the live goal whose startDate sorts highest. It runs again when either table changes. The
 * companion repeats these statements as static functions on a connection the caller already holds.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.RxRoom
import com.talsatro.nortevan.data.DbGoal
import com.talsatro.nortevan.data.DbGoalActivityType
import com.talsatro.nortevan.data.DbTargetActivityGoal
import com.talsatro.nortevan.data.Goal
import com.talsatro.nortevan.data.GoalPeriod
import com.talsatro.nortevan.data.GoalStatus
import com.talsatro.nortevan.db.RoomConverters
import androidx.room.util.performBlocking
import m3.a_2
import m3.c_2
import pg.e_2
import pg.g_2
import uh.h
import vk.r_2
import java.util.ArrayList

@Suppress("CAST_NEVER_SUCCEEDS", "LocalVariableName", "ReplaceGetOrSet", "UNCHECKED_CAST")
class DbGoalDao_NewDB_Impl(private val __db: RoomDatabase) : DbGoalDao {
  /**
   * Fills the twelve placeholders in column-list order. INSERT OR REPLACE makes a goal that
   * conflicts with a stored key overwrite it. insertAll and insertAllLambda both use this adapter.
   */
  private val __insertAdapterOfDbGoal: EntityInsertAdapter<DbGoal>

  /**
   * Encodes the four enum-like fields on insert and decodes them in goalS; observeLambda builds
   * its own instance instead.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  init {
    this.__insertAdapterOfDbGoal = object : EntityInsertAdapter<DbGoal>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbGoal` (`id`,`timestamp`,`isDeleted`,`name`,`status`,`targetActivityGoal`,`goalTimePeriod`,`activityType`,`targetValue`,`startDate`,`endDate`,`trackingServiceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: c_2, entity: DbGoal) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // true is written as 1, which matches the isDeleted = 1 purge in clearDeleted and the
        // isDeleted = 0 filter in goalS.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.name)
        // The integer written here is what fromIntToGoalStatus must map back in goalS, so both
        // directions must agree on the numbering; the next three columns follow the same rule.
        statement.bindLong(5, __roomConverters.fromGoalStatusToInt(entity.status).toLong())
        statement.bindLong(6, __roomConverters.fromDbTargetActivityGoalToInt(entity.targetActivityGoal).toLong())
        statement.bindLong(7, __roomConverters.fromPeriodToInt(entity.goalTimePeriod).toLong())
        statement.bindLong(8, __roomConverters.fromDbGoalActivityTypeToInt(entity.activityType).toLong())
        // The Int is widened to Long; goalS narrows it back with toInt(), which returns the same
        // value for every Int.
        statement.bindLong(9, entity.targetValue.toLong())
        statement.bindText(10, entity.startDate)
        // A null endDate is stored as SQL NULL, and goalS turns NULL back into null rather than
        // text.
        val _tmpEndDate: String? = entity.endDate
        if (_tmpEndDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpEndDate)
        }
        // A NULL trackingServiceId matches no DbTrackingService row in the LEFT JOIN of goalS, so
        // that goal comes out with a null icon and type.
        val _tmpTrackingServiceId: Long? = entity.trackingServiceId
        if (_tmpTrackingServiceId == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpTrackingServiceId)
        }
      }
    }
  }

  /**
   * All goals go in one write transaction, so a failure on any row keeps none of them.
   */
  public override fun insertAll(goals: List<DbGoal>): Unit = performBlocking(__db, false, true) { _connection: a_2 ->
    __insertAdapterOfDbGoal.insert(_connection, goals)
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection: a_2 ->
    val _sql: String = "DELETE FROM DbGoal"
    val _stmt: c_2 = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Purges only soft-deleted goals. goalS already hides them, so the goal it emits stays the same
   * even if it runs again.
   */
  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection: a_2 ->
    val _sql: String = "DELETE FROM DbGoal WHERE isDeleted = 1"
    val _stmt: c_2 = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The query has no isDeleted filter, so soft-deleted goals count toward the maximum. On an empty
   * table, MAX gives NULL and the source completes with no value.
   */
  public override fun loadMaxTimestamp(): e_2<Long> {
    val queryContext: h = __db.getQueryContext()
    val context: h = queryContext.minusKey(kotlinx.coroutines.Job)
    val block = suspend { androidx.room.util.performSuspending(__db, true, false, { _connection: a_2 ->
      val _sql: String = "SELECT MAX(timestamp) from DbGoal"
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }) }
    // The Rx source owns its lifecycle, so the query context must not carry a Job.
    require(context.get(kotlinx.coroutines.Job) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    val onSubscribe = kotlinx.coroutines.rx2.rxMaybe(context) { block() }
    return onSubscribe
  }

  /**
   * DbTrackingService is listed so that changes to a service's icon, type or deletion flag also
   * rerun the query.
   */
  public override fun goalS(): g_2<List<Goal>> = androidx.room.RxRoom.createObservable(__db, false, arrayOf("DbGoal",
      "DbTrackingService")) { _connection: a_2 ->
    val _sql: String = "SELECT \n                DbGoal.id, \n                name, \n                status, \n                targetActivityGoal, \n                goalTimePeriod,\n                activityType, \n                targetValue,\n                startDate, \n                endDate, \n                DbTrackingService.iconUrl as trackingServiceIconUrl, \n                DbTrackingService.type as trackingServiceType\n            FROM DbGoal\n            LEFT JOIN DbTrackingService\n            ON DbGoal.trackingServiceId = DbTrackingService.id AND DbTrackingService.isDeleted = 0\n            WHERE DbGoal.isDeleted = 0\n            ORDER BY startDate DESC LIMIT 1"
    // The service's isDeleted = 0 test sits in the ON clause, not in WHERE, so a goal whose
    // service is missing or deleted is still returned with null service fields. ORDER BY startDate
    // DESC LIMIT 1 compares the stored text: of two live goals whose startDate texts are A and B,
    // with B sorting after A, only B's goal is returned.
    val _stmt: c_2 = _connection.prepare(_sql)
    try {
      val _result: MutableList<Goal> = ArrayList()
      while (_stmt.step()) {
        // Columns are read by position in the explicit select list, from 0 for id to 10 for
        // trackingServiceType; reordering the SELECT means changing these indices.
        val _tmpId: Long = _stmt.getLong(0)
        val _tmpName: String = _stmt.getText(1)
        val _tmpStatus: GoalStatus = __roomConverters.fromIntToGoalStatus(_stmt.getLong(2).toInt())
        val _tmpTargetActivityGoal: DbTargetActivityGoal =
            __roomConverters.fromIntToDbTargetActivityGoal(_stmt.getLong(3).toInt())
        val _tmpGoalTimePeriod: GoalPeriod = __roomConverters.fromIntToPeriod(_stmt.getLong(4).toInt())
        val _tmpActivityType: DbGoalActivityType =
            __roomConverters.fromIntToDbGoalActivityType(_stmt.getLong(5).toInt())
        val _tmpTargetValue: Int = _stmt.getLong(6).toInt()
        val _tmpStartDate: String = _stmt.getText(7)
        // Each nullable column is tested with isNull first; both joined fields are null whenever
        // no live service matched.
        val _tmpEndDate: String? = if (_stmt.isNull(8)) null else _stmt.getText(8)
        val _tmpTrackingServiceIconUrl: String? = if (_stmt.isNull(9)) null else _stmt.getText(9)
        val _tmpTrackingServiceType: String? = if (_stmt.isNull(10)) null else _stmt.getText(10)
        _result.add(Goal(_tmpId, _tmpName, _tmpStatus, _tmpTargetActivityGoal, _tmpGoalTimePeriod,
            _tmpActivityType, _tmpTargetValue, _tmpStartDate, _tmpEndDate, _tmpTrackingServiceIconUrl,
            _tmpTrackingServiceType))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because this class constructs RoomConverters itself.
     */
    public fun getRequiredConverters(): List<ji.d_2<*>> = emptyList()

    // Static entries for DaoQueryDispatcher and DaoListTransactionDispatcher: each runs on a
    // connection the caller holds what one DAO method runs, with the same SQL.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    fun deleteLambda(_connection: a_2): Any {
      // This has no transaction of its own; the caller's connection decides.
      val _stmt: c_2 = _connection.prepare("DELETE FROM DbGoal")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null when the table is empty. */
    @JvmStatic
    fun queryLambda(_connection: a_2): Long? {
      val _stmt: c_2 = _connection.prepare("SELECT MAX(timestamp) from DbGoal")
      try {
        // On an empty table MAX yields one NULL row, so this returns null.
        return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    fun insertAllLambda(dao: DbGoalDao_NewDB_Impl, goals: List<DbGoal>, _connection: a_2): Any {
      // Binds through the passed DAO's adapter, so rows match what insertAll writes.
      dao.__insertAdapterOfDbGoal.insert(_connection, goals)
      return Unit
    }

    /** The query of [goalS]: the latest live goal with its tracking service, as a list of at most one. */
    @JvmStatic
    fun observeLambda(_connection: a_2): List<Goal> {
      // A fresh RoomConverters is built on each call, since no DAO is passed in; it must decode as
      // the instance field does for results to match goalS.
      val _roomConverters = RoomConverters()
      val _sql: String = "SELECT \n                DbGoal.id, \n                name, \n                status, \n                targetActivityGoal, \n                goalTimePeriod,\n                activityType, \n                targetValue,\n                startDate, \n                endDate, \n                DbTrackingService.iconUrl as trackingServiceIconUrl, \n                DbTrackingService.type as trackingServiceType\n            FROM DbGoal\n            LEFT JOIN DbTrackingService\n            ON DbGoal.trackingServiceId = DbTrackingService.id AND DbTrackingService.isDeleted = 0\n            WHERE DbGoal.isDeleted = 0\n            ORDER BY startDate DESC LIMIT 1"
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        val _result: MutableList<Goal> = ArrayList()
        // LIMIT 1 means the loop runs at most once; with no live goal the list is empty.
        while (_stmt.step()) {
          _result.add(
            Goal(
              _stmt.getLong(0),
              _stmt.getText(1),
              _roomConverters.fromIntToGoalStatus(_stmt.getLong(2).toInt()),
              _roomConverters.fromIntToDbTargetActivityGoal(_stmt.getLong(3).toInt()),
              _roomConverters.fromIntToPeriod(_stmt.getLong(4).toInt()),
              _roomConverters.fromIntToDbGoalActivityType(_stmt.getLong(5).toInt()),
              _stmt.getLong(6).toInt(),
              _stmt.getText(7),
              if (_stmt.isNull(8)) null else _stmt.getText(8),
              if (_stmt.isNull(9)) null else _stmt.getText(9),
              if (_stmt.isNull(10)) null else _stmt.getText(10),
            )
          )
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
