/*
 * Implements DbTimelineActivityStatDao on a RoomDatabase. Writes run blocking inside a write
 * transaction through performBlocking; reads become RxJava streams through RxRoom. Each public
 * method hands its connection to a companion function that prepares, steps and closes one
 * statement. Stat rows are written by an EntityInsertAdapter built in init that uses INSERT OR
 * REPLACE. Both list queries select every column with *, so before reading rows they look up each
 * column's position by name, and the streams re-run when the named table changes.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.`data`.DbTimelineActivityStat
import io.reactivex.Observable
import io.reactivex.Maybe
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNUSED_ANONYMOUS_PARAMETER")
public class DbTimelineActivityStatDao_DB_Impl(
  _db: RoomDatabase,
) : DbTimelineActivityStatDao {
  /**
   * Database whose connections every method borrows; it is assigned once in init.
   */
  private val db: RoomDatabase

  /**
   * Shared by every insertAll call and reached from the companion through the dao instance.
   */
  private val insertAdapterOfDbTimelineActivityStat: EntityInsertAdapter<DbTimelineActivityStat>
  init {
    this.db = _db
    this.insertAdapterOfDbTimelineActivityStat =
        object : EntityInsertAdapter<DbTimelineActivityStat>() {
      // A row that conflicts with an existing one replaces it, so inserting the same stats again
      // updates them.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTimelineActivityStat` (`id`,`timestamp`,`isDeleted`,`activityId`,`type`,`value`,`valueType`) VALUES (?,?,?,?,?,?,?)"

      // Indexes 1 to 7 must follow the column order in createQuery; value, type and valueType are
      // all bound as text.
      public override fun bind(statement: SQLiteStatement, `value`: DbTimelineActivityStat) {
        statement.bindLong(1, value.id)
        statement.bindLong(2, value.timestamp)
        // isDeleted is stored as 0 or 1
        val _tmp: Int = if (value.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, value.activityId)
        statement.bindText(5, value.type)
        statement.bindText(6, value.value)
        statement.bindText(7, value.valueType)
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
   * Removes only rows whose isDeleted is 1, which both list queries already skip.
   */
  public override fun clearDeleted(): Unit = performBlocking(db, false, true) { connection ->
    executeClearDeleted(_connection = connection)
  }

  /**
   * The whole list is written in one transaction; an empty list writes nothing.
   */
  public override fun insertAll(timelineActivities: List<DbTimelineActivityStat>): Unit =
      performBlocking(db, false, true) { connection ->
    insertAllOnConnection(this, timelineActivities, _connection = connection)
  }

  /**
   * Read-only. An empty table yields null, so the Maybe completes without a value.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> = createMaybe(db, true, false) { connection ->
    queryMaxTimestamp(_connection = connection)
  }

  /**
   * Emits the non-deleted stats of one activity, then emits them again whenever
   * DbTimelineActivityStat changes; an activity with no stats gives an empty list.
   */
  public override fun timelineActivityStatsForActivityS(activityId: Long):
      Observable<List<DbTimelineActivityStat>> = createObservable(db, false, arrayOf("DbTimelineActivityStat")) {
      connection ->
    queryStatsForActivity(activityId, _connection = connection)
  }

  /**
   * Emits every non-deleted stat, re-running the query when the named table changes.
   */
  public override fun timelineActivityStatsS(): Observable<List<DbTimelineActivityStat>> =
      createObservable(db, false, arrayOf("dbTimelineActivityStat")) { connection ->
    queryAllStats(_connection = connection)
  }

  public companion object {
    /**
     * No type converters are needed: fields map to long, text or a 0/1 boolean.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    private fun executeClear(_connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTimelineActivityStat")
      try {
        // A DELETE returns no rows, so one step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun queryStatsForActivity(activityId: Long, _connection: SQLiteConnection):
        List<DbTimelineActivityStat> {
      // The single ? takes activityId and is bound at index 1.
      val _sql: String = "SELECT * FROM DbTimelineActivityStat WHERE activityId = ? AND isDeleted = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, activityId)
        // Positions are looked up by name because SELECT * fixes no column order; a missing column
        // throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activityId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfValueType: Int = getColumnIndexOrThrow(_stmt, "valueType")
        val _result: MutableList<DbTimelineActivityStat> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbTimelineActivityStat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // isDeleted comes back as an integer: 0 reads as false, and any nonzero value, such as
          // 1, reads as true.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpActivityId: Long
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpValueType: String
          _tmpValueType = _stmt.getText(_columnIndexOfValueType)
          _item =
              DbTimelineActivityStat(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpActivityId,_tmpType,_tmpValue,_tmpValueType)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryMaxTimestamp(_connection: SQLiteConnection): Long? {
      val _sql: String = "SELECT MAX(timestamp) from DbTimelineActivityStat"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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

    private fun executeClearDeleted(_connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTimelineActivityStat WHERE isDeleted = 1")
      try {
        // A DELETE returns no rows, so one step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun queryAllStats(_connection: SQLiteConnection): List<DbTimelineActivityStat> {
      val _sql: String = "SELECT * FROM dbTimelineActivityStat WHERE isDeleted = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Same name-based lookup as queryStatsForActivity, so rows map the same way whatever order
        // the table's columns have.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activityId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfValueType: Int = getColumnIndexOrThrow(_stmt, "valueType")
        val _result: MutableList<DbTimelineActivityStat> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbTimelineActivityStat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpActivityId: Long
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpValueType: String
          _tmpValueType = _stmt.getText(_columnIndexOfValueType)
          _item =
              DbTimelineActivityStat(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpActivityId,_tmpType,_tmpValue,_tmpValueType)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun insertAllOnConnection(
      __dao: DbTimelineActivityStatDao_DB_Impl,
      timelineActivities: List<DbTimelineActivityStat>,
      _connection: SQLiteConnection,
    ) {
      // The companion keeps no state, so it uses the adapter of the dao passed in; the adapter
      // binds each entity and steps the statement on this connection.
      __dao.insertAdapterOfDbTimelineActivityStat.insert(_connection, timelineActivities)
    }

    /**
     * Static entry `insertAllOnConnection` for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object.
     * Its JVM name is that of the private function it runs, whose Kotlin name it cannot take.
     */
    @JvmStatic
    @JvmName("insertAllOnConnection")
    public fun insertAllOnConnectionEntry(dao: DbTimelineActivityStatDao_DB_Impl, entities: List<DbTimelineActivityStat>, _connection: SQLiteConnection): Any {
      insertAllOnConnection(dao, entities, _connection)
      return Unit
    }
  }
}
