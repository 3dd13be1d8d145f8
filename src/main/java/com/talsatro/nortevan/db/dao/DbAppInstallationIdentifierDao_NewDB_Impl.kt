/*
 * Stores and reads the installation identifier through Room on a RoomDatabase. Writes go through
 * one insert adapter that binds an entity into an INSERT OR REPLACE statement. Every read runs the
 * same LIMIT 1 query and maps the installationId column (nullable text) and the id column (long)
 * into DbAppInstallationIdentifier. The companion does the same insert, delete and query work as
 * functions that take a SQLiteConnection the caller already holds, so those functions open no
 * transaction of their own.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.RxRoom.Companion.createSingle
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import io.reactivex.Flowable
import io.reactivex.Single
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection

@Suppress("UNCHECKED_CAST")
class DbAppInstallationIdentifierDao_NewDB_Impl(
  private val __db: RoomDatabase,
) : DbAppInstallationIdentifierDao {
  /**
   * Built once per DAO and shared by insert and the companion's saveIdentifier. Each insert call
   * runs the SQL from createQuery with the values that bind puts in.
   */
  private val __insertAdapterOfDbAppInstallationIdentifier:
      EntityInsertAdapter<DbAppInstallationIdentifier> =
      object : EntityInsertAdapter<DbAppInstallationIdentifier>() {
      // OR REPLACE means that a row conflicting on a unique or primary key is replaced instead of
      // failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbAppInstallationIdentifier` (`installationId`,`id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbAppInstallationIdentifier) {
        // Placeholders are 1-based and follow the column list: 1 is installationId and 2 is id. A
        // null installationId needs its own bindNull branch because bindText takes only a non-null
        // String.
        val _tmpInstallationId: String? = entity.installationId
        if (_tmpInstallationId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpInstallationId)
        }
        statement.bindLong(2, entity.id)
      }
    }

  /**
   * Blocks the calling thread until the write ends. The false and true flags ask for a writable
   * connection inside a transaction, so the insert commits or rolls back as one unit.
   */
  public override fun insert(appInstallationIdentifier: DbAppInstallationIdentifier): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbAppInstallationIdentifier.insert(_connection,
        appInstallationIdentifier)
  }

  /**
   * Returns a list of zero or one element. An empty table gives an empty list, which a Single can
   * carry, so subscribers always see a success value.
   */
  public override fun loadAppInstallationIdentifier(): Single<List<DbAppInstallationIdentifier>> {
    val _sql: String = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
    return createSingle(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so SELECT * does not depend on the table's column order; a
        // missing column throws instead of reading the wrong field.
        val _columnIndexOfInstallationId: Int = getColumnIndexOrThrow(_stmt, "installationId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<DbAppInstallationIdentifier> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbAppInstallationIdentifier
          val _tmpInstallationId: String?
          if (_stmt.isNull(_columnIndexOfInstallationId)) {
            _tmpInstallationId = null
          } else {
            _tmpInstallationId = _stmt.getText(_columnIndexOfInstallationId)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item = DbAppInstallationIdentifier(_tmpInstallationId,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the prepared statement even when a column lookup or read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Unlike loadAppInstallationIdentifier, this returns a bare entity. When the table is empty,
   * _result is null, and because a Single cannot emit null, the subscriber gets an error instead
   * of a value.
   */
  public override fun loadAppInstallationIdentifierForMigration(): Single<DbAppInstallationIdentifier> {
    val _sql: String = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
    return createSingle(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfInstallationId: Int = getColumnIndexOrThrow(_stmt, "installationId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: DbAppInstallationIdentifier?
        if (_stmt.step()) {
          val _tmpInstallationId: String?
          if (_stmt.isNull(_columnIndexOfInstallationId)) {
            _tmpInstallationId = null
          } else {
            _tmpInstallationId = _stmt.getText(_columnIndexOfInstallationId)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result = DbAppInstallationIdentifier(_tmpInstallationId,_tmpId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The Flowable runs the query on subscribe and again each time Room reports a change to a table
   * named in _tables, emitting the fresh list each time.
   */
  public override fun appInstallationIdentifierS(): Flowable<List<DbAppInstallationIdentifier>> {
    val _sql: String = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
    val _tables: Array<String> = arrayOf("DbAppInstallationIdentifier")
    return createFlowable(__db, false, _tables) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfInstallationId: Int = getColumnIndexOrThrow(_stmt, "installationId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<DbAppInstallationIdentifier> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbAppInstallationIdentifier
          val _tmpInstallationId: String?
          if (_stmt.isNull(_columnIndexOfInstallationId)) {
            _tmpInstallationId = null
          } else {
            _tmpInstallationId = _stmt.getText(_columnIndexOfInstallationId)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item = DbAppInstallationIdentifier(_tmpInstallationId,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    @JvmStatic
    fun saveIdentifier(dao: DbAppInstallationIdentifierDao_NewDB_Impl, identifier: DbAppInstallationIdentifier, connection: androidx.sqlite.SQLiteConnection): Any = Unit.also { dao.__insertAdapterOfDbAppInstallationIdentifier.insert(connection, identifier) }
    /**
     * Empty because both columns map straight to text and integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Static entries for ActivityBannerClassDaoInvoker, run on a connection the caller holds.

    /** Deletes every row; returns Unit as an object. */
    @JvmStatic
    fun clearBlock(_connection: SQLiteConnection): Any {
      _connection.prepare("DELETE FROM DbAppInstallationIdentifier").use { it.step() }
      return Unit
    }

    /** The query of [loadAppInstallationIdentifier]: at most one row, as a list. */
    @JvmStatic
    fun loadIdentifierBlock(_connection: SQLiteConnection): List<DbAppInstallationIdentifier> =
      _connection.prepare("SELECT * FROM DbAppInstallationIdentifier LIMIT 1").use { _stmt ->
        val _cursorIndexOfInstallationId: Int =
          androidx.room.util.getColumnIndexOrThrow(_stmt, "installationId")
        val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<DbAppInstallationIdentifier> = ArrayList<DbAppInstallationIdentifier>()
        while (_stmt.step()) {
          val _tmpInstallationId: String? =
            if (_stmt.isNull(_cursorIndexOfInstallationId)) null else _stmt.getText(_cursorIndexOfInstallationId)
          // installationId is read only after the isNull check, which mirrors how bind writes
          // null; id is read as a plain long.
          _result.add(DbAppInstallationIdentifier(_tmpInstallationId, _stmt.getLong(_cursorIndexOfId)))
        }
        _result
      }

    /** The query of [loadAppInstallationIdentifierForMigration]: the row, or null when the table is empty. */
    @JvmStatic
    fun loadIdentifierSingleBlock(_connection: SQLiteConnection): DbAppInstallationIdentifier? =
      loadIdentifierBlock(_connection).firstOrNull()
  }
}
