/*
 * Writes DbTrackingServiceConnection rows, clears them, and reads their largest timestamp. It
 * works against the RoomDatabase passed to its constructor, and init prepares the one insert
 * adapter it uses. insertAll, clear and clearDeleted hand a connection obtained through
 * DbBlocking.perform to private bodies in the companion. loadMaxTimestamp wraps its query in a
 * Maybe that does no work until subscribed and then runs on Room's query context. Every statement
 * the companion prepares is closed in finally, even when stepping throws.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTrackingServiceConnection
import dbsupport.DbBlocking
import io.reactivex.Maybe
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class DbTrackingServiceConnectionDao_NewDB_Impl(
  __db: RoomDatabase
) : DbTrackingServiceConnectionDao {
  private val __db: RoomDatabase

  /**
   * Built a single time in init and reused for each insertAll; because the SQL is INSERT OR
   * REPLACE, an incoming row with an existing key replaces that row rather than raising a
   * conflict.
   */
  private val __insertAdapterOfDbTrackingServiceConnection: androidx.room.EntityInsertAdapter<DbTrackingServiceConnection>

  init {
    this.__db = __db
    this.__insertAdapterOfDbTrackingServiceConnection = object :
        androidx.room.EntityInsertAdapter<DbTrackingServiceConnection>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTrackingServiceConnection` (`id`,`timestamp`,`isDeleted`,`trackingServiceId`,`isConnected`) VALUES (?,?,?,?,?)"

      // Fills the five placeholders in the order the INSERT lists its columns; the two booleans
      // become 1 or 0, since SQLite stores no booleans, and the isDeleted = 1 delete depends on
      // that.
      public override fun bind(statement: SQLiteStatement, entity: DbTrackingServiceConnection) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.trackingServiceId)
        val _tmp_1: Int = if (entity.isConnected) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
      }
    }
  }

  public override fun insertAll(trackingServicesConnections: List<DbTrackingServiceConnection>): Unit = DbBlocking.perform(__db) { _connection -> insertAllRows(this, trackingServicesConnections, _connection) }

  public override fun clear(): Unit = DbBlocking.perform(__db) { _connection -> deleteAll(_connection) }

  public override fun clearDeleted(): Unit = DbBlocking.perform(__db) { _connection -> deleteDeleted(_connection) }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    // The subscription owns the query's lifecycle, so the context must not carry a Job.
    val _queryContext = __db.getQueryContext().minusKey(Job)
    require(_queryContext[Job] == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_queryContext"
    }
    // A fresh query runs for each subscriber; when queryMaxTimestamp returns null the Maybe
    // finishes with no value.
    val _rowsFlow: Maybe<Long> = rxMaybe(_queryContext) {
      // Read-only access with no transaction, per the two performSuspending flags.
      performSuspending(__db, true, false) { _connection -> queryMaxTimestamp(_connection) }
    }
    return _rowsFlow
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Statement bodies run on a database connection by the methods above.
    private fun insertAllRows(_this: DbTrackingServiceConnectionDao_NewDB_Impl,
        trackingServicesConnections: List<DbTrackingServiceConnection>, _connection: SQLiteConnection):
        Unit = _this.__insertAdapterOfDbTrackingServiceConnection.insert(_connection,
        trackingServicesConnections)

    /**
     * An empty table still returns one row whose MAX is NULL, which maps to null; with timestamps
     * 2 and 8 present the result is 8.
     */
    private fun queryMaxTimestamp(_connection: SQLiteConnection): Long? {
      val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) from DbTrackingServiceConnection")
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

    private fun deleteAll(_connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTrackingServiceConnection")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Removes permanently just the rows whose isDeleted was written as 1, while clear drops all
     * rows.
     */
    private fun deleteDeleted(_connection: SQLiteConnection) {
      val _stmt: SQLiteStatement =
          _connection.prepare("DELETE FROM DbTrackingServiceConnection WHERE isDeleted = 1")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Static entry `insertAllRows` for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object.
     * Its JVM name is that of the private function it runs, whose Kotlin name it cannot take.
     */
    @JvmStatic
    @JvmName("insertAllRows")
    public fun insertAllRowsEntry(dao: DbTrackingServiceConnectionDao_NewDB_Impl, entities: List<DbTrackingServiceConnection>, _connection: SQLiteConnection): Any {
      insertAllRows(dao, entities, _connection)
      return Unit
    }
  }
}
