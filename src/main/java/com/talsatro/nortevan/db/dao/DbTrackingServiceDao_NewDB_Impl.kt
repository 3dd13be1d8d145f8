/*
 * Implements the tracking-service DAO on Room's connection API. Two reactive reads join each
 * non-deleted service with its connection row, and writes run as blocking transactions. The newest
 * timestamp is fetched as a Maybe. Reads map eleven result columns by position into
 * TrackingService, so the SELECT list and the getter indexes must stay in the same order. Inserts
 * go through the adapter held in a field, which the companion's static entry also reaches directly
 * with a connection supplied by its caller.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTrackingService
import com.talsatro.nortevan.data.TrackingService
import io.reactivex.Maybe
import io.reactivex.Observable
import androidx.room.util.performBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe
import androidx.sqlite.SQLiteConnection

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class DbTrackingServiceDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbTrackingServiceDao {
  private val __db: RoomDatabase

  /**
   * Turns each DbTrackingService into one INSERT OR REPLACE row. It is created once in init and
   * shared by insertAll and the companion entry.
   */
  private val __insertAdapterOfDbTrackingService: EntityInsertAdapter<DbTrackingService>
  init {
    this.__db = __db
    this.__insertAdapterOfDbTrackingService = TrackingServiceInsertAdapter()
  }

  public override fun trackingServicesS(): Observable<List<TrackingService>> {
    val _sql: String = "SELECT\n        \n        DbTrackingService.id,\n        type,\n        description,\n        authMethod,\n        authUrl,\n        redirectUrl,\n        color,\n        iconUrl,\n        logoUrl,\n        isConnected,\n        DbTrackingServiceConnection.id as connectionId\n    \n        FROM DbTrackingService\n        LEFT JOIN DbTrackingServiceConnection ON DbTrackingService.id = trackingServiceId\n        WHERE DbTrackingService.isDeleted = 0"
    // The observable re-runs this query whenever either listed table is invalidated, so changes to
    // connections as well as to services produce a fresh list. The false argument means the query
    // is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, arrayOf<String>("DbTrackingService", "DbTrackingServiceConnection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<TrackingService> = mutableListOf<TrackingService>()
        // Because of the LEFT JOIN, a service with two connection rows appears twice in the list,
        // and a service with none still appears once.
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(0)
          val _tmpType: String = _stmt.getText(1)
          val _tmpDescription: String = _stmt.getText(2)
          val _tmpAuthMethod: String? = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpAuthUrl: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
          val _tmpRedirectUrl: String? = if (_stmt.isNull(5)) null else _stmt.getText(5)
          val _tmpColor: String = _stmt.getText(6)
          val _tmpIconUrl: String = _stmt.getText(7)
          val _tmpLogoUrl: String = _stmt.getText(8)
          val _tmpIsConnected: Boolean = _stmt.getLong(9).toInt() != 0
          // For a service without a connection the joined id is NULL. SQLite reads NULL as a long
          // 0, so connectionId is 0 for that service.
          val _tmpConnectionId: Long = _stmt.getLong(10)
          _result.add(TrackingService(_tmpId, _tmpType, _tmpDescription, _tmpAuthMethod, _tmpAuthUrl, _tmpRedirectUrl, _tmpColor, _tmpIconUrl, _tmpLogoUrl, _tmpIsConnected, _tmpConnectionId))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun trackingServiceForIdS(trackingServiceId: Long): Observable<TrackingService> {
    val _sql: String = "SELECT\n        \n        DbTrackingService.id,\n        type,\n        description,\n        authMethod,\n        authUrl,\n        redirectUrl,\n        color,\n        iconUrl,\n        logoUrl,\n        isConnected,\n        DbTrackingServiceConnection.id as connectionId\n    \n        FROM DbTrackingService\n        LEFT JOIN DbTrackingServiceConnection ON DbTrackingService.id = trackingServiceId\n        WHERE DbTrackingService.isDeleted = 0 AND DbTrackingService.id = ?\n        "
    return RxRoom.createObservable(__db, false, arrayOf<String>("DbTrackingService", "DbTrackingServiceConnection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, trackingServiceId)
        var _result: TrackingService? = null
        // Only the first row is read. If the id is missing or its row is marked deleted, the block
        // yields null instead of a TrackingService.
        if (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(0)
          val _tmpType: String = _stmt.getText(1)
          val _tmpDescription: String = _stmt.getText(2)
          val _tmpAuthMethod: String? = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpAuthUrl: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
          val _tmpRedirectUrl: String? = if (_stmt.isNull(5)) null else _stmt.getText(5)
          val _tmpColor: String = _stmt.getText(6)
          val _tmpIconUrl: String = _stmt.getText(7)
          val _tmpLogoUrl: String = _stmt.getText(8)
          val _tmpIsConnected: Boolean = _stmt.getLong(9).toInt() != 0
          val _tmpConnectionId: Long = _stmt.getLong(10)
          _result = TrackingService(_tmpId, _tmpType, _tmpDescription, _tmpAuthMethod, _tmpAuthUrl, _tmpRedirectUrl, _tmpColor, _tmpIconUrl, _tmpLogoUrl, _tmpIsConnected, _tmpConnectionId)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insertAll(trackingServices: List<DbTrackingService>): Unit {
    // Runs as a writable transaction, so the whole list is inserted or none of it is. A row whose
    // id already exists is replaced.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbTrackingService.insert(_connection, trackingServices)
    }
  }

  /**
   * Removes every service row, whether deleted or not. This statement does not touch connection
   * rows.
   */
  public override fun clear() {
    val _sql: String = "DELETE FROM DbTrackingService"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only rows flagged isDeleted = 1 are removed; rows with 0 stay.
   */
  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbTrackingService WHERE isDeleted = 1"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbTrackingService"
    // rxMaybe manages the lifecycle itself, so the query context must not carry a Job
    val _context: CoroutineContext = __db.getQueryContext().minusKey(Job)
    // Runs read-only and outside a transaction. On an empty table MAX still returns one row
    // holding NULL, so the block yields null and the Maybe completes with no value. Otherwise it
    // emits the largest timestamp.
    return rxMaybe(_context) {
      performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
        } finally {
          _stmt.close()
        }
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** Static entry for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllTrackingServices(dao: DbTrackingServiceDao_NewDB_Impl, entities: List<DbTrackingService>, _connection: SQLiteConnection): Any {
      // Uses the caller's connection and opens no transaction of its own, unlike insertAll.
      dao.__insertAdapterOfDbTrackingService.insert(_connection, entities)
      return Unit
    }
  }
}
