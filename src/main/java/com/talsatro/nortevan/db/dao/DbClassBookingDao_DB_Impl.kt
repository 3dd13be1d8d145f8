/*
 * Reads and writes DbClassBooking rows through Room's connection-level SQLite API. The instance
 * methods only decide how a block runs: an RxJava Observable that re-queries whenever the
 * DbClassBooking table changes, a Single or Maybe for one-shot reads, or performBlocking inside a
 * write transaction. The companion functions hold the SQL and the mapping between columns and
 * DbClassBooking fields. The only instance state any block reads is the insert adapter, which is
 * why insertAllLambda and saveAll take the DAO as a parameter. Each block prepares its statement
 * and closes it in a finally, so no statement outlives the block that created it.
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
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbClassBookingDao] for the legacy database (DB), read once by DbMigrator, in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbClassBookingDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbClassBookingDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * The adapter's insert prepares createQuery and calls bind for each entity in the list. The
     * eight placeholders follow the column list in createQuery, so adding or reordering a column
     * means changing both the SQL and every bind index below.
     */
    internal val __insertAdapterOfDbClassBooking: EntityInsertAdapter<DbClassBooking> = object : EntityInsertAdapter<DbClassBooking>() {
        // OR REPLACE means a booking whose key is already stored overwrites the old row instead of
        // raising a constraint error, so re-saving the same bookings is allowed.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassBooking` (`id`,`timestamp`,`classesId`,`isCanceled`,`isEnabled`,`relationId`,`isStandby`,`standbyPosition`) VALUES (?,?,?,?,?,?,?,?)"

        // Binds by 1-based position: id, timestamp and classesId as longs, the three flags as 1 or
        // 0, and the two nullable fields as SQL NULL when they are absent.
        override fun bind(statement: SQLiteStatement, entity: DbClassBooking) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindLong(3, entity.classesId)
            // SQLite has no boolean type, so flags are stored as 1 or 0; the read side turns any
            // non-zero value back into true.
            statement.bindLong(4, (if (entity.isCanceled) 1 else 0).toLong())
            statement.bindLong(5, (if (entity.isEnabled) 1 else 0).toLong())
            // A null relationId is written as NULL rather than as a number, which keeps "no
            // relation" apart from every stored relation value.
            val _tmpRelationId: Long? = entity.relationId
            if (_tmpRelationId == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, _tmpRelationId)
            }
            statement.bindLong(7, (if (entity.isStandby) 1 else 0).toLong())
            // Widened from Int to Long because SQLite integers are bound through bindLong; the
            // read side narrows the value back with toInt.
            val _tmpStandbyPosition: Int? = entity.standbyPosition
            if (_tmpStandbyPosition == null) {
                statement.bindNull(8)
            } else {
                statement.bindLong(8, _tmpStandbyPosition.toLong())
            }
        }
    }

    /**
     * Emits the whole table on subscription and again each time Room marks DbClassBooking as
     * changed, for example after insertAll or clear commits. The false argument runs the query
     * outside a transaction.
     */
    override fun classBookingsS(): Observable<List<DbClassBooking>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClassBooking")) { _connection ->
            loadBookingsBlock(_connection)
        }
    }

    /**
     * Runs the whole batch in one write transaction (read-only false, transaction true), so if any
     * row fails, none of the list is kept. An empty list commits a transaction that writes
     * nothing.
     */
    override fun insertAll(bookings: List<DbClassBooking>): Unit {
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, bookings, _connection)
        }
    }

    /**
     * Blocks the calling thread until the delete has committed. The rows removed are chosen by
     * isEnabled alone, whatever their isCanceled value.
     */
    override fun clearDeleted(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearDeletedBlock(_connection)
        }
    }

    /**
     * Empties the table in a write transaction; subscribers of classBookingsS then receive an
     * empty list.
     */
    override fun clear(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearBlock(_connection)
        }
    }

    /**
     * A read-only one-shot query: the Single emits true or false once and does not follow later
     * changes to the table.
     */
    override fun bookingExists(bookingId: Long): Single<Boolean> {
        return RxRoom.createSingle(__db, true, false) { _connection ->
            bookingExistsBlock(bookingId, _connection)
        }
    }

    /**
     * The block returns null when the table has no rows, and the Maybe then completes without a
     * value instead of emitting one.
     */
    override fun loadMaxTimestamp(): Maybe<Long> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadMaxTimestampBlock(_connection)
        }
    }

    companion object {
        /**
         * Returns an empty list because every DbClassBooking column maps directly to a Long, Int
         * or Boolean.
         */
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Looks up each column's index by name once, before stepping, so the mapping does not
         * depend on the order in which SELECT * returns columns; getColumnIndexOrThrow fails at
         * once if a column is missing. Rows come back in whatever order SQLite scans them, since
         * there is no ORDER BY.
         */
        @JvmStatic
        fun loadBookingsBlock(_connection: SQLiteConnection): List<DbClassBooking> {
            val _sql: String = "SELECT * FROM DbClassBooking"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfClassesId: Int = getColumnIndexOrThrow(_stmt, "classesId")
                val _columnIndexOfIsCanceled: Int = getColumnIndexOrThrow(_stmt, "isCanceled")
                val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
                val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relationId")
                val _columnIndexOfIsStandby: Int = getColumnIndexOrThrow(_stmt, "isStandby")
                val _columnIndexOfStandbyPosition: Int = getColumnIndexOrThrow(_stmt, "standbyPosition")
                val _result: MutableList<DbClassBooking> = mutableListOf()
                // Each step moves to the next row and returns false after the last one, so an
                // empty table yields an empty list, never null.
                while (_stmt.step()) {
                    val _item: DbClassBooking
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpClassesId: Long
                    _tmpClassesId = _stmt.getLong(_columnIndexOfClassesId)
                    val _tmpIsCanceled: Boolean
                    // Any non-zero stored value reads as true: 1 and 2 both give true, and only 0
                    // gives false.
                    _tmpIsCanceled = _stmt.getLong(_columnIndexOfIsCanceled).toInt() != 0
                    val _tmpIsEnabled: Boolean
                    _tmpIsEnabled = _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0
                    // isNull is checked before getLong because SQLite's integer read of a NULL
                    // gives 0, which would turn "no relation" into relation 0.
                    val _tmpRelationId: Long?
                    if (_stmt.isNull(_columnIndexOfRelationId)) {
                        _tmpRelationId = null
                    } else {
                        _tmpRelationId = _stmt.getLong(_columnIndexOfRelationId)
                    }
                    val _tmpIsStandby: Boolean
                    _tmpIsStandby = _stmt.getLong(_columnIndexOfIsStandby).toInt() != 0
                    val _tmpStandbyPosition: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyPosition)) {
                        _tmpStandbyPosition = null
                    } else {
                        // toInt keeps only the low 32 bits, but values written by the adapter
                        // started as Int, so the round trip is exact: a stored 3 reads back as 3.
                        _tmpStandbyPosition = _stmt.getLong(_columnIndexOfStandbyPosition).toInt()
                    }
                    _item = DbClassBooking(_tmpId,_tmpTimestamp,_tmpClassesId,_tmpIsCanceled,_tmpIsEnabled,_tmpRelationId,_tmpIsStandby,_tmpStandbyPosition)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /** What DaoDispatcher calls: stores [bookings] on the connection, as insertAllLambda. */
        @JvmStatic
        fun saveAll(dao: DbClassBookingDao_DB_Impl, bookings: List<DbClassBooking>, _connection: SQLiteConnection): Any = insertAllLambda(dao, bookings, _connection)

        /**
         * Opens no transaction of its own. insertAll provides one through performBlocking, and
         * saveAll passes the caller's connection through unchanged, so whether that batch is
         * all-or-nothing depends on that caller.
         */
        @JvmStatic
        fun insertAllLambda(dao: DbClassBookingDao_DB_Impl, bookings: List<DbClassBooking>, _connection: SQLiteConnection): Any {
            // Returns Unit typed as Any, so this block has the same shape as the other write
            // blocks.
            dao.__insertAdapterOfDbClassBooking.insert(_connection, bookings)
            return Unit
        }

        @JvmStatic
        fun clearDeletedBlock(_connection: SQLiteConnection): Any {
            // Filters on isEnabled = 0, not on isCanceled: a canceled booking that is still
            // enabled stays in the table.
            val _sql: String = "DELETE FROM DbClassBooking WHERE isEnabled = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A DELETE produces no result rows, so a single step runs it to completion and its
                // return value is not needed.
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun clearBlock(_connection: SQLiteConnection): Any {
            // No WHERE clause, so every booking is removed, enabled or not.
            val _sql: String = "DELETE FROM DbClassBooking"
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
        fun bookingExistsBlock(bookingId: Long, _connection: SQLiteConnection): Boolean {
            // EXISTS yields exactly one row holding 1 or 0 and stops at the first match: with
            // booking 42 stored and 42 bound, the result is 1, and for any other id it is 0.
            val _sql: String = "SELECT EXISTS(SELECT DbClassBooking.id from DbClassBooking WHERE id == ?)"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, bookingId)
                val _result: Boolean
                // EXISTS always returns a row, so the else branch is only a fallback that answers
                // false.
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt() != 0
                } else {
                    _result = false
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun loadMaxTimestampBlock(_connection: SQLiteConnection): Long? {
            // MAX over an empty table still returns one row, holding NULL. With timestamps 100 and
            // 250 stored the result is 250; with none stored it is NULL.
            val _sql: String = "SELECT MAX(DbClassBooking.timestamp) from DbClassBooking"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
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
                    // The step-without-row case and the NULL case both return null, which
                    // createMaybe turns into an empty completion.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /** Every stored booking of the class [classesId], canceled and disabled ones too. */
        @JvmStatic
        fun loadByClassIdBlock(classesId: Long, _connection: SQLiteConnection): List<DbClassBooking> {
            // Binds classesId to the single placeholder before resolving columns. The row mapping
            // below repeats loadBookingsBlock exactly, so a change to the entity has to be made in
            // both places.
            val _sql: String = "SELECT * FROM DbClassBooking WHERE classesId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, classesId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfClassesId: Int = getColumnIndexOrThrow(_stmt, "classesId")
                val _columnIndexOfIsCanceled: Int = getColumnIndexOrThrow(_stmt, "isCanceled")
                val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
                val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relationId")
                val _columnIndexOfIsStandby: Int = getColumnIndexOrThrow(_stmt, "isStandby")
                val _columnIndexOfStandbyPosition: Int = getColumnIndexOrThrow(_stmt, "standbyPosition")
                val _result: MutableList<DbClassBooking> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClassBooking
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpClassesId: Long
                    _tmpClassesId = _stmt.getLong(_columnIndexOfClassesId)
                    val _tmpIsCanceled: Boolean
                    _tmpIsCanceled = _stmt.getLong(_columnIndexOfIsCanceled).toInt() != 0
                    val _tmpIsEnabled: Boolean
                    _tmpIsEnabled = _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0
                    val _tmpRelationId: Long?
                    if (_stmt.isNull(_columnIndexOfRelationId)) {
                        _tmpRelationId = null
                    } else {
                        _tmpRelationId = _stmt.getLong(_columnIndexOfRelationId)
                    }
                    val _tmpIsStandby: Boolean
                    _tmpIsStandby = _stmt.getLong(_columnIndexOfIsStandby).toInt() != 0
                    val _tmpStandbyPosition: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyPosition)) {
                        _tmpStandbyPosition = null
                    } else {
                        _tmpStandbyPosition = _stmt.getLong(_columnIndexOfStandbyPosition).toInt()
                    }
                    // The arguments are passed by position, so their order has to match
                    // DbClassBooking's constructor; id, timestamp and classesId are all Long, so a
                    // mix-up would still compile.
                    _item = DbClassBooking(_tmpId,_tmpTimestamp,_tmpClassesId,_tmpIsCanceled,_tmpIsEnabled,_tmpRelationId,_tmpIsStandby,_tmpStandbyPosition)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
