/*
 * Implements DbTimelineActivityDao on a RoomDatabase. Writes run through performBlocking on a
 * writable connection inside a transaction and block the caller, while reads are wrapped as RxJava
 * streams by RxRoom. Each public method only hands a connection to a private companion function,
 * which prepares one statement, binds its arguments, steps it and closes it in a finally block.
 * Inserts share one EntityInsertAdapter built in init. The two detail queries join
 * DbTimelineActivity to DbTrackingService, skip rows flagged isDeleted, and re-run whenever either
 * table changes.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.`data`.DbTimelineActivity
import com.talsatro.nortevan.`data`.TimelineActivityDetails
import io.reactivex.Observable
import io.reactivex.Maybe
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNUSED_ANONYMOUS_PARAMETER")
public class DbTimelineActivityDao_NewDB_Impl(
  _db: RoomDatabase,
) : DbTimelineActivityDao {
  /**
   * Database whose connections every method borrows; it is assigned once in init.
   */
  private val db: RoomDatabase

  /**
   * One adapter serves every insertAll call; it holds the SQL and the binding code, and the
   * companion reaches it through the dao instance.
   */
  private val insertAdapterOfDbTimelineActivity: EntityInsertAdapter<DbTimelineActivity>
  init {
    this.db = _db
    this.insertAdapterOfDbTimelineActivity = object : EntityInsertAdapter<DbTimelineActivity>() {
      // INSERT OR REPLACE: a row that conflicts with an existing row replaces it instead of
      // aborting, so inserting the same activities again updates them.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTimelineActivity` (`id`,`timestamp`,`isDeleted`,`activityType`,`trackingServiceId`,`startDate`) VALUES (?,?,?,?,?,?)"

      // Binds by position: indexes 1 to 6 must follow the column order written in createQuery.
      public override fun bind(statement: SQLiteStatement, `value`: DbTimelineActivity) {
        statement.bindLong(1, value.id)
        statement.bindLong(2, value.timestamp)
        // isDeleted is stored as 0 or 1
        val _tmp: Int = if (value.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, value.activityType)
        statement.bindLong(5, value.trackingServiceId)
        statement.bindText(6, value.startDate)
      }
    }
  }

  /**
   * Deletes every row, flagged or not, in a write transaction, and blocks until done.
   */
  public override fun clear(): Unit = performBlocking(db, false, true) { connection ->
    executeClear(_connection = connection)
  }

  /**
   * Removes only rows whose isDeleted is 1, which are the rows the detail queries already hide.
   */
  public override fun clearDeleted(): Unit = performBlocking(db, false, true) { connection ->
    executeClearDeleted(_connection = connection)
  }

  /**
   * The whole list goes in one transaction; an empty list inserts nothing.
   */
  public override fun insertAll(timelineActivities: List<DbTimelineActivity>): Unit =
      performBlocking(db, false, true) { connection ->
    insertAllOnConnection(this, timelineActivities, _connection = connection)
  }

  /**
   * Read-only and outside a transaction; the Maybe completes empty when queryMaxTimestamp returns
   * null, as on an empty table.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> = createMaybe(db, true, false) { connection ->
    queryMaxTimestamp(_connection = connection)
  }

  /**
   * Emits a list of at most one item because of LIMIT 1, and emits again on any change to either
   * table; an unknown or deleted id gives an empty list.
   */
  public override fun timelineActicityDetailsForIdS(id: Long): Observable<List<TimelineActivityDetails>> = createObservable(db, false, arrayOf("DbTimelineActivity",
      "DbTrackingService")) { connection ->
    queryActivityDetailsForId(id, _connection = connection)
  }

  public override fun timelineActivityDetailsS(activityTypes: List<String>):
      Observable<List<TimelineActivityDetails>> {
    val _sqlBuilder = StringBuilder()
    // The SQL is built on each call because the IN list needs as many placeholders as there are
    // activity types.
    _sqlBuilder.append(
        "\n        SELECT \n" +
        "            DbTimelineActivity.id,\n" +
        "            activityType,\n" +
        "            DbTrackingService.type as serviceType,\n" +
        "            DbTrackingService.logoUrl as serviceLogoUrl,\n" +
        "            DbTrackingService.color as serviceColor,\n" +
        "            startDate\n" +
        "            FROM DbTimelineActivity\n" +
        "            JOIN DbTrackingService ON DbTrackingService.id = trackingServiceId\n" +
        "                WHERE DbTimelineActivity.isDeleted = 0\n" +
        "                AND activityType IN (")
    val _inputSize: Int = activityTypes.size
    // one placeholder per activity type
    appendPlaceholders(_sqlBuilder, _inputSize)
    // Closes the IN list; for three types the clause reads IN (?,?,?).
    _sqlBuilder.append(")")
    _sqlBuilder.append("\n")
    // startDate is bound and read as text, so this descending sort follows string order.
    _sqlBuilder.append("            ORDER BY DbTimelineActivity.startDate DESC")
    val _sql: String = _sqlBuilder.toString()
    // The built SQL is captured once; each re-run binds the same activityTypes list in order.
    return createObservable(db, false, arrayOf("DbTimelineActivity", "DbTrackingService")) { connection ->
      queryActivityDetailsByTypes(_sql, activityTypes, _connection = connection)
    }
  }

  public companion object {
    /**
     * No type converters are needed: every field binds as a long, as text, or as a 0/1 boolean.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    private fun executeClearDeleted(_connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTimelineActivity WHERE isDeleted = 1")
      try {
        // A DELETE returns no rows, so one step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun executeClear(_connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTimelineActivity")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun insertAllOnConnection(
      __dao: DbTimelineActivityDao_NewDB_Impl,
      timelineActivities: List<DbTimelineActivity>,
      _connection: SQLiteConnection,
    ) {
      // The companion keeps no state, so it uses the adapter of the dao passed in.
      __dao.insertAdapterOfDbTimelineActivity.insert(_connection, timelineActivities)
    }

    private fun queryMaxTimestamp(_connection: SQLiteConnection): Long? {
      val _sql: String = "SELECT MAX(timestamp) from DbTimelineActivity"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // MAX over an empty table still returns one row holding NULL, so the isNull check is what
        // gives null there; the outer else covers a step that returns no row.
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryActivityDetailsForId(id: Long, _connection: SQLiteConnection):
        List<TimelineActivityDetails> {
      val _sql: String = "SELECT \n" +
          "            DbTimelineActivity.id,\n" +
          "            activityType,\n" +
          "            DbTrackingService.type as serviceType,\n" +
          "            DbTrackingService.logoUrl as serviceLogoUrl,\n" +
          "            DbTrackingService.color as serviceColor,\n" +
          "            startDate\n" +
          "            FROM DbTimelineActivity\n" +
          "            JOIN DbTrackingService\n" +
          "                ON DbTrackingService.id = trackingServiceId\n" +
          "                WHERE DbTimelineActivity.id = ?\n" +
          "                AND DbTimelineActivity.isDeleted = 0\n" +
          "            LIMIT 1\n" +
          "            "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are 1-based; the id fills the single ? in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _result: MutableList<TimelineActivityDetails> = mutableListOf()
        // Columns are read by position 0 to 5, matching the SELECT list; reordering that list
        // means changing these indexes.
        while (_stmt.step()) {
          val _item: TimelineActivityDetails
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(1)
          val _tmpServiceType: String
          _tmpServiceType = _stmt.getText(2)
          val _tmpServiceLogoUrl: String
          _tmpServiceLogoUrl = _stmt.getText(3)
          val _tmpServiceColor: String
          _tmpServiceColor = _stmt.getText(4)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(5)
          _item =
              TimelineActivityDetails(_tmpId,_tmpActivityType,_tmpServiceType,_tmpServiceLogoUrl,_tmpServiceColor,_tmpStartDate)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds activityTypes in list order to the placeholders already in _sql, so the list must have
     * as many items as _sql has placeholders.
     */
    private fun queryActivityDetailsByTypes(
      _sql: String,
      activityTypes: List<String>,
      _connection: SQLiteConnection,
    ): List<TimelineActivityDetails> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in activityTypes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<TimelineActivityDetails> = mutableListOf()
        // Same positional mapping as queryActivityDetailsForId; rows arrive with the latest
        // startDate text first.
        while (_stmt.step()) {
          val _item_1: TimelineActivityDetails
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(1)
          val _tmpServiceType: String
          _tmpServiceType = _stmt.getText(2)
          val _tmpServiceLogoUrl: String
          _tmpServiceLogoUrl = _stmt.getText(3)
          val _tmpServiceColor: String
          _tmpServiceColor = _stmt.getText(4)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(5)
          _item_1 =
              TimelineActivityDetails(_tmpId,_tmpActivityType,_tmpServiceType,_tmpServiceLogoUrl,_tmpServiceColor,_tmpStartDate)
          _result.add(_item_1)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Static entry `insertAllOnConnection` for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object.
     * Its JVM name is that of the private function it runs, whose Kotlin name it cannot take.
     */
    @JvmStatic
    @JvmName("insertAllOnConnection")
    public fun insertAllOnConnectionEntry(dao: DbTimelineActivityDao_NewDB_Impl, entities: List<DbTimelineActivity>, _connection: SQLiteConnection): Any {
      insertAllOnConnection(dao, entities, _connection)
      return Unit
    }
  }
}
