/*
 * Implements DbTrainerClubDao over Room's SQLiteConnection API. Queries that return data run in
 * suspending read-only blocks inside rxMaybe on the database's query context. Writes run in
 * blocking writable transactions. The per-club load finds its columns by name because it selects
 * *, then builds one DbTrainerClub per row. Inserts share one adapter field with the companion's
 * static entry.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTrainerClub
import io.reactivex.Maybe
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe
import androidx.sqlite.SQLiteConnection

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class DbTrainerClubDao_DB_Impl(
  __db: RoomDatabase,
) : DbTrainerClubDao {
  private val __db: RoomDatabase

  /**
   * Created once in init and reused for every insert, it supplies the statement text and the field
   * binding for DbTrainerClub rows.
   */
  private val __insertAdapterOfDbTrainerClub: EntityInsertAdapter<DbTrainerClub>
  init {
    this.__db = __db
    this.__insertAdapterOfDbTrainerClub = DbTrainerClubInsertAdapter()
  }

  public override fun load(clubId: Long): Maybe<List<DbTrainerClub>> {
    val _sql: String = "SELECT * FROM DbTrainerClub WHERE clubId = ?"
    // rxMaybe manages the lifecycle itself, so the query context must not carry a Job
    val _context: CoroutineContext = __db.getQueryContext().minusKey(Job)
    return rxMaybe(_context) {
      // The arguments true and false ask for a read-only connection with no transaction.
      performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, clubId)
          // Columns are looked up by name because SELECT * gives no fixed order. A missing column
          // throws before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
          val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
          val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
          val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
          val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
          val _result: MutableList<DbTrainerClub> = mutableListOf<DbTrainerClub>()
          // Each step moves to the next matching row. A club with no links leaves the list empty.
          while (_stmt.step()) {
            val _item: DbTrainerClub
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpTimestamp: Long
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
            val _tmpTrainerId: Long
            _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
            val _tmpClubId: Long
            _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
            val _tmpCompanyId: Long
            _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
            val _tmpIsDeleted: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
            // isDeleted is stored as an integer: 0 gives false, and any other value, such as 1,
            // gives true.
            _tmpIsDeleted = _tmp != 0
            _item = DbTrainerClub(
              id = _tmpId,
              timestamp = _tmpTimestamp,
              trainerId = _tmpTrainerId,
              clubId = _tmpClubId,
              companyId = _tmpCompanyId,
              isDeleted = _tmpIsDeleted,
            )
            _result.add(_item)
          }
          // The list is never null, so the Maybe always emits a value, possibly an empty list, and
          // never completes empty.
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  public override fun insertAll(trainers: List<DbTrainerClub>): Unit {
    // All rows go in within one writable transaction. An existing id is replaced rather than
    // causing a conflict error.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbTrainerClub.insert(_connection, trainers)
    }
  }

  /**
   * Deletes every link for all clubs and companies, including rows not marked deleted.
   */
  public override fun clear() {
    val _sql: String = "DELETE FROM DbTrainerClub"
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
   * Rows whose isDeleted is 0 are kept.
   */
  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbTrainerClub WHERE isDeleted = 1"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbTrainerClub where companyId = ?"
    // rxMaybe manages the lifecycle itself, so the query context must not carry a Job
    val _context: CoroutineContext = __db.getQueryContext().minusKey(Job)
    return rxMaybe(_context) {
      performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, companyId)
          // MAX over no matching rows still returns one row holding NULL. That row maps to null,
          // so the Maybe completes without a value when the company has no links.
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
    public fun insertAllTrainerClubs(dao: DbTrainerClubDao_DB_Impl, entities: List<DbTrainerClub>, _connection: SQLiteConnection): Any {
      // Runs on the caller's connection and opens no transaction here, unlike insertAll.
      dao.__insertAdapterOfDbTrainerClub.insert(_connection, entities)
      return Unit
    }
  }
}
