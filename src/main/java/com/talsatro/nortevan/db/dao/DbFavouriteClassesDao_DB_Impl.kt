/*
 * Runs each query of DbFavouriteClassesDao on one SQLite connection: the overriding methods only
 * choose how a block runs, while the companion blocks prepare, step and close the statement.
 * Writes run writable inside a transaction, loadAll and count run read-only outside one, and
 * favouriteClassesS reruns its block after writes to DbFavouriteClassType. The insert adapter is
 * the only instance state a block needs, so insertAllLambda receives the dao to reach it.
 * queryLambda and observeLambda read the table the same way, and only their callers differ.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbFavouriteClassType
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbFavouriteClassesDao] for the legacy database (DB), read once by DbMigrator, in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbFavouriteClassesDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbFavouriteClassesDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * Created with the instance and reused by every insertAll; classTypeId is the only bound
     * column, and a clashing row is replaced rather than rejected.
     */
    internal val __insertAdapterOfDbFavouriteClassType: EntityInsertAdapter<DbFavouriteClassType> = object : EntityInsertAdapter<DbFavouriteClassType>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouriteClassType` (`classTypeId`) VALUES (?)"

        override fun bind(statement: SQLiteStatement, entity: DbFavouriteClassType) {
            statement.bindLong(1, entity.classTypeId)
        }
    }

    override fun insertAll(items: List<DbFavouriteClassType>): Unit {
        // Writable and in a transaction, so a failure midway rolls back the whole list; an empty
        // list writes nothing.
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, items, _connection)
        }
    }

    override fun clear(): Unit {
        // Empties the table in its own transaction; clear then insertAll means two commits, so an
        // observer may see an empty list in between.
        performBlocking(__db, false, true) { _connection ->
            deleteLambda(_connection)
        }
    }

    override fun loadAll(): List<DbFavouriteClassType> {
        // Read-only and outside a transaction; blocks the calling thread until the list is built.
        return performBlocking(__db, true, false) { _connection ->
            queryLambda(_connection)
        }
    }

    override fun count(): Int {
        return performBlocking(__db, true, false) { _connection ->
            countLambda(_connection)
        }
    }

    override fun favouriteClassesS(): Observable<List<DbFavouriteClassType>> {
        // Emits the rows at subscription and again after each write to DbFavouriteClassType; the
        // false runs the read outside a transaction.
        return RxRoom.createObservable(__db, false, arrayOf("DbFavouriteClassType")) { _connection ->
            observeLambda(_connection)
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun insertAllLambda(dao: DbFavouriteClassesDao_DB_Impl, items: List<DbFavouriteClassType>, _connection: SQLiteConnection): Any {
            dao.__insertAdapterOfDbFavouriteClassType.insert(_connection, items)
            return Unit
        }

        @JvmStatic
        fun deleteLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbFavouriteClassType"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The DELETE runs in one step; finally closes the statement even if it throws.
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun queryLambda(_connection: SQLiteConnection): List<DbFavouriteClassType> {
            val _sql: String = "SELECT * FROM DbFavouriteClassType"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Looks up the column by name and throws if it is missing; each step yields one
                // row until none remain, so an empty table gives an empty list.
                val _columnIndexOfClassTypeId: Int = getColumnIndexOrThrow(_stmt, "classTypeId")
                val _result: MutableList<DbFavouriteClassType> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbFavouriteClassType
                    val _tmpClassTypeId: Long
                    _tmpClassTypeId = _stmt.getLong(_columnIndexOfClassTypeId)
                    _item = DbFavouriteClassType(_tmpClassTypeId)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun countLambda(_connection: SQLiteConnection): Int {
            val _sql: String = "SELECT COUNT(*) FROM DbFavouriteClassType"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _result: Int
                // COUNT(*) always yields one row, so step() is true and column 0 holds the count,
                // which is narrowed from Long with toInt().
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Same SQL and row mapping as queryLambda; this one is run by favouriteClassesS on each
         * table change.
         */
        @JvmStatic
        fun observeLambda(_connection: SQLiteConnection): List<DbFavouriteClassType> {
            val _sql: String = "SELECT * FROM DbFavouriteClassType"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _columnIndexOfClassTypeId: Int = getColumnIndexOrThrow(_stmt, "classTypeId")
                val _result: MutableList<DbFavouriteClassType> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbFavouriteClassType
                    val _tmpClassTypeId: Long
                    _tmpClassTypeId = _stmt.getLong(_columnIndexOfClassTypeId)
                    _item = DbFavouriteClassType(_tmpClassTypeId)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
