/*
 * Saves and reads the favourites-settings row in DbFavouritesSettings: an id plus three flags for
 * clubs, trainers and classes, stored as 0/1 integers. Each DAO method takes a connection from
 * performBlocking or RxRoom and passes it to a companion function. That function prepares one
 * statement, runs it and closes it in a finally block. Only insertLambda uses the instance, for
 * its insert adapter. Both readers select with LIMIT 1, so callers always receive a list of zero
 * or one element.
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
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbFavouritesSettingsDao] for the legacy database (DB), read once by DbMigrator, in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbFavouritesSettingsDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbFavouritesSettingsDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * Binds id as a Long and each Boolean as 1 or 0, in the INSERT's column order. For example,
     * clubs on, trainers off and classes on bind id,1,0,1. OR REPLACE swaps a clashing row for the
     * new one rather than failing.
     */
    internal val __insertAdapterOfDbFavouritesSettings: EntityInsertAdapter<DbFavouritesSettings> = object : EntityInsertAdapter<DbFavouritesSettings>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouritesSettings` (`id`,`isFavouriteClubsEnabled`,`isFavouriteTrainersEnabled`,`isFavouriteClassesEnabled`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DbFavouritesSettings) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, (if (entity.isFavouriteClubsEnabled) 1 else 0).toLong())
            statement.bindLong(3, (if (entity.isFavouriteTrainersEnabled) 1 else 0).toLong())
            statement.bindLong(4, (if (entity.isFavouriteClassesEnabled) 1 else 0).toLong())
        }
    }

    /**
     * Writes in a read-write transaction, so observers of favouritesSettingsS see the new flags
     * only after the commit.
     */
    override fun insert(settings: DbFavouritesSettings): Unit {
        performBlocking(__db, false, true) { _connection ->
            insertLambda(this, settings, _connection)
        }
    }

    /**
     * Empties the table. Afterwards load and the observable give an empty list until insert runs
     * again.
     */
    override fun clear(): Unit {
        performBlocking(__db, false, true) { _connection ->
            deleteLambda(_connection)
        }
    }

    /**
     * Read-only and without a transaction. The result is a list of zero or one element, never
     * null.
     */
    override fun load(): List<DbFavouritesSettings> {
        return performBlocking(__db, true, false) { _connection ->
            queryLambda(_connection)
        }
    }

    /**
     * Re-runs observeLambda after each committed write to DbFavouritesSettings, so both insert and
     * clear lead to a new emission. The false flag keeps the read out of a transaction.
     */
    override fun favouritesSettingsS(): Observable<List<DbFavouritesSettings>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbFavouritesSettings")) { _connection ->
            observeLambda(_connection)
        }
    }

    companion object {
        /**
         * Empty because the Boolean columns are mapped to and from 0/1 inline here, with no
         * RoomConverters method involved.
         */
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun insertLambda(dao: DbFavouritesSettingsDao_DB_Impl, settings: DbFavouritesSettings, _connection: SQLiteConnection): Any {
            // The single-entity insert prepares the statement, binds this one row and steps it
            // once.
            dao.__insertAdapterOfDbFavouritesSettings.insert(_connection, settings)
            return Unit
        }

        @JvmStatic
        fun deleteLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbFavouritesSettings"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // DELETE yields no rows, so one step runs it fully. finally closes the statement
                // on success or error.
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun queryLambda(_connection: SQLiteConnection): List<DbFavouritesSettings> {
            // LIMIT 1 caps the result at one row even if several ids are stored. With no ORDER BY,
            // which row comes back is left to SQLite.
            val _sql: String = "SELECT * FROM DbFavouritesSettings LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // All four columns are resolved by name, and getColumnIndexOrThrow throws if any
                // of them is missing.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIsFavouriteClubsEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteClubsEnabled")
                val _columnIndexOfIsFavouriteTrainersEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteTrainersEnabled")
                val _columnIndexOfIsFavouriteClassesEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteClassesEnabled")
                val _result: MutableList<DbFavouritesSettings> = mutableListOf()
                // Runs at most once because of the LIMIT. An empty table skips it and returns an
                // empty list.
                while (_stmt.step()) {
                    val _item: DbFavouritesSettings
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpIsFavouriteClubsEnabled: Boolean
                    // Any non-zero stored value reads as true, so 1 and 2 both give true and only
                    // 0 gives false.
                    _tmpIsFavouriteClubsEnabled = _stmt.getLong(_columnIndexOfIsFavouriteClubsEnabled).toInt() != 0
                    val _tmpIsFavouriteTrainersEnabled: Boolean
                    _tmpIsFavouriteTrainersEnabled = _stmt.getLong(_columnIndexOfIsFavouriteTrainersEnabled).toInt() != 0
                    val _tmpIsFavouriteClassesEnabled: Boolean
                    _tmpIsFavouriteClassesEnabled = _stmt.getLong(_columnIndexOfIsFavouriteClassesEnabled).toInt() != 0
                    // Arguments follow the constructor order id, clubs, trainers, classes.
                    // Swapping two Booleans here would still compile but mix up the flags.
                    _item = DbFavouritesSettings(_tmpId,_tmpIsFavouriteClubsEnabled,_tmpIsFavouriteTrainersEnabled,_tmpIsFavouriteClassesEnabled)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Same column lookup and 0/1 mapping as queryLambda. RxRoom runs it on subscription and
         * after each invalidation of DbFavouritesSettings.
         */
        @JvmStatic
        fun observeLambda(_connection: SQLiteConnection): List<DbFavouritesSettings> {
            val _sql: String = "SELECT * FROM DbFavouritesSettings LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIsFavouriteClubsEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteClubsEnabled")
                val _columnIndexOfIsFavouriteTrainersEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteTrainersEnabled")
                val _columnIndexOfIsFavouriteClassesEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteClassesEnabled")
                val _result: MutableList<DbFavouritesSettings> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbFavouritesSettings
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpIsFavouriteClubsEnabled: Boolean
                    _tmpIsFavouriteClubsEnabled = _stmt.getLong(_columnIndexOfIsFavouriteClubsEnabled).toInt() != 0
                    val _tmpIsFavouriteTrainersEnabled: Boolean
                    _tmpIsFavouriteTrainersEnabled = _stmt.getLong(_columnIndexOfIsFavouriteTrainersEnabled).toInt() != 0
                    val _tmpIsFavouriteClassesEnabled: Boolean
                    _tmpIsFavouriteClassesEnabled = _stmt.getLong(_columnIndexOfIsFavouriteClassesEnabled).toInt() != 0
                    _item = DbFavouritesSettings(_tmpId,_tmpIsFavouriteClubsEnabled,_tmpIsFavouriteTrainersEnabled,_tmpIsFavouriteClassesEnabled)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
