/*
 * Implements DbAppInstallationIdentifierDao over Room. One INSERT OR REPLACE adapter, built in
 * init, writes rows. Three reads run the same LIMIT 1 query but wrap it differently: as a watched
 * Flowable of a list, a Single of the entity, and a Single of a list. Because the query is SELECT
 * *, each read finds its columns by name with getColumnIndexOrThrow instead of by fixed position.
 * The companion functions run the same SQL on a connection the caller holds, and
 * loadIdentifierSingleBlock reuses loadIdentifierBlock's mapping.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import io.reactivex.Flowable
import io.reactivex.Single
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection

@Suppress("ClassName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName")
public class DbAppInstallationIdentifierDao_DB_Impl(__db: RoomDatabase) :
    DbAppInstallationIdentifierDao {
    private val __db: RoomDatabase

    /**
     * Created once in init and shared by insert and the companion saveIdentifier.
     */
    private val __insertAdapterOfDbAppInstallationIdentifier: EntityInsertAdapter<DbAppInstallationIdentifier>

    init {
        this.__db = __db
        this.__insertAdapterOfDbAppInstallationIdentifier =
            object : EntityInsertAdapter<DbAppInstallationIdentifier>() {
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `DbAppInstallationIdentifier` (`installationId`,`id`) VALUES (?,?)"

                // installationId is nullable, so a null value is bound as SQL NULL and read back
                // as null; id goes in as placeholder 2, matching the column list.
                override fun bind(statement: SQLiteStatement, entity: DbAppInstallationIdentifier) {
                    val _tmpInstallationId: String? = entity.installationId
                    if (_tmpInstallationId == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, _tmpInstallationId)
                    }
                    statement.bindLong(2, entity.id)
                }
            }
    }

    /**
     * Runs the query again and emits a fresh list whenever DbAppInstallationIdentifier changes;
     * with LIMIT 1 the list holds zero or one item.
     */
    override fun appInstallationIdentifierS(): Flowable<List<DbAppInstallationIdentifier>> {
        val _sql: String = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
        return RxRoom.createFlowable(
            __db,
            false,
            arrayOf("DbAppInstallationIdentifier"),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Lookup by name throws if the column is absent, so a renamed column fails here
                // before any row is read.
                val _cursorIndexOfInstallationId: Int =
                    getColumnIndexOrThrow(_stmt, "installationId")
                val _cursorIndexOfId: Int =
                    getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<DbAppInstallationIdentifier> =
                    ArrayList<DbAppInstallationIdentifier>()
                while (_stmt.step()) {
                    val _item: DbAppInstallationIdentifier
                    val _tmpInstallationId: String?
                    if (_stmt.isNull(_cursorIndexOfInstallationId)) {
                        _tmpInstallationId = null
                    } else {
                        _tmpInstallationId =
                            _stmt.getText(_cursorIndexOfInstallationId)
                    }
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    _item = DbAppInstallationIdentifier(_tmpInstallationId, _tmpId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Read-only, no transaction; if the table is empty the block returns null, which RxRoom
     * reports as an error on the Single rather than as a value.
     */
    override fun loadAppInstallationIdentifierForMigration(): Single<DbAppInstallationIdentifier> {
        val _sql: String = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _cursorIndexOfInstallationId: Int =
                    getColumnIndexOrThrow(_stmt, "installationId")
                val _cursorIndexOfId: Int =
                    getColumnIndexOrThrow(_stmt, "id")
                val _result: DbAppInstallationIdentifier?
                if (_stmt.step()) {
                    val _tmpInstallationId: String?
                    if (_stmt.isNull(_cursorIndexOfInstallationId)) {
                        _tmpInstallationId = null
                    } else {
                        _tmpInstallationId =
                            _stmt.getText(_cursorIndexOfInstallationId)
                    }
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    _result = DbAppInstallationIdentifier(_tmpInstallationId, _tmpId)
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
     * Same query as the migration read, but an empty table gives an empty list, so callers get
     * success in both cases.
     */
    override fun loadAppInstallationIdentifier(): Single<List<DbAppInstallationIdentifier>> {
        val _sql: String = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _cursorIndexOfInstallationId: Int =
                    getColumnIndexOrThrow(_stmt, "installationId")
                val _cursorIndexOfId: Int =
                    getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<DbAppInstallationIdentifier> =
                    ArrayList<DbAppInstallationIdentifier>()
                while (_stmt.step()) {
                    val _item: DbAppInstallationIdentifier
                    val _tmpInstallationId: String?
                    if (_stmt.isNull(_cursorIndexOfInstallationId)) {
                        _tmpInstallationId = null
                    } else {
                        _tmpInstallationId =
                            _stmt.getText(_cursorIndexOfInstallationId)
                    }
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    _item = DbAppInstallationIdentifier(_tmpInstallationId, _tmpId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the upsert in a write transaction and holds the caller until it commits.
     */
    override fun insert(appInstallationIdentifier: DbAppInstallationIdentifier) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDbAppInstallationIdentifier.insert(_connection, appInstallationIdentifier)
        }
    }

    companion object {
        @JvmStatic
        fun saveIdentifier(dao: DbAppInstallationIdentifierDao_DB_Impl, identifier: DbAppInstallationIdentifier, connection: androidx.sqlite.SQLiteConnection): Any = Unit.also { dao.__insertAdapterOfDbAppInstallationIdentifier.insert(connection, identifier) }
        /**
         * Empty because the entity's columns need no type converters.
         */
        val requiredConverters: List<KClass<*>>
            get() = emptyList()

        // Static entries for ActivityBannerClassDaoInvoker, run on a connection the caller holds.

        /** Deletes every row; returns Unit as an object. */
        @JvmStatic
        fun clearBlock(_connection: SQLiteConnection): Any {
            // Wipes the table; use closes the statement even if step throws.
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
                // Same name-based mapping as the instance reads, built as one expression per row.
                while (_stmt.step()) {
                    val _tmpInstallationId: String? =
                        if (_stmt.isNull(_cursorIndexOfInstallationId)) null else _stmt.getText(_cursorIndexOfInstallationId)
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
