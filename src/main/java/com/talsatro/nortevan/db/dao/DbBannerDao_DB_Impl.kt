/*
 * Implements DbBannerDao on a RoomDatabase. One INSERT OR REPLACE adapter writes banners and
 * stores isEnabled as 1 or 0. Reads map each column by name back into DbBanner, and plain DELETE
 * statements remove rows. Writes block inside a write transaction, loadBanner is an Observable
 * that re-queries when DbBanner changes, and loadMaxTimestamp is a Maybe. The companion repeats
 * the same SQL, plus the adapter's insert, as functions run on a connection the caller already
 * holds, so those functions open no transaction of their own.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbBanner
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection

@Suppress("UNCHECKED_CAST")
class DbBannerDao_DB_Impl(
  private val __db: RoomDatabase,
) : DbBannerDao {
  /**
   * Shared by insertAll and the companion's saveAll. photoUrl and targetUrl go through bindText
   * with no null branch, so both are non-null Strings on DbBanner.
   */
  private val __insertAdapterOfDbBanner: EntityInsertAdapter<DbBanner> =
      object : EntityInsertAdapter<DbBanner>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbBanner` (`id`,`companyId`,`photoUrl`,`targetUrl`,`timestamp`,`isEnabled`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbBanner) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.companyId)
        statement.bindText(3, entity.photoUrl)
        statement.bindText(4, entity.targetUrl)
        statement.bindLong(5, entity.timestamp)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the isEnabled = 1 and
        // isEnabled = 0 filters rely on this.
        val _tmp: Int = if (entity.isEnabled) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }

  /**
   * Binds companyId into the single placeholder. The Observable emits on subscribe and again
   * whenever Room sees DbBanner change, for example after insertAll or clearDeleted.
   */
  public override fun loadBanner(companyId: Long): Observable<List<DbBanner>> {
    val _sql: String = "SELECT * FROM DbBanner WHERE isEnabled = 1 AND companyId=?"
    return createObservable(__db, false, arrayOf("DbBanner")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfTargetUrl: Int = getColumnIndexOrThrow(_stmt, "targetUrl")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _result: MutableList<DbBanner> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbBanner
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpPhotoUrl: String
          _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          val _tmpTargetUrl: String
          _tmpTargetUrl = _stmt.getText(_columnIndexOfTargetUrl)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsEnabled: Boolean
          val _tmp: Int
          // Any non-zero value reads back as true, so a stored 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
          _tmpIsEnabled = _tmp != 0
          _item =
              DbBanner(_tmpId,_tmpCompanyId,_tmpPhotoUrl,_tmpTargetUrl,_tmpTimestamp,_tmpIsEnabled)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts every element of banners inside one transaction, so a failure part-way keeps none of
   * them; an empty list writes nothing.
   */
  public override fun insertAll(banners: List<DbBanner>): Unit = performBlocking(__db, false, true)
      { _connection ->
    __insertAdapterOfDbBanner.insert(_connection, banners)
  }

  /**
   * Deletes only disabled rows and leaves the enabled rows that loadBanner shows.
   */
  public override fun clearDeleted(): Unit {
    val _sql: String = "DELETE FROM DbBanner WHERE isEnabled = 0"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear(): Unit {
    val _sql: String = "DELETE FROM DbBanner"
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
   * Runs read-only and outside a transaction. For a company with no rows, MAX still returns one
   * row holding NULL, so step succeeds, isNull is true and null is returned, which the Maybe turns
   * into completion without a value. With timestamps 5 and 9 for the company, the result is 9.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbBanner WHERE companyId=?"
    return createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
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
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Writes through the instance's private adapter on a caller-held connection, with no
     * transaction of its own, and returns Unit typed as Any.
     */
    @JvmStatic
    fun saveAll(dao: DbBannerDao_DB_Impl, list: List<DbBanner>, connection: androidx.sqlite.SQLiteConnection): Any = Unit.also { dao.__insertAdapterOfDbBanner.insert(connection, list) }
    /**
     * Empty because every DbBanner column maps to long or text directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Static entries for ActivityBannerClassDaoInvoker and LongIdDaoInvoker: each runs on a connection
    // the caller holds what one DAO method runs, with the same SQL.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    fun clearBlock(_connection: SQLiteConnection): Any {
      // use closes the statement after step runs the delete, and also when step throws.
      _connection.prepare("DELETE FROM DbBanner").use { it.step() }
      return Unit
    }

    /** What [clearDeleted] runs (banners no longer enabled); returns Unit as an object. */
    @JvmStatic
    fun clearDeletedBlock(_connection: SQLiteConnection): Any {
      _connection.prepare("DELETE FROM DbBanner WHERE isEnabled = 0").use { it.step() }
      return Unit
    }

    /** The query of [loadBanner]: the enabled banners of [companyId]. */
    @JvmStatic
    fun queryBanners(companyId: Long, _connection: SQLiteConnection): List<DbBanner> =
      _connection.prepare("SELECT * FROM DbBanner WHERE isEnabled = 1 AND companyId=?").use { _stmt ->
        _stmt.bindLong(1, companyId)
        // Indexes are found by name after binding, so SELECT * does not depend on column order; a
        // missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfTargetUrl: Int = getColumnIndexOrThrow(_stmt, "targetUrl")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _result: MutableList<DbBanner> = mutableListOf()
        // Maps rows the same way as loadBanner: both texts are read as non-null, and a non-zero
        // isEnabled counts as true.
        while (_stmt.step()) {
          _result.add(
            DbBanner(
              _stmt.getLong(_columnIndexOfId),
              _stmt.getLong(_columnIndexOfCompanyId),
              _stmt.getText(_columnIndexOfPhotoUrl),
              _stmt.getText(_columnIndexOfTargetUrl),
              _stmt.getLong(_columnIndexOfTimestamp),
              _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0,
            )
          )
        }
        _result
      }

    /** The query of [loadMaxTimestamp] for [companyId]: null when the company has no banner. */
    @JvmStatic
    fun queryMaxTimestamp(companyId: Long, _connection: SQLiteConnection): Long? =
      _connection.prepare("SELECT MAX(timestamp) from DbBanner WHERE companyId=?").use { _stmt ->
        _stmt.bindLong(1, companyId)
        // The && short-circuits, so a missing row and a NULL MAX both give null, and getLong runs
        // only when a real value is present.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      }
  }
}
