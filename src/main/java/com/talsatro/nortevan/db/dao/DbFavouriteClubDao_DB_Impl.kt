/*
 * Runs each query of DbFavouriteClubDao on one SQLite connection: the overriding methods only
 * choose how a block runs, and the companion blocks prepare, step and close the statement. Writes
 * run writable inside a transaction, loadAll and count run read-only outside one, and
 * favouriteClubsS reruns its block after writes to DbFavouriteClub. The insert adapter is the one
 * piece of instance state a block needs, so insertAllLambda receives the dao. queryLambda and
 * observeLambda read the table identically; only their callers differ.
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
import com.talsatro.nortevan.data.DbFavouriteClub
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbFavouriteClubDao] for the legacy database (DB), read once by DbMigrator, in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbFavouriteClubDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbFavouriteClubDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * Created with the instance and reused by every insertAll; clubId is the single bound column,
     * and a clashing row is replaced rather than rejected.
     */
    internal val __insertAdapterOfDbFavouriteClub: EntityInsertAdapter<DbFavouriteClub> = object : EntityInsertAdapter<DbFavouriteClub>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouriteClub` (`clubId`) VALUES (?)"

        override fun bind(statement: SQLiteStatement, entity: DbFavouriteClub) {
            statement.bindLong(1, entity.clubId)
        }
    }

    override fun insertAll(items: List<DbFavouriteClub>): Unit {
        // Writable and in a transaction, so a failure midway rolls back the whole list; an empty
        // list writes nothing.
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, items, _connection)
        }
    }

    override fun clear(): Unit {
        // Empties the table in its own transaction; clear followed by insertAll is two commits, so
        // an observer may see an empty list between them.
        performBlocking(__db, false, true) { _connection ->
            deleteLambda(_connection)
        }
    }

    override fun loadAll(): List<DbFavouriteClub> {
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

    override fun favouriteClubsS(): Observable<List<DbFavouriteClub>> {
        // Emits the rows at subscription and after each write to DbFavouriteClub; the false runs
        // the read outside a transaction.
        return RxRoom.createObservable(__db, false, arrayOf("DbFavouriteClub")) { _connection ->
            observeLambda(_connection)
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun insertAllLambda(dao: DbFavouriteClubDao_DB_Impl, items: List<DbFavouriteClub>, _connection: SQLiteConnection): Any {
            dao.__insertAdapterOfDbFavouriteClub.insert(_connection, items)
            return Unit
        }

        @JvmStatic
        fun deleteLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbFavouriteClub"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A single step runs the DELETE; finally closes the statement even if it throws.
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun queryLambda(_connection: SQLiteConnection): List<DbFavouriteClub> {
            val _sql: String = "SELECT * FROM DbFavouriteClub"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Resolves the column by name and throws if it is missing; one row per step until
                // none remain, so an empty table gives an empty list.
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _result: MutableList<DbFavouriteClub> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbFavouriteClub
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    _item = DbFavouriteClub(_tmpClubId)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun countLambda(_connection: SQLiteConnection): Int {
            val _sql: String = "SELECT COUNT(*) FROM DbFavouriteClub"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _result: Int
                // COUNT(*) always yields one row, so step() is true and column 0 holds the count,
                // narrowed from Long with toInt().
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
         * Same SQL and mapping as queryLambda; favouriteClubsS runs it on each change to the
         * table.
         */
        @JvmStatic
        fun observeLambda(_connection: SQLiteConnection): List<DbFavouriteClub> {
            val _sql: String = "SELECT * FROM DbFavouriteClub"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _result: MutableList<DbFavouriteClub> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbFavouriteClub
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    _item = DbFavouriteClub(_tmpClubId)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
