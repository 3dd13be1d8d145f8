/*
 * Reads and writes the account table of the legacy database through Room's connection API. The
 * class holds the database and one insert adapter, made once in init. Each DAO method wraps a
 * companion block, either in performBlocking for blocking writes or in an RxRoom Maybe, Observable
 * or Single for reads. Each block prepares a statement, steps it and closes it in finally. The
 * blocks are static and take the connection as a parameter, so they can run outside the DAO
 * methods; saveAll needs a DAO instance only to reach its adapter.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.`data`.DbAccount
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbAccountDao] over the legacy database. Each method runs one of the
 * companion's blocks on a connection: the merged-lambda dispatchers (AccountDaoInvoker, EventMapper,
 * DaoDispatcher) call the same blocks.
 */
@Suppress("UNCHECKED_CAST", "ClassName", "LocalVariableName", "FunctionName")
public class DbAccountDao_DB_Impl(
  __db: RoomDatabase,
) : DbAccountDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbAccount: EntityInsertAdapter<DbAccount>
  init {
    this.__db = __db
    this.__insertAdapterOfDbAccount = object : EntityInsertAdapter<DbAccount>() {
      // Twelve placeholders, one per column in this order. bind below fills them by the same
      // 1-based positions, so adding a column means changing both places.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbAccount` (`id`,`email`,`firstName`,`lastName`,`photoUrl`,`nickName`,`phoneNumber`,`birthdate`,`gender`,`instagramUrl`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbAccount) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.email)
        statement.bindText(3, entity.firstName)
        statement.bindText(4, entity.lastName)
        // Every nullable column takes its own branch, so a null is stored as SQL NULL.
        bindNullableText(statement, 5, entity.photoUrl)
        bindNullableText(statement, 6, entity.nickName)
        bindNullableText(statement, 7, entity.phoneNumber)
        bindNullableText(statement, 8, entity.birthdate)
        bindNullableText(statement, 9, entity.gender)
        bindNullableText(statement, 10, entity.instagramUrl)
        statement.bindLong(11, entity.timestamp)
        // Booleans are stored as 1 or 0.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(12, _tmp.toLong())
      }
    }
  }

  /**
   * Not read-only and inside a transaction: all accounts of one call go in together, so a row that
   * fails leaves none of that call's accounts stored.
   */
  public override fun insertAll(accounts: List<DbAccount>): Unit = performBlocking(__db, false, true) { _connection ->
    saveAll(this, accounts, _connection)
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    clearBlock(_connection)
  }

  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
    clearDeletedBlock(_connection)
  }

  /**
   * Read-only and outside a transaction. The block returns null for an empty table, and the Maybe
   * turns that null into completion without a value.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> = RxRoom.createMaybe(__db, true, false) { _connection ->
    loadMaxTimestampBlock(_connection)
  }

  /** DbAccount is the only table read, so only its writes re-run the query. */
  public override fun userAccountS(): Observable<List<DbAccount>> = RxRoom.createObservable(__db, false,
      arrayOf("DbAccount")) { _connection ->
    loadAccountBlock(_connection)
  }

  /**
   * An empty table gives an empty list rather than an error, because the block returns a list in
   * every case.
   */
  public override fun loadUserAccount(): Single<List<DbAccount>> = RxRoom.createSingle(__db, true, false) { _connection ->
    loadCurrentAccountBlock(_connection)
  }

  public companion object {
    /**
     * No type converters are needed: every DbAccount field maps straight to an INTEGER or TEXT
     * column.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
      if (value == null) {
        statement.bindNull(index)
      } else {
        statement.bindText(index, value)
      }
    }

    /** What [insertAll] runs; [dao] lends its insert adapter. Returns Unit as an object. */
    @JvmStatic
    public fun saveAll(
      dao: DbAccountDao_DB_Impl,
      accounts: List<DbAccount>,
      _connection: SQLiteConnection,
    ): Any {
      // The companion may reach the DAO's private adapter. The adapter steps its INSERT once for
      // each account on this connection.
      dao.__insertAdapterOfDbAccount.insert(_connection, accounts)
      return Unit
    }

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearBlock(_connection: SQLiteConnection): Any {
      val _sql: String = "DELETE FROM DbAccount"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // finally closes the statement even when step throws, so a failed delete does not leave it
      // open.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The same as [clearBlock], under the name EventMapper uses. */
    @JvmStatic
    public fun deleteAccounts(_connection: SQLiteConnection): Any = clearBlock(_connection)

    /** What [clearDeleted] runs: only rows flagged isDeleted = 1 go. Returns Unit as an object. */
    @JvmStatic
    public fun clearDeletedBlock(_connection: SQLiteConnection): Any {
      val _sql: String = "DELETE FROM DbAccount WHERE isDeleted = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null on an empty table. */
    @JvmStatic
    public fun loadMaxTimestampBlock(_connection: SQLiteConnection): Long? {
      val _sql: String = "SELECT MAX(timestamp) from DbAccount"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // MAX over an empty table still returns one row, holding NULL, and the isNull check turns
        // that into null; a false step() is covered too. Rows flagged isDeleted count here, so
        // with timestamps 5 and 9 stored, where the 9 row is deleted, the result is still 9.
        val _result: Long?
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getLong(0)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /** The query of [userAccountS]. */
    @JvmStatic
    public fun loadAccountBlock(_connection: SQLiteConnection): List<DbAccount> =
        readAccounts("SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1", _connection)

    /** The query of [loadUserAccount]. */
    @JvmStatic
    public fun loadCurrentAccountBlock(_connection: SQLiteConnection): List<DbAccount> =
        readAccounts("SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1", _connection)

    /** Every live account row, whatever their number, under the name EventMapper uses. */
    @JvmStatic
    public fun queryAccounts(_connection: SQLiteConnection): List<DbAccount> =
        readAccounts("SELECT * FROM DbAccount WHERE isDeleted = 0", _connection)

    /** The member's account, or null when none is stored. */
    @JvmStatic
    public fun queryAccount(_connection: SQLiteConnection): DbAccount? =
        loadAccountBlock(_connection).firstOrNull()

    /**
     * Shared by all the account reads. It returns every row the SQL yields, so the count depends
     * only on the query: LIMIT 1 in loadAccountBlock gives at most one account, while
     * queryAccounts has no limit. Without ORDER BY, SQLite chooses which row LIMIT 1 returns when
     * several are live.
     */
    private fun readAccounts(_sql: String, _connection: SQLiteConnection): List<DbAccount> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, so the column order of SELECT * does not matter.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // Each lookup throws if the statement lacks that column, so a changed schema fails here
        // before any row is read.
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfBirthdate: Int = getColumnIndexOrThrow(_stmt, "birthdate")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfInstagramUrl: Int = getColumnIndexOrThrow(_stmt, "instagramUrl")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<DbAccount> = ArrayList<DbAccount>()
        while (_stmt.step()) {
          val _item: DbAccount
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpEmail: String = _stmt.getText(_columnIndexOfEmail)
          val _tmpFirstName: String = _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String = _stmt.getText(_columnIndexOfLastName)
          // Each nullable column is checked with isNull first, so a SQL NULL stays null in the
          // String? field.
          val _tmpPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfPhotoUrl)) null else _stmt.getText(_columnIndexOfPhotoUrl)
          val _tmpNickName: String? = if (_stmt.isNull(_columnIndexOfNickName)) null else _stmt.getText(_columnIndexOfNickName)
          val _tmpPhoneNumber: String? =
              if (_stmt.isNull(_columnIndexOfPhoneNumber)) null else _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpBirthdate: String? = if (_stmt.isNull(_columnIndexOfBirthdate)) null else _stmt.getText(_columnIndexOfBirthdate)
          val _tmpGender: String? = if (_stmt.isNull(_columnIndexOfGender)) null else _stmt.getText(_columnIndexOfGender)
          val _tmpInstagramUrl: String? =
              if (_stmt.isNull(_columnIndexOfInstagramUrl)) null else _stmt.getText(_columnIndexOfInstagramUrl)
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          // isDeleted comes back as a number: 0 gives false and any other value gives true.
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          val _tmpIsDeleted: Boolean = _tmp != 0
          _item = DbAccount(_tmpId, _tmpEmail, _tmpFirstName, _tmpLastName, _tmpPhotoUrl, _tmpNickName, _tmpPhoneNumber,
              _tmpBirthdate, _tmpGender, _tmpInstagramUrl, _tmpTimestamp, _tmpIsDeleted)
          _result.add(_item)
        }
        return _result
      } finally {
        // Closed in finally, so an exception from a column lookup or a read still releases the
        // statement.
        _stmt.close()
      }
    }
  }
}
