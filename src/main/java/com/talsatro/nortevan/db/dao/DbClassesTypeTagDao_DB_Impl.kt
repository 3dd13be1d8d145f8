/*
 * Implements DbClassesTypeTagDao with Room in the same way as the class type DAO. It has a shared
 * INSERT OR REPLACE adapter, writes run in blocking transactions, and two read-only queries are
 * wrapped with rxMaybe on the query context minus its Job. load returns the live tags of every
 * class type used by a live class in a club. loadMaxTimestamp returns the newest timestamp across
 * the whole table. The companion runs the insert and the club query on a connection the caller
 * supplies.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbClassesTypeTag
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

@Suppress("ClassName")
public class DbClassesTypeTagDao_DB_Impl(
  private val db: RoomDatabase
) : DbClassesTypeTagDao {
  private val insertAdapterOfDbClassesTypeTag: EntityInsertAdapter<DbClassesTypeTag>

  init {
    this.insertAdapterOfDbClassesTypeTag = object : EntityInsertAdapter<DbClassesTypeTag>() {
      // A row that conflicts on a unique key such as the primary key replaces the stored row, so
      // receiving the same row again updates it rather than adding a duplicate.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesTypeTag` (`id`,`timestamp`,`companyId`,`tagId`,`classesTypeId`,`isDeleted`) VALUES (?,?,?,?,?,?)"

      // Placeholders 1 to 6 follow the column order of createQuery; every column is bound as an
      // integer and none is nullable here.
      override fun bind(statement: m3.c_2, entity: DbClassesTypeTag) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.companyId)
        statement.bindLong(4, entity.tagId)
        statement.bindLong(5, entity.classesTypeId)
        // Stored as 1 or 0, matching isDeleted = 1 in clearDeleted and isDeleted = 0 in the
        // queries.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }

  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbClassesTypeTag"
    // A write in its own transaction, on the calling thread; the finally closes the statement even
    // if the step throws.
    performBlocking(db, false, true) { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbClassesTypeTag WHERE isDeleted = 1"
    performBlocking(db, false, true) { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insertAll(classes: List<DbClassesTypeTag>) {
    // One transaction covers the whole list, so if any row fails, none of that list stays
    // inserted.
    performBlocking(db, false, true) { _connection: m3.a_2 ->
      insertAdapterOfDbClassesTypeTag.insert(_connection, classes)
    }
  }

  public override fun load(clubId: Long): pg.e_2<List<DbClassesTypeTag>> {
    // The IN subquery acts as a set. Two live classes of type 7 in the club still return each tag
    // of type 7 once. Unlike the class type query, it filters neither by company nor by
    // isAvailableInMobileApp.
    val _sql: String = "SELECT *\n            FROM DbClassesTypeTag\n            WHERE DbClassesTypeTag.isDeleted = 0\n                AND DbClassesTypeTag.classesTypeId\n                    IN (\n                        SELECT DbClasses.classesTypeId\n                        FROM DbClasses\n                        WHERE DbClasses.isDeleted = 0\n                        AND DbClasses.clubId = ?\n                        )\n            "
    val _query = { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, clubId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<DbClassesTypeTag> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpCompanyId: Long = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpTagId: Long = _stmt.getLong(_columnIndexOfTagId)
          val _tmpClassesTypeId: Long = _stmt.getLong(_columnIndexOfClassesTypeId)
          // The WHERE clause already excludes deleted rows, so this is false for every row
          // returned.
          val _tmpIsDeleted: Boolean = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          _result.add(DbClassesTypeTag(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpTagId, _tmpClassesTypeId, _tmpIsDeleted))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // The Job is removed, so the subscription to the rxMaybe, not a parent coroutine, governs
    // cancellation.
    val _context = db.getQueryContext().minusKey(kotlinx.coroutines.Job)
    val _block = suspend { androidx.room.util.performSuspending(db, true, false, _query) }
    // The Maybe manages its own lifecycle, so the query context must not carry a Job
    require(_context.get(kotlinx.coroutines.Job) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_context"
    }
    // The list is never null, so subscribers always get one value; it is empty when the club has
    // no live classes.
    return kotlinx.coroutines.rx2.rxMaybe(_context) { _block() }
  }

  public override fun loadMaxTimestamp(): pg.e_2<Long> {
    // There is no WHERE clause, so the maximum covers tags of every company, unlike the class type
    // DAO, which takes a companyId.
    val _sql: String = "SELECT MAX(timestamp) from DbClassesTypeTag"
    val _query = { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        // An empty table still yields one row holding NULL; that becomes null, and the rxMaybe
        // completes without emitting.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
    val _context = db.getQueryContext().minusKey(kotlinx.coroutines.Job)
    val _block = suspend { androidx.room.util.performSuspending(db, true, false, _query) }
    // The Maybe manages its own lifecycle, so the query context must not carry a Job
    require(_context.get(kotlinx.coroutines.Job) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_context"
    }
    return kotlinx.coroutines.rx2.rxMaybe(_context) { _block() }
  }

  public companion object {
    public val requiredConverters: List<ji.d_2<*>>
      get() = emptyList()

    // Static entries for DaoBoundCallback and LongIdDaoInvoker: each runs on a connection the caller
    // holds what one DAO method runs, with the same SQL.

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    fun insertAllLambda(dao: DbClassesTypeTagDao_DB_Impl, classes: List<DbClassesTypeTag>, _connection: m3.a_2): Any {
      // Runs on the connection given; no transaction is opened here.
      dao.insertAdapterOfDbClassesTypeTag.insert(_connection, classes)
      return Unit
    }

    /** The query of [load]: the live type tags of the class types that have a live class in [clubId]. */
    @JvmStatic
    fun loadByClub(clubId: Long, _connection: m3.a_2): List<DbClassesTypeTag> {
      val _sql: String = "SELECT *\n            FROM DbClassesTypeTag\n            WHERE DbClassesTypeTag.isDeleted = 0\n                AND DbClassesTypeTag.classesTypeId\n                    IN (\n                        SELECT DbClasses.classesTypeId\n                        FROM DbClasses\n                        WHERE DbClasses.isDeleted = 0\n                        AND DbClasses.clubId = ?\n                        )\n            "
      // use closes the statement on return or exception, as the finally in load does.
      return _connection.prepare(_sql).use { _stmt ->
        _stmt.bindLong(1, clubId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<DbClassesTypeTag> = mutableListOf()
        while (_stmt.step()) {
          // The arguments follow the order of load's constructor call. The five Long arguments can
          // be swapped without a compile error, so the order must be kept by hand.
          _result.add(
            DbClassesTypeTag(
              _stmt.getLong(_columnIndexOfId),
              _stmt.getLong(_columnIndexOfTimestamp),
              _stmt.getLong(_columnIndexOfCompanyId),
              _stmt.getLong(_columnIndexOfTagId),
              _stmt.getLong(_columnIndexOfClassesTypeId),
              _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0,
            )
          )
        }
        _result
      }
    }
  }
}
