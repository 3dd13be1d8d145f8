/*
 * Writes the DbTrackingService table and reads it back, joined with DbTrackingServiceConnection,
 * as TrackingService values. insertAll, clear and clearDeleted each pass a connection from
 * DbBlocking.perform to a private companion body. loadMaxTimestamp builds a Maybe that runs its
 * query on Room's query context when subscribed. The two lookup methods hand a query body to
 * RxRoom.createObservable together with both table names. The insert adapter flattens the optional
 * connection details into three columns, and the read queries turn those columns and the joined
 * connection row back into one TrackingService each.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTrackingService
import com.talsatro.nortevan.data.TrackingService
import com.talsatro.nortevan.data.TrackingServiceConnectionDetails
import dbsupport.DbBlocking
import io.reactivex.Maybe
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe
import pg.g_2
import java.util.ArrayList

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class DbTrackingServiceDao_DB_Impl(
  __db: RoomDatabase
) : DbTrackingServiceDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by each insertAll; INSERT OR REPLACE overwrites an existing row
   * with the same key instead of failing.
   */
  private val __insertAdapterOfDbTrackingService: androidx.room.EntityInsertAdapter<DbTrackingService>

  init {
    this.__db = __db
    this.__insertAdapterOfDbTrackingService = object : androidx.room.EntityInsertAdapter<DbTrackingService>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTrackingService` (`id`,`timestamp`,`isDeleted`,`type`,`description`,`color`,`iconUrl`,`logoUrl`,`authMethod`,`authUrl`,`redirectUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbTrackingService) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // Stored as 1 or 0; the read queries keep only isDeleted = 0 and clearDeleted removes rows
        // equal to 1.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.color)
        statement.bindText(7, entity.iconUrl)
        statement.bindText(8, entity.logoUrl)
        // The optional connection details are spread over columns 9 to 11; when they are null all
        // three get NULL, which the read queries return as null authMethod, authUrl and
        // redirectUrl.
        val _tmpConnectionDetails: TrackingServiceConnectionDetails? = entity.connectionDetails
        if (_tmpConnectionDetails != null) {
          statement.bindText(9, _tmpConnectionDetails.authMethod)
          statement.bindText(10, _tmpConnectionDetails.authUrl)
          statement.bindText(11, _tmpConnectionDetails.redirectUrl)
        } else {
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
        }
      }
    }
  }

  /**
   * An empty list leaves the table as it was.
   */
  public override fun insertAll(trackingServices: List<DbTrackingService>): Unit = DbBlocking.perform(__db) { _connection -> insertAllRows(this, trackingServices, _connection) }

  public override fun clear(): Unit = DbBlocking.perform(__db) { _connection -> deleteAll(_connection) }

  public override fun clearDeleted(): Unit = DbBlocking.perform(__db) { _connection -> deleteDeleted(_connection) }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    // The subscription owns the query's lifecycle, so the context must not carry a Job.
    val _queryContext = __db.getQueryContext().minusKey(Job)
    require(_queryContext[Job] == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_queryContext"
    }
    // rxMaybe runs this per subscription; a null maximum, from an empty table, completes the Maybe
    // without a value.
    val _rowsFlow: Maybe<Long> = rxMaybe(_queryContext) {
      // Read-only and outside a transaction, per the performSuspending flags.
      performSuspending(__db, true, false) { _connection -> queryMaxTimestamp(_connection) }
    }
    return _rowsFlow
  }

  /**
   * Both tables are watched because isConnected and connectionId come from the joined connection
   * table, so a change to either re-runs queryTrackingServices.
   */
  public override fun trackingServicesS(): g_2<List<TrackingService>> {
    val _rowsObservable: g_2<List<TrackingService>> = RxRoom.createObservable(__db, false,
        arrayOf("DbTrackingService", "DbTrackingServiceConnection")) { _connection ->
        queryTrackingServices(_connection) }
    return _rowsObservable
  }

  public override fun trackingServiceForIdS(trackingServiceId: Long): g_2<TrackingService> {
    // Watches the same two tables as trackingServicesS and re-runs the id query when either
    // changes.
    val _rowsObservable: g_2<TrackingService> = RxRoom.createObservable(__db, false,
        arrayOf("DbTrackingService", "DbTrackingServiceConnection")) { _connection ->
        queryTrackingServiceById(trackingServiceId, _connection) }
    return _rowsObservable
  }

  public companion object {
    /**
     * Empty because every column is bound and read as a long or text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Statement bodies run on a database connection by the methods above.
    private fun insertAllRows(_this: DbTrackingServiceDao_DB_Impl,
        trackingServices: List<DbTrackingService>, _connection: SQLiteConnection): Unit =
        _this.__insertAdapterOfDbTrackingService.insert(_connection, trackingServices)

    /**
     * MAX yields a single row even for an empty table, its value NULL, which becomes null here;
     * timestamps 3 and 11 give 11.
     */
    private fun queryMaxTimestamp(_connection: SQLiteConnection): Long? {
      val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) from DbTrackingService")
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
     * The LEFT JOIN keeps a service that has no connection row, once, with NULL connection
     * columns; a service with two connection rows comes back twice, once per row. Services flagged
     * isDeleted are left out, but the isDeleted column of the connection rows is not checked.
     */
    private fun queryTrackingServices(_connection: SQLiteConnection): List<TrackingService> {
      val _stmt: SQLiteStatement = _connection.prepare("""
          |SELECT
          |        
          |        DbTrackingService.id,
          |        type,
          |        description,
          |        authMethod,
          |        authUrl,
          |        redirectUrl,
          |        color,
          |        iconUrl,
          |        logoUrl,
          |        isConnected,
          |        DbTrackingServiceConnection.id as connectionId
          |    
          |        FROM DbTrackingService
          |        LEFT JOIN DbTrackingServiceConnection ON DbTrackingService.id = trackingServiceId
          |        WHERE DbTrackingService.isDeleted = 0
          """.trimMargin())
      try {
        val _result: MutableList<TrackingService> = ArrayList<TrackingService>()
        while (_stmt.step()) {
          val _item: TrackingService
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpType: String
          _tmpType = _stmt.getText(1)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(2)
          val _tmpAuthMethod: String?
          if (_stmt.isNull(3)) {
            _tmpAuthMethod = null
          } else {
            _tmpAuthMethod = _stmt.getText(3)
          }
          val _tmpAuthUrl: String?
          if (_stmt.isNull(4)) {
            _tmpAuthUrl = null
          } else {
            _tmpAuthUrl = _stmt.getText(4)
          }
          val _tmpRedirectUrl: String?
          if (_stmt.isNull(5)) {
            _tmpRedirectUrl = null
          } else {
            _tmpRedirectUrl = _stmt.getText(5)
          }
          val _tmpColor: String
          _tmpColor = _stmt.getText(6)
          val _tmpIconUrl: String
          _tmpIconUrl = _stmt.getText(7)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.getText(8)
          val _tmpIsConnected: Boolean
          val _tmp: Int
          // For a service with no connection row this column is NULL, which SQLite reads as 0, so
          // the service comes back with isConnected false.
          _tmp = _stmt.getLong(9).toInt()
          _tmpIsConnected = _tmp != 0
          val _tmpConnectionId: Long
          // This column is also NULL when there is no connection row and is read as 0; for
          // example, service 7 with no connection gives isConnected false and connectionId 0.
          _tmpConnectionId = _stmt.getLong(10)
          _item =
              TrackingService(_tmpId, _tmpType, _tmpDescription, _tmpAuthMethod, _tmpAuthUrl,
              _tmpRedirectUrl, _tmpColor, _tmpIconUrl, _tmpLogoUrl, _tmpIsConnected,
              _tmpConnectionId)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Runs the same join restricted to one id and returns null when that id is absent or flagged
     * deleted. When several connection rows match, only the first row SQLite produces is used, and
     * the query sets no order on those rows.
     */
    private fun queryTrackingServiceById(trackingServiceId: Long, _connection: SQLiteConnection):
        TrackingService? {
      val _stmt: SQLiteStatement = _connection.prepare("""
          |SELECT
          |        
          |        DbTrackingService.id,
          |        type,
          |        description,
          |        authMethod,
          |        authUrl,
          |        redirectUrl,
          |        color,
          |        iconUrl,
          |        logoUrl,
          |        isConnected,
          |        DbTrackingServiceConnection.id as connectionId
          |    
          |        FROM DbTrackingService
          |        LEFT JOIN DbTrackingServiceConnection ON DbTrackingService.id = trackingServiceId
          |        WHERE DbTrackingService.isDeleted = 0 AND DbTrackingService.id = ?
          |        
          """.trimMargin())
      try {
        var _argIndex: Int = 1
        // Binds the id to the query's only placeholder, which is numbered from 1.
        _stmt.bindLong(_argIndex, trackingServiceId)
        val _result: TrackingService?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpType: String
          _tmpType = _stmt.getText(1)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(2)
          val _tmpAuthMethod: String?
          if (_stmt.isNull(3)) {
            _tmpAuthMethod = null
          } else {
            _tmpAuthMethod = _stmt.getText(3)
          }
          val _tmpAuthUrl: String?
          if (_stmt.isNull(4)) {
            _tmpAuthUrl = null
          } else {
            _tmpAuthUrl = _stmt.getText(4)
          }
          val _tmpRedirectUrl: String?
          if (_stmt.isNull(5)) {
            _tmpRedirectUrl = null
          } else {
            _tmpRedirectUrl = _stmt.getText(5)
          }
          val _tmpColor: String
          _tmpColor = _stmt.getText(6)
          val _tmpIconUrl: String
          _tmpIconUrl = _stmt.getText(7)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.getText(8)
          val _tmpIsConnected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(9).toInt()
          _tmpIsConnected = _tmp != 0
          val _tmpConnectionId: Long
          _tmpConnectionId = _stmt.getLong(10)
          _result =
              TrackingService(_tmpId, _tmpType, _tmpDescription, _tmpAuthMethod, _tmpAuthUrl,
              _tmpRedirectUrl, _tmpColor, _tmpIconUrl, _tmpLogoUrl, _tmpIsConnected,
              _tmpConnectionId)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Deletes every service row, whatever its isDeleted flag.
     */
    private fun deleteAll(_connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTrackingService")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Permanently removes only the rows stored with isDeleted = 1.
     */
    private fun deleteDeleted(_connection: SQLiteConnection) {
      val _stmt: SQLiteStatement =
          _connection.prepare("DELETE FROM DbTrackingService WHERE isDeleted = 1")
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
    public fun insertAllRowsEntry(dao: DbTrackingServiceDao_DB_Impl, entities: List<DbTrackingService>, _connection: SQLiteConnection): Any {
      insertAllRows(dao, entities, _connection)
      return Unit
    }
  }
}
