/*
 * Reads and writes DbClassesType rows through Room. Writes run through performBlocking inside a
 * write transaction. The two queries run read-only through performSuspending and are wrapped with
 * rxMaybe on the database's query context, minus its Job. One EntityInsertAdapter, built in init,
 * holds the INSERT OR REPLACE SQL and its binding, and both insertAll and the companion's
 * insertAllLambda use it. The companion repeats the SQL of load and loadMaxTimestamp as static
 * functions that run on a connection the caller supplies, so a change to a query has to be made in
 * both places.
 */
package com.talsatro.nortevan.db.dao

import kotlinx.coroutines.rx2.rxMaybe
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbClassesType
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

@Suppress("ClassName")
public class DbClassesTypeDao_NewDB_Impl(
  private val db: RoomDatabase
) : DbClassesTypeDao {
  /**
   * Created once in init and shared by insertAll and insertAllLambda; insertAllLambda reaches it
   * through its dao argument.
   */
  private val insertAdapterOfDbClassesType: EntityInsertAdapter<DbClassesType>

  init {
    this.insertAdapterOfDbClassesType = object : EntityInsertAdapter<DbClassesType>() {
      // When a new row conflicts on a unique key such as the primary key, SQLite deletes the old
      // row before inserting. Sending the same row twice therefore leaves one row with the later
      // values.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesType` (`id`,`timestamp`,`companyId`,`name`,`description`,`isDeleted`,`photoUrl`,`isAvailableInMobileApp`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and must follow the column list of createQuery: id 1, timestamp
      // 2, companyId 3, name 4, description 5, isDeleted 6, photoUrl 7, isAvailableInMobileApp 8.
      override fun bind(statement: m3.c_2, entity: DbClassesType) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.companyId)
        statement.bindText(4, entity.name)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescription)
        }
        // Booleans are stored as 1 or 0; the isDeleted = 1 and isAvailableInMobileApp = 1 tests in
        // the SQL depend on this.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhotoUrl)
        }
        val _tmp_1: Int = if (entity.isAvailableInMobileApp) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
      }
    }

  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbClassesType"
    // The arguments are read-only false and in-transaction true, so the delete runs as a write in
    // its own transaction, and the calling thread waits for it.
    performBlocking(db, false, true) { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so one step runs it to completion; the finally closes the
        // statement even if the step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbClassesType WHERE isDeleted = 1"
    performBlocking(db, false, true) { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insertAll(classesTypes: List<DbClassesType>) {
    // The whole list goes in one transaction, so a failing entity rolls back the rows already
    // inserted from the same list.
    performBlocking(db, false, true) { _connection: m3.a_2 ->
      insertAdapterOfDbClassesType.insert(_connection, classesTypes)
    }
  }

  public override fun load(clubId: Long): pg.e_2<List<DbClassesType>> {
    // Both placeholders take clubId. The first finds the club's company in DbClub; the second
    // requires a live DbClasses row of the type in that club. If the club is missing or deleted,
    // the scalar subquery yields NULL, companyId = NULL is never true, and the result is an empty
    // list.
    val _sql: String = "SELECT * FROM DbClassesType\n            WHERE companyId = (SELECT companyId FROM DbClub WHERE isDeleted = 0 AND id = ?)\n            AND isDeleted = 0\n            AND isAvailableInMobileApp = 1\n            AND EXISTS\n            (SELECT * FROM DbClasses\n                WHERE DbClasses.isDeleted = 0\n                AND DbClasses.classesTypeId = DbClassesType.id\n                AND DbClasses.clubId = ?)"
    val _query = { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, clubId)
        _stmt.bindLong(2, clubId)
        // Indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws if a
        // column is absent from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsAvailableInMobileApp: Int = getColumnIndexOrThrow(_stmt, "isAvailableInMobileApp")
        val _result: MutableList<DbClassesType> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpCompanyId: Long = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          // Any nonzero integer reads as true, so a stored 1 gives true and 0 gives false.
          val _tmpIsDeleted: Boolean = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          val _tmpPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfPhotoUrl)) null else _stmt.getText(_columnIndexOfPhotoUrl)
          val _tmpIsAvailableInMobileApp: Boolean = _stmt.getLong(_columnIndexOfIsAvailableInMobileApp).toInt() != 0
          _result.add(DbClassesType(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpDescription, _tmpIsDeleted, _tmpPhotoUrl, _tmpIsAvailableInMobileApp))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    val _context = db.getQueryContext().minusKey(kotlinx.coroutines.Job)
    // Read-only true and in-transaction false: the SELECT runs as a read with no transaction.
    val _block = suspend { performSuspending(db, true, false, _query) }
    // The Maybe manages its own lifecycle, so the query context must not carry a Job
    require(_context.get(kotlinx.coroutines.Job) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_context"
    }
    // The list is never null, so rxMaybe always emits one value, even when that value is an empty
    // list.
    return rxMaybe(_context) { _block() }
  }

  public override fun loadMaxTimestamp(companyId: Long): pg.e_2<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbClassesType where companyId = ?"
    val _query = { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, companyId)
        // MAX over no rows still yields one row holding NULL. A company with no class types
        // therefore gives null, and the rxMaybe completes without a value; timestamps 100 and 250
        // give 250.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
    val _context = db.getQueryContext().minusKey(kotlinx.coroutines.Job)
    val _block = suspend { performSuspending(db, true, false, _query) }
    // The Maybe manages its own lifecycle, so the query context must not carry a Job
    require(_context.get(kotlinx.coroutines.Job) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_context"
    }
    return rxMaybe(_context) { _block() }
  }

  public companion object {
    public val requiredConverters: List<ji.d_2<*>>
      get() = emptyList()

    // Static entries for DaoBoundCallback and LongIdDaoInvoker: each runs on a connection the caller
    // holds what one DAO method runs, with the same SQL.

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    fun insertAllLambda(dao: DbClassesTypeDao_NewDB_Impl, classesTypes: List<DbClassesType>, _connection: m3.a_2): Any {
      // No performBlocking wraps this, so any transaction is one the caller opened on _connection.
      dao.insertAdapterOfDbClassesType.insert(_connection, classesTypes)
      return Unit
    }

    /** The query of [load]: the visible class types of [clubId]'s company that have a class in that club. */
    @JvmStatic
    fun loadByClub(clubId: Long, _connection: m3.a_2): List<DbClassesType> {
      val _sql: String = "SELECT * FROM DbClassesType\n            WHERE companyId = (SELECT companyId FROM DbClub WHERE isDeleted = 0 AND id = ?)\n            AND isDeleted = 0\n            AND isAvailableInMobileApp = 1\n            AND EXISTS\n            (SELECT * FROM DbClasses\n                WHERE DbClasses.isDeleted = 0\n                AND DbClasses.classesTypeId = DbClassesType.id\n                AND DbClasses.clubId = ?)"
      // use closes the statement when the block returns or throws, as the finally in load does.
      return _connection.prepare(_sql).use { _stmt ->
        _stmt.bindLong(1, clubId)
        _stmt.bindLong(2, clubId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsAvailableInMobileApp: Int = getColumnIndexOrThrow(_stmt, "isAvailableInMobileApp")
        val _result: MutableList<DbClassesType> = mutableListOf()
        while (_stmt.step()) {
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          val _tmpPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfPhotoUrl)) null else _stmt.getText(_columnIndexOfPhotoUrl)
          // The arguments are positional and follow the order of load's constructor call. Swapping
          // two Long or two Boolean arguments still compiles, so the order must be kept by hand.
          _result.add(
            DbClassesType(
              _stmt.getLong(_columnIndexOfId),
              _stmt.getLong(_columnIndexOfTimestamp),
              _stmt.getLong(_columnIndexOfCompanyId),
              _stmt.getText(_columnIndexOfName),
              _tmpDescription,
              _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0,
              _tmpPhotoUrl,
              _stmt.getLong(_columnIndexOfIsAvailableInMobileApp).toInt() != 0,
            )
          )
        }
        _result
      }
    }

    /** The query of [loadMaxTimestamp] for [companyId]: null when the company has no class type. */
    @JvmStatic
    fun queryMaxTimestamp(companyId: Long, _connection: m3.a_2): Long? =
      _connection.prepare("SELECT MAX(timestamp) from DbClassesType where companyId = ?").use { _stmt ->
        _stmt.bindLong(1, companyId)
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      }
  }
}
