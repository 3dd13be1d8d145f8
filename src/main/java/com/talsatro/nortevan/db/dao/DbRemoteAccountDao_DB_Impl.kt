/*
 * Implements DbRemoteAccountDao on a RoomDatabase. Writes run synchronously in a transaction
 * through performBlocking, and reads are Single, Observable or Maybe values built by RxRoom. Each
 * public method hands a SQLiteConnection to a companion helper that pairs its SQL with a worker
 * that prepares, binds, steps and closes the statement. Inserts go through one EntityInsertAdapter
 * created in init, so insertAll reaches it through the DAO instance.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class DbRemoteAccountDao_DB_Impl(
  __db: RoomDatabase,
) : DbRemoteAccountDao {
  /**
   * Database handle used by every method; assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Shared by all insertAll calls; it owns the upsert statement and the per-field binding.
   */
  private val __insertAdapterOfDbRemoteAccount: EntityInsertAdapter<DbRemoteAccount>

  init {
    this.__db = __db
    // INSERT OR REPLACE turns an id collision into a replacement of the stored row instead of a
    // constraint error.
    this.__insertAdapterOfDbRemoteAccount = object : EntityInsertAdapter<DbRemoteAccount>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbRemoteAccount` (`id`,`timestamp`,`isDeleted`,`companyId`,`homeClubId`,`isSelected`,`remoteId`,`businessNumber`) VALUES (?,?,?,?,?,?,?,?)"

      // Parameters 1 to 8 follow the column order in createQuery; reordering one side without the
      // other misplaces values.
      public override fun bind(statement: SQLiteStatement, entity: DbRemoteAccount) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, (if (entity.isDeleted) 1 else 0).toLong())
        statement.bindLong(4, entity.companyId)
        statement.bindLong(5, entity.homeClubId)
        // isSelected is stored as 1 or 0, like isDeleted above it.
        statement.bindLong(6, (if (entity.isSelected) 1 else 0).toLong())
        statement.bindLong(7, entity.remoteId)
        // businessNumber is the only nullable field. Because it is also the last parameter, the
        // null branch can return right after bindNull.
        val _tmpBusinessNumber: String? = entity.businessNumber
        if (_tmpBusinessNumber == null) {
          statement.bindNull(8)
          return
        }
        statement.bindText(8, _tmpBusinessNumber)
      }
    }
  }

  /**
   * The arguments true and false mean read-only and no transaction. The Single emits a list, which
   * is empty when no live rows exist.
   */
  override public fun loadDbRemoteAccounts(): Single<List<DbRemoteAccount>> {
    return RxRoom.createSingle(__db, true, false) {
      _connection ->
      DbRemoteAccountDao_DB_Impl.loadDbRemoteAccountsStatement(_connection, )
      }
  }

  /**
   * Runs the batch in one write transaction, so a failure rolls back earlier rows of the same
   * call.
   */
  override public fun insertAll(accounts: List<DbRemoteAccount>) {
    performBlocking(__db, false, true) {
      _connection ->
      DbRemoteAccountDao_DB_Impl.insertAllRows(this, _connection, accounts)
      }
  }

  /**
   * Deletes every account row, including live ones, inside a write transaction.
   */
  override public fun clear() {
    performBlocking(__db, false, true) {
      _connection ->
      DbRemoteAccountDao_DB_Impl.clearAllRowsStatement(_connection)
      }
  }

  /**
   * DbClub is watched along with the joined tables because the club count comes from a subquery on
   * it, so club changes also re-emit the list.
   */
  override public fun remoteAccountsDetailsS(): Observable<List<RemoteAccountDetails>> {
    return RxRoom.createObservable(__db, false, arrayOf("DbClub", "DbRemoteAccount", "DbCompany")) {
        _connection ->
        DbRemoteAccountDao_DB_Impl.remoteAccountsDetailsStatement(_connection, )
        }
  }

  /**
   * MAX yields NULL for an empty table; that null completes the Maybe without a value.
   */
  override public fun loadMaxTimestamp(): Maybe<Long> {
    return RxRoom.createMaybe(__db, true, false) {
        _connection ->
        DbRemoteAccountDao_DB_Impl.queryMaxTimestampStatement(_connection, )
        }
  }

  /**
   * Removes only rows already flagged isDeleted = 1.
   */
  override public fun clearDeleted() {
    performBlocking(__db, false, true) {
      _connection ->
      DbRemoteAccountDao_DB_Impl.clearDeletedRowsStatement(_connection)
      }
  }

  public companion object {
    /**
     * No converters are needed: fields are Longs, Booleans stored as integers, or Strings.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun loadDbRemoteAccountsStatement(connection: SQLiteConnection): List<DbRemoteAccount> {
      val _sql: String = "SELECT * FROM DbRemoteAccount WHERE isDeleted = 0"
      return readDbRemoteAccounts(_sql, connection)
    }

    private fun clearAllRowsStatement(connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbRemoteAccount"
      clearAllRows(_sql, connection)
    }

    private fun remoteAccountsDetailsStatement(connection: SQLiteConnection):
        List<RemoteAccountDetails> {
      // trimMargin strips each line up to and including the leading pipe, leaving plain SQL text.
      val _sql: String = """
      |SELECT
      |            DbRemoteAccount.id,
      |            DbCompany.id as companyId,
      |            DbRemoteAccount.homeClubId,
      |            DbRemoteAccount.isSelected,
      |            DbCompany.name as companyName,
      |            DbCompany.photoUrl as companyPhotoUrl,
      |            DbRemoteAccount.businessNumber as businessNumber,
      |            (SELECT COUNT(*) FROM DbClub
      |                WHERE DbClub.isDeleted = 0 AND DbClub.isHidden = 0 AND DbClub.companyId = DbRemoteAccount.companyId
      |            ) as companyClubs,
      |            DbRemoteAccount.remoteId
      |            FROM DbRemoteAccount
      |            JOIN DbCompany ON (DbCompany.isDeleted = 0 AND DbCompany.id = companyId)
      |            WHERE DbRemoteAccount.isDeleted = 0
      """.trimMargin()
      return readRemoteAccountsDetails(_sql, connection)
    }

    private fun queryMaxTimestampStatement(connection: SQLiteConnection): Long? {
      val _sql: String = "SELECT MAX(timestamp) from DbRemoteAccount"
      return readMaxTimestamp(_sql, connection)
    }

    private fun clearDeletedRowsStatement(connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbRemoteAccount WHERE isDeleted = 1"
      clearDeletedRows(_sql, connection)
    }

    /**
     * Helper in the companion that reaches the instance-owned insert adapter through the passed
     * DAO.
     */
    private fun insertAllRows(
      impl: DbRemoteAccountDao_DB_Impl,
      connection: SQLiteConnection,
      accounts: List<DbRemoteAccount>,
    ) {
      impl.__insertAdapterOfDbRemoteAccount.insert(connection, accounts)
    }

    private fun readDbRemoteAccounts(sql: String, connection: SQLiteConnection):
        List<DbRemoteAccount> {
      // SELECT * leaves the column order to the table definition, so indices are looked up by name
      // once before the loop. A missing column throws instead of misreading.
      connection.prepare(sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfHomeClubId: Int = getColumnIndexOrThrow(_stmt, "homeClubId")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfBusinessNumber: Int = getColumnIndexOrThrow(_stmt, "businessNumber")
        val _result: MutableList<DbRemoteAccount> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbRemoteAccount
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          // Stored integers map to Boolean by comparing with 0; any nonzero value is true.
          _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpHomeClubId: Long
          _tmpHomeClubId = _stmt.getLong(_columnIndexOfHomeClubId)
          val _tmpIsSelected: Boolean
          _tmpIsSelected = _stmt.getLong(_columnIndexOfIsSelected).toInt() != 0
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          val _tmpBusinessNumber: String?
          if (_stmt.isNull(_columnIndexOfBusinessNumber)) {
            _tmpBusinessNumber = null
          } else {
            _tmpBusinessNumber = _stmt.getText(_columnIndexOfBusinessNumber)
          }
          _item =
              DbRemoteAccount(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpCompanyId,_tmpHomeClubId,_tmpIsSelected,_tmpRemoteId,_tmpBusinessNumber)
          _result.add(_item)
        }
        return _result
      }
    }

    /**
     * A single step() runs the DELETE, and use closes the statement afterward.
     */
    private fun clearAllRows(sql: String, connection: SQLiteConnection) {
      connection.prepare(sql).use { _stmt ->
        _stmt.step()
      }
    }

    private fun readRemoteAccountsDetails(sql: String, connection: SQLiteConnection):
        List<RemoteAccountDetails> {
      // Columns are read by position 0 to 8 in SELECT order, so the SELECT list and these indices
      // must stay aligned.
      connection.prepare(sql).use { _stmt ->
        val _result: MutableList<RemoteAccountDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: RemoteAccountDetails
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(1)
          val _tmpHomeClubId: Long
          _tmpHomeClubId = _stmt.getLong(2)
          val _tmpIsSelected: Boolean
          _tmpIsSelected = _stmt.getLong(3).toInt() != 0
          val _tmpCompanyName: String
          _tmpCompanyName = _stmt.getText(4)
          val _tmpCompanyPhotoUrl: String?
          if (_stmt.isNull(5)) {
            _tmpCompanyPhotoUrl = null
          } else {
            _tmpCompanyPhotoUrl = _stmt.getText(5)
          }
          val _tmpBusinessNumber: String?
          if (_stmt.isNull(6)) {
            _tmpBusinessNumber = null
          } else {
            _tmpBusinessNumber = _stmt.getText(6)
          }
          val _tmpCompanyClubs: Int
          // COUNT(*) arrives as a Long and is narrowed to Int.
          _tmpCompanyClubs = _stmt.getLong(7).toInt()
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(8)
          // The constructor order differs from the SELECT order: companyClubs and remoteId come
          // before businessNumber.
          _item =
              RemoteAccountDetails(_tmpId,_tmpCompanyId,_tmpHomeClubId,_tmpIsSelected,_tmpCompanyName,_tmpCompanyPhotoUrl,_tmpCompanyClubs,_tmpRemoteId,_tmpBusinessNumber)
          _result.add(_item)
        }
        return _result
      }
    }

    /**
     * Returns null both when the single MAX row holds NULL and when step() returns no row.
     */
    private fun readMaxTimestamp(sql: String, connection: SQLiteConnection): Long? {
      connection.prepare(sql).use { _stmt ->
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
      }
    }

    /**
     * Executes the purge with one step(); the statement is closed by use even if step throws.
     */
    private fun clearDeletedRows(sql: String, connection: SQLiteConnection) {
      connection.prepare(sql).use { _stmt ->
        _stmt.step()
      }
    }

    /** Static entry for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllRowsStatement(dao: DbRemoteAccountDao_DB_Impl, entities: List<DbRemoteAccount>, _connection: SQLiteConnection): Any {
      insertAllRows(dao, _connection, entities)
      return Unit
    }
  }
}
