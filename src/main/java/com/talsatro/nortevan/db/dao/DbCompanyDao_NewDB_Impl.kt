/*
 * Stores and reads DbCompany rows through Room for the DbCompanyDao interface. Writes (insertAll,
 * clear, clearDeleted) run through performBlocking in a write transaction and pass the connection
 * to private companion helpers, which prepare one statement, step it and close it. Reads take two
 * routes: companiesS reruns a name-sorted query each time RxRoom sees the DbCompany table change,
 * while loadCompanies and loadMaxTimestamp wrap one read-only suspending query in rxSingle or
 * rxMaybe. The database and the insert adapter built in init are the only instance state. The
 * public JvmStatic lambdas reuse the same helpers on a connection the caller already holds.
 */
package com.talsatro.nortevan.db.dao

import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.rx2.rxMaybe
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.nortevan.data.DbCompany
import ji.d_2
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import m3.a_2
import m3.c_2
import pg.e_2
import pg.g_2
import pg.p_2

/**
 * Holds no cached rows: every call reaches the database through __db, so results always reflect
 * the current table.
 */
public class DbCompanyDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbCompanyDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertCompanies, so the INSERT text and the binding order
   * live in one place.
   */
  private val __insertAdapterOfDbCompany: EntityInsertAdapter<DbCompany>
  init {
    this.__db = __db
    this.__insertAdapterOfDbCompany = object : EntityInsertAdapter<DbCompany>() {
      // Any uniqueness conflict replaces the stored row instead of failing, so inserting a company
      // again overwrites it with the newer values.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbCompany` (`id`,`timestamp`,`isDeleted`,`isActive`,`name`,`photoUrl`,`isVisibleInUniversal`) VALUES (?,?,?,?,?,?,?)"

      // Bind indexes are 1-based and follow the column list of createQuery. Adding a column means
      // updating both, and the readers below as well.
      override fun bind(statement: c_2, entity: DbCompany) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // Booleans are stored as 1 or 0, and the readers map any nonzero value back to true. So
        // isDeleted = true becomes 1, which is what clearDeleted matches.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindText(5, entity.name)
        // photoUrl is the only nullable column here. A null value is bound as SQL NULL, because
        // bindText takes no null.
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPhotoUrl)
        }
        val _tmp_2: Int = if (entity.isVisibleInUniversal) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
      }
    }
  }

  public override fun insertAll(companies: List<DbCompany>): Unit {
    // The flags ask for a writable connection inside a transaction, so a failure part way through
    // the list rolls back every row of that call.
    performBlocking(__db, false, true) { _connection -> insertCompanies(this@DbCompanyDao_NewDB_Impl, companies, _connection) }
  }

  public override fun clear(): Unit {
    performBlocking(__db, false, true) { _connection -> deleteAllCompanies(_connection) }
  }

  public override fun clearDeleted(): Unit {
    // Removes only rows marked isDeleted = 1. Rows with isDeleted = 0 stay untouched.
    performBlocking(__db, false, true) { _connection -> deleteDeletedCompanies(_connection) }
  }

  /**
   * The query reruns and emits a fresh list each time the DbCompany table is invalidated, for
   * example after insertAll or clear.
   */
  public override fun companiesS(): g_2<List<DbCompany>> = RxRoom.createObservable(__db, false,
      arrayOf("DbCompany")) { _connection -> queryCompaniesSortedByName(_connection) }

  /**
   * Nothing runs until subscription. Each subscriber then triggers one read-only query without a
   * transaction and gets the live companies in no guaranteed order.
   */
  public override fun loadCompanies(): p_2<List<DbCompany>> {
    val db: RoomDatabase = __db
    val block: (a_2) -> List<DbCompany> = { _connection -> queryCompanies(_connection) }
    val queryContext: uh.h = db.getQueryContext()
    val jobKey = kotlinx.coroutines.Job
    // Only the Job element is dropped; the dispatcher and other elements of Room's query context
    // are kept.
    val context: uh.h = queryContext.minusKey(jobKey)
    val producer = suspend { performSuspending(db, true, false, block) }
    // The Rx source manages its own lifecycle, so its context must not carry a job.
    require(context.get(jobKey) == null) {
      "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    val onSubscribe = rxSingle(context) { producer() }
    return onSubscribe
  }

  /**
   * rxMaybe completes without a value when the block returns null. An empty table therefore yields
   * no timestamp instead of an error.
   */
  public override fun loadMaxTimestamp(): e_2<Long> {
    val db: RoomDatabase = __db
    val block: (a_2) -> Long? = { _connection -> queryMaxTimestamp(_connection) }
    val queryContext: uh.h = db.getQueryContext()
    val jobKey = kotlinx.coroutines.Job
    val context: uh.h = queryContext.minusKey(jobKey)
    val producer = suspend { performSuspending(db, true, false, block) }
    // The Rx source manages its own lifecycle, so its context must not carry a job.
    require(context.get(jobKey) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    val onSubscribe = rxMaybe(context) { producer() }
    return onSubscribe
  }

  public companion object {
    /**
     * Returns an empty list because every column here is bound and read as a long, text or null,
     * with no type converter.
     */
    public fun getRequiredConverters(): List<d_2<*>> = emptyList()

    private fun insertCompanies(
      _this: DbCompanyDao_NewDB_Impl,
      companies: List<DbCompany>,
      _connection: a_2,
    ) {
      // Writes each company of the list on the given connection. An empty list writes nothing.
      _this.__insertAdapterOfDbCompany.insert(_connection, companies)
    }

    private fun deleteAllCompanies(_connection: a_2) {
      val _sql: String = "DELETE FROM DbCompany"
      executeClear(_sql, _connection)
    }

    private fun deleteDeletedCompanies(_connection: a_2) {
      // Matches the 1 that the insert adapter binds for isDeleted = true.
      val _sql: String = "DELETE FROM DbCompany WHERE isDeleted = 1"
      executeClearDeleted(_sql, _connection)
    }

    private fun queryCompanies(_connection: a_2): List<DbCompany> {
      // Hides soft-deleted rows but sets no order, so callers must not rely on row order.
      val _sql: String = "SELECT * FROM DbCompany WHERE isDeleted = 0"
      return readCompanies(_sql, _connection)
    }

    private fun queryCompaniesSortedByName(_connection: a_2): List<DbCompany> {
      // The same filter as queryCompanies, sorted ascending by name. readCompaniesSorted maps the
      // rows the same way, so the ORDER BY alone sets the order.
      val _sql: String = "SELECT * FROM DbCompany WHERE isDeleted = 0 ORDER BY DbCompany.name ASC"
      return readCompaniesSorted(_sql, _connection)
    }

    private fun queryMaxTimestamp(_connection: a_2): Long? {
      // Unlike the list queries, this one does not filter on isDeleted, so soft-deleted rows still
      // count toward the maximum.
      val _sql: String = "SELECT MAX(timestamp) from DbCompany"
      return readMaxTimestamp(_sql, _connection)
    }

    /**
     * One step runs the DELETE. The finally block closes the statement even when stepping throws.
     */
    private fun executeClear(_sql: String, _connection: a_2) {
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun executeClearDeleted(_sql: String, _connection: a_2) {
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Keeps the row order the SQL returns. The mapping is identical to readCompanies.
     */
    private fun readCompaniesSorted(_sql: String, _connection: a_2): List<DbCompany> {
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, so the position of a column in SELECT * does not matter.
        // A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsVisibleInUniversal: Int = getColumnIndexOrThrow(_stmt, "isVisibleInUniversal")
        val _result: MutableList<DbCompany> = mutableListOf<DbCompany>()
        // step returns false after the last row. An empty result therefore returns an empty list.
        while (_stmt.step()) {
          val _item: DbCompany
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpIsActive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp_1 != 0
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          // photoUrl is read as null when the column is NULL. The other columns are read without a
          // null check.
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpIsVisibleInUniversal: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVisibleInUniversal).toInt()
          _tmpIsVisibleInUniversal = _tmp_2 != 0
          // The arguments follow the DbCompany constructor order: id, timestamp, isDeleted,
          // isActive, name, photoUrl, isVisibleInUniversal.
          _item =
              DbCompany(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpIsActive,_tmpName,_tmpPhotoUrl,_tmpIsVisibleInUniversal)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Maps every row of the unsorted live-company query.
     */
    private fun readCompanies(_sql: String, _connection: a_2): List<DbCompany> {
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsVisibleInUniversal: Int = getColumnIndexOrThrow(_stmt, "isVisibleInUniversal")
        val _result: MutableList<DbCompany> = mutableListOf<DbCompany>()
        while (_stmt.step()) {
          val _item: DbCompany
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpIsActive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp_1 != 0
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpIsVisibleInUniversal: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVisibleInUniversal).toInt()
          _tmpIsVisibleInUniversal = _tmp_2 != 0
          _item =
              DbCompany(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpIsActive,_tmpName,_tmpPhotoUrl,_tmpIsVisibleInUniversal)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun readMaxTimestamp(_sql: String, _connection: a_2): Long? {
      val _stmt: c_2 = _connection.prepare(_sql)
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

    // Static entries for CompanyDaoCallback and DaoBoundCallback: each runs on a connection the
    // caller holds what one DAO method runs, returning an object where that returns Unit.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun deleteAllLambda(_connection: a_2): Any {
      deleteAllCompanies(_connection)
      return Unit
    }

    /** The query of [loadCompanies]: the live companies, in no guaranteed order. */
    @JvmStatic
    public fun getAllLambda(_connection: a_2): List<DbCompany> = queryCompanies(_connection)

    /** The query of [companiesS]: the live companies by name. */
    @JvmStatic
    public fun observeAllLambda(_connection: a_2): List<DbCompany> = queryCompaniesSortedByName(_connection)

    /** The first row of [getAllLambda], or null when there is no live company. */
    @JvmStatic
    public fun getFirstLambda(_connection: a_2): DbCompany? = queryCompanies(_connection).firstOrNull()

    /** The first row of [observeAllLambda], or null when there is no live company. */
    @JvmStatic
    public fun observeFirstLambda(_connection: a_2): DbCompany? =
        queryCompaniesSortedByName(_connection).firstOrNull()

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllLambda(_this: DbCompanyDao_NewDB_Impl, companies: List<DbCompany>, _connection: a_2): Any {
      insertCompanies(_this, companies, _connection)
      return Unit
    }
  }
}
