/*
 * Runs each DbClubPhotoDao query against SQLite by wrapping a static companion block in a Room
 * helper. Writes go through performBlocking on a write connection inside a transaction, and
 * one-off reads go through it on a read-only connection without one. The per-club reads are
 * wrapped by RxRoom as a Maybe or, for photosS, as an Observable that reruns when DbClubPhoto
 * changes. Each SQL block prepares one statement, binds its arguments, steps it and closes it in
 * finally. Row reading maps the six columns by name into DbClubPhoto. The insert adapter is the
 * only instance state the blocks use, so insertAllLambda takes the DAO as a parameter.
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
import com.talsatro.nortevan.data.DbClubPhoto
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbClubPhotoDao] for the legacy database (DB), read once by DbMigrator, in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbClubPhotoDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbClubPhotoDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * Built once per DAO and reached by insertAllLambda through the DAO passed in, since the
     * companion blocks are static and hold no state of their own.
     */
    internal val __insertAdapterOfDbClubPhoto: EntityInsertAdapter<DbClubPhoto> = object : EntityInsertAdapter<DbClubPhoto>() {
        // OR REPLACE overwrites the stored row whose key clashes, so inserting a photo that is
        // already present updates it instead of failing the whole list.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClubPhoto` (`id`,`timestamp`,`companyId`,`clubId`,`photoUrl`,`isDeleted`) VALUES (?,?,?,?,?,?)"

        // Placeholder indexes are 1-based and must follow the column order in createQuery;
        // swapping two lines would write values into the wrong columns.
        override fun bind(statement: SQLiteStatement, entity: DbClubPhoto) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindLong(3, entity.companyId)
            statement.bindLong(4, entity.clubId)
            // photoUrl is bound as text with no null branch, matching the readers, which take it
            // back with getText as a non-null String.
            statement.bindText(5, entity.photoUrl)
            // The flag is stored as 1 or 0, and the readers treat any nonzero value as true.
            statement.bindLong(6, (if (entity.isDeleted) 1 else 0).toLong())
        }
    }

    override fun insertAll(items: List<DbClubPhoto>): Unit {
        // The arguments false, true request a write connection inside a transaction, so an
        // exception partway through the list rolls back the rows already inserted.
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, items, _connection)
        }
    }

    override fun clear(): Unit {
        // Uses the same write-in-transaction mode as insertAll and removes flagged and live rows
        // alike.
        performBlocking(__db, false, true) { _connection ->
            deleteAllLambda(_connection)
        }
    }

    override fun clearDeleted(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearDeletedLambda(_connection)
        }
    }

    override fun loadAll(): List<DbClubPhoto> {
        // The arguments true, false request a read-only connection without a transaction, and the
        // calling thread waits until the whole list is built.
        return performBlocking(__db, true, false) { _connection ->
            getAllLambda(_connection)
        }
    }

    override fun loadByClub(clubId: Long): Maybe<List<DbClubPhoto>> {
        // The block always returns a list, possibly empty, so this Maybe emits that list rather
        // than completing empty when the club has no live photos.
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadByClubBlock(clubId, _connection)
        }
    }

    override fun loadMaxTimestampByClub(clubId: Long): Maybe<Long> {
        // When the block returns a number, the Maybe emits it. When MAX finds no rows, the block
        // returns null and the Maybe completes without a value.
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadMaxTimestampByClubBlock(clubId, _connection)
        }
    }

    override fun loadById(id: Long): DbClubPhoto? {
        // Blocks like loadAll and returns null when no row has this id.
        return performBlocking(__db, true, false) { _connection ->
            getByIdLambda(id, _connection)
        }
    }

    override fun deleteById(id: Long): Unit {
        // Runs in a write transaction. An id with no row deletes nothing and raises no error.
        performBlocking(__db, false, true) { _connection ->
            deleteByIdLambda(id, _connection)
        }
    }

    override fun photosS(clubId: Long): Observable<List<DbClubPhoto>> {
        // The first argument false means no transaction. The table list ties the stream to
        // DbClubPhoto, so a write to that table for any club reruns the query and emits a fresh
        // list.
        return RxRoom.createObservable(__db, false, arrayOf("DbClubPhoto")) { _connection ->
            observeByClubLambda(clubId, _connection)
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun insertAllLambda(dao: DbClubPhotoDao_DB_Impl, items: List<DbClubPhoto>, _connection: SQLiteConnection): Any {
            dao.__insertAdapterOfDbClubPhoto.insert(_connection, items)
            return Unit
        }

        @JvmStatic
        fun deleteAllLambda(_connection: SQLiteConnection): Any {
            // Removes every row, whether it is flagged deleted or not.
            val _sql: String = "DELETE FROM DbClubPhoto"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // One step executes the DELETE; there is no row to read back.
                _stmt.step()
                return Unit
            } finally {
                // Closing in finally frees the statement even when step throws.
                _stmt.close()
            }
        }

        @JvmStatic
        fun clearDeletedLambda(_connection: SQLiteConnection): Any {
            // Purges only rows flagged deleted, which every filtered read already hides.
            val _sql: String = "DELETE FROM DbClubPhoto WHERE isDeleted = 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun getAllLambda(_connection: SQLiteConnection): List<DbClubPhoto> {
            // There is no isDeleted filter, so flagged rows come back too.
            val _sql: String = "SELECT * FROM DbClubPhoto"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Columns are resolved by name once before the loop, so the column order of SELECT
                // * does not matter. A missing column throws here, before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbClubPhoto> = mutableListOf()
                // step returns true for each row and false after the last, so an empty table gives
                // an empty list.
                while (_stmt.step()) {
                    val _item: DbClubPhoto
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpPhotoUrl: String
                    _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    val _tmpIsDeleted: Boolean
                    // Any nonzero integer reads as true: a stored 2 gives true and 0 gives false.
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    // The constructor arguments follow the column order of the insert adapter: id,
                    // timestamp, companyId, clubId, photoUrl, isDeleted.
                    _item = DbClubPhoto(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpPhotoUrl,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun loadByClubBlock(clubId: Long, _connection: SQLiteConnection): List<DbClubPhoto> {
            // Filters to one club and hides flagged rows. observeByClubLambda runs the same SQL
            // for the stream.
            val _sql: String = "SELECT * FROM DbClubPhoto WHERE clubId = ? AND isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The single placeholder is index 1 and is bound before the first step.
                _stmt.bindLong(_argIndex, clubId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbClubPhoto> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClubPhoto
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpPhotoUrl: String
                    _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbClubPhoto(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpPhotoUrl,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun loadMaxTimestampByClubBlock(clubId: Long, _connection: SQLiteConnection): Long? {
            // MAX covers flagged rows too, so a deleted photo can still hold the newest timestamp.
            val _sql: String = "SELECT MAX(timestamp) FROM DbClubPhoto WHERE clubId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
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
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun getByIdLambda(id: Long, _connection: SQLiteConnection): DbClubPhoto? {
            // Reads flagged rows as well, so the caller gets isDeleted on the result.
            val _sql: String = "SELECT * FROM DbClubPhoto WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: DbClubPhoto?
                if (_stmt.step()) {
                    val _item: DbClubPhoto
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpPhotoUrl: String
                    _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbClubPhoto(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpPhotoUrl,_tmpIsDeleted)
                    _result = _item
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun deleteByIdLambda(id: Long, _connection: SQLiteConnection): Any {
            // Removes the row outright, unlike the isDeleted flag, which only hides a row from the
            // filtered reads.
            val _sql: String = "DELETE FROM DbClubPhoto WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun observeByClubLambda(clubId: Long, _connection: SQLiteConnection): List<DbClubPhoto> {
            // The photosS Observable reruns this block each time DbClubPhoto is invalidated, and
            // it maps rows exactly as loadByClubBlock does.
            val _sql: String = "SELECT * FROM DbClubPhoto WHERE clubId = ? AND isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbClubPhoto> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClubPhoto
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpPhotoUrl: String
                    _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbClubPhoto(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpPhotoUrl,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
