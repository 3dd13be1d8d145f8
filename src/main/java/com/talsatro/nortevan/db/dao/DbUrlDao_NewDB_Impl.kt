/*
 * Maps the DbUrl table to and from DbUrl objects through Room's statement API, running writes as
 * blocking transactions and reads as RxJava streams. One insert adapter, built in init, supplies
 * the SQL and binds seven fields per entity in column order. Each query prepares a statement,
 * binds a single id, reads rows by index and closes the statement in finally. A flagged row stays
 * in the table, out of urlS results, until clearDeleted deletes it. The companion functions repeat
 * the plain SQL for callers that already hold a connection.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbUrl
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection

public class DbUrlDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbUrlDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbUrl: EntityInsertAdapter<DbUrl>

  init {
    this.__db = __db
    // With OR REPLACE, an entity that clashes with a stored row on a unique key replaces that row
    // instead of aborting the insert; if two entries in one list clash, the one listed last is
    // kept.
    this.__insertAdapterOfDbUrl = object : EntityInsertAdapter<DbUrl>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbUrl` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`mediaType`,`url`) VALUES (?,?,?,?,?,?,?)"

      // Each index must match the column's place in createQuery, where isDeleted is third and
      // mediaType and url are the two text columns; reorder both together or values land in the
      // wrong columns.
      public override fun bind(statement: SQLiteStatement, entity: DbUrl) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // true becomes 1 and false becomes 0, matching the literal compared by urlS and
        // clearDeleted.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        statement.bindText(6, entity.mediaType)
        statement.bindText(7, entity.url)
      }
    }
  }

  /**
   * Holds the calling thread for the whole write; the transaction means an exception on any entity
   * leaves none of the list stored, and an empty list stores nothing.
   */
  override fun insertAll(urls: List<DbUrl>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbUrl.insert(_connection, urls)
    }
  }

  override fun clear() {
    val _sql: String = "DELETE FROM DbUrl"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Leaves live rows in place, and with them the timestamps that loadMaxTimestamp reads.
   */
  override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbUrl WHERE isDeleted = 1"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun urlS(clubId: Long): Observable<List<DbUrl>> {
    val _sql: String = "SELECT * FROM DbUrl WHERE clubId = ? AND isDeleted = 0"
    // Subscribers get the current list at once and a fresh one whenever DbUrl is written through
    // this database, since the query is re-run on each change.
    return createObservable(__db, false, arrayOf("DbUrl")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        // Resolving names before the loop makes a schema mismatch throw up front and keeps each
        // row to positional reads.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _cursorIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _cursorIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _cursorIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "mediaType")
        val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: MutableList<DbUrl> = ArrayList<DbUrl>()
        // One step per row; no match ends the loop at once and returns an empty list.
        while (_stmt.step()) {
          val _item: DbUrl
          val _tmpId: Long
          _tmpId = _stmt.getLong(_cursorIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Always false in practice, since only rows stored with isDeleted equal to 0 pass the
          // WHERE clause.
          _tmp = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(_cursorIndexOfClubId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_cursorIndexOfCompanyId)
          val _tmpMediaType: String
          _tmpMediaType = _stmt.getText(_cursorIndexOfMediaType)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
          _item = DbUrl(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpClubId,_tmpCompanyId,_tmpMediaType,_tmpUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbUrl where companyId = ?"
    // A one-shot read-only query with no table tracking, so a later insert does not re-emit.
    return createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        // With no rows for the company, MAX still returns a row, but its value is NULL, so this
        // ends null and the Maybe completes empty; timestamps 10 and 70 give 70.
        val _tmpResult: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _tmpResult = _tmp
        } else {
          _tmpResult = null
        }
        _tmpResult
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * These take the connection as a parameter and never read __db, so the caller decides the thread
   * and any transaction.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Static entries for DaoCallDispatcher, run on a connection the caller holds.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun deleteAllLambda(_connection: SQLiteConnection): Any {
      // step's result is dropped because a DELETE returns no rows; use still closes the statement
      // on failure.
      _connection.prepare("DELETE FROM DbUrl").use { it.step() }
      return Unit
    }

    /** Every live url, of all clubs: [urlS] without its club filter. */
    @JvmStatic
    public fun getAllLambda(_connection: SQLiteConnection): List<DbUrl> =
      _connection.prepare("SELECT * FROM DbUrl WHERE isDeleted = 0").use { _stmt ->
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _cursorIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _cursorIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _cursorIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "mediaType")
        val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: MutableList<DbUrl> = ArrayList<DbUrl>()
        // A one-time read of all clubs' live rows; nothing re-runs it when the table changes.
        while (_stmt.step()) {
          _result.add(
            DbUrl(
              _stmt.getLong(_cursorIndexOfId),
              _stmt.getLong(_cursorIndexOfTimestamp),
              _stmt.getLong(_cursorIndexOfIsDeleted).toInt() != 0,
              _stmt.getLong(_cursorIndexOfClubId),
              _stmt.getLong(_cursorIndexOfCompanyId),
              _stmt.getText(_cursorIndexOfMediaType),
              _stmt.getText(_cursorIndexOfUrl),
            )
          )
        }
        _result
      }
  }
}
