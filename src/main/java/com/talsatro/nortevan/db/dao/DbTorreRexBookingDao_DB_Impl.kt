/*
 * Moves DbTorreRexBooking rows, and the join with type, trainer and club names, between Kotlin
 * objects and SQLite through Room's connection API. Write overrides pass inTransaction = true to
 * performBlocking. Reads run on a read-only connection without a transaction. Each block that
 * builds its own SQL prepares one statement and closes it in finally, so an exception while
 * reading still releases it. The insert adapter is the only per-instance state the blocks use,
 * which is why insertAllLambda is handed the DAO itself.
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
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.DbTorreRexBooking
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbTorreRexBookingDao] for the legacy database (DB), read once by DbMigrator, in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbTorreRexBookingDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbTorreRexBookingDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * Binds each booking to the nine placeholders of an INSERT OR REPLACE. The bind indices 1 to 9
     * follow the column list of createQuery, so reordering one without the other would write
     * values into the wrong columns.
     */
    internal val __insertAdapterOfDbTorreRexBooking: EntityInsertAdapter<DbTorreRexBooking> = object : EntityInsertAdapter<DbTorreRexBooking>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTorreRexBooking` (`id`,`timestamp`,`companyId`,`clubId`,`trainerId`,`torreRexTypeId`,`startDate`,`endDate`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DbTorreRexBooking) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindLong(3, entity.companyId)
            statement.bindLong(4, entity.clubId)
            statement.bindLong(5, entity.trainerId)
            statement.bindLong(6, entity.torreRexTypeId)
            statement.bindText(7, entity.startDate)
            statement.bindText(8, entity.endDate)
            // Stored as 1 or 0; the read side treats any non-zero integer as true.
            statement.bindLong(9, (if (entity.isDeleted) 1 else 0).toLong())
        }
    }

    /**
     * Runs in a write transaction, so if one row fails the bookings written before it are rolled
     * back with it; an empty list writes nothing.
     */
    override fun insertAll(bookings: List<DbTorreRexBooking>): Unit {
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, bookings, _connection)
        }
    }

    /**
     * Empties the table, rows flagged deleted or not, inside a write transaction.
     */
    override fun clear(): Unit {
        performBlocking(__db, false, true) { _connection ->
            deleteLambda(_connection)
        }
    }

    /**
     * Removes only rows with isDeleted = 1, which loadAll, count and the joined stream never
     * return anyway.
     */
    override fun clearDeleted(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearDeletedLambda(_connection)
        }
    }

    /**
     * Blocks the calling thread until every non-deleted row has been read into the list.
     */
    override fun loadAll(): List<DbTorreRexBooking> {
        return performBlocking(__db, true, false) { _connection ->
            queryLambda(_connection)
        }
    }

    override fun count(): Int {
        return performBlocking(__db, true, false) { _connection ->
            countLambda(_connection)
        }
    }

    /**
     * When the block returns null, RxRoom completes the Maybe empty instead of emitting a value.
     */
    override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadMaxTimestampLambda(companyId, _connection)
        }
    }

    /**
     * These four names are the tables the Observable watches. A write to any of them, such as a
     * renamed trainer or club, re-runs observeLambda and emits a new list.
     */
    override fun bookedTorreRexS(): Observable<List<BookedTorreRex>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbTorreRexBooking", "DbTorreRexType", "DbTrainer", "DbClub")) { _connection ->
            observeLambda(_connection)
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun insertAllLambda(dao: DbTorreRexBookingDao_DB_Impl, bookings: List<DbTorreRexBooking>, _connection: SQLiteConnection): Any {
            // The adapter prepares its statement once, then binds and steps it for each element of
            // the list in order.
            dao.__insertAdapterOfDbTorreRexBooking.insert(_connection, bookings)
            return Unit
        }

        @JvmStatic
        fun deleteLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbTorreRexBooking"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A DELETE yields no rows, so one step runs it and its Boolean result is not
                // needed.
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun clearDeletedLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbTorreRexBooking WHERE isDeleted = 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        /**
         * Builds a DbTorreRexBooking from every row not flagged deleted; an empty table gives an
         * empty list.
         */
        @JvmStatic
        fun queryLambda(_connection: SQLiteConnection): List<DbTorreRexBooking> {
            val _sql: String = "SELECT * FROM DbTorreRexBooking WHERE isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Column positions are resolved by name once, before the loop, so SELECT * works
                // whatever the physical column order is. A missing column throws before any row is
                // read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfTorreRexTypeId: Int = getColumnIndexOrThrow(_stmt, "torreRexTypeId")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbTorreRexBooking> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbTorreRexBooking
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpTrainerId: Long
                    _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    val _tmpTorreRexTypeId: Long
                    _tmpTorreRexTypeId = _stmt.getLong(_columnIndexOfTorreRexTypeId)
                    val _tmpStartDate: String
                    _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
                    val _tmpEndDate: String
                    _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
                    val _tmpIsDeleted: Boolean
                    // Because the WHERE clause keeps only isDeleted = 0, every row read here ends
                    // up with false.
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbTorreRexBooking(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpTrainerId,_tmpTorreRexTypeId,_tmpStartDate,_tmpEndDate,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Counts the rows not flagged deleted.
         */
        @JvmStatic
        fun countLambda(_connection: SQLiteConnection): Int {
            val _sql: String = "SELECT COUNT(*) FROM DbTorreRexBooking WHERE isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _result: Int
                // COUNT(*) returns one row even on an empty table, so the else branch is only a
                // fallback. The Long is narrowed to Int, which would wrap beyond Int range.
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
         * Newest timestamp among one company's bookings, deleted-flagged rows included.
         */
        @JvmStatic
        fun loadMaxTimestampLambda(companyId: Long, _connection: SQLiteConnection): Long? {
            val _sql: String = "SELECT MAX(timestamp) FROM DbTorreRexBooking WHERE companyId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId)
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        // MAX over no matching rows still yields one row holding NULL, which
                        // becomes null here. With stored timestamps 100 and 250 for the company,
                        // the result is 250.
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
        fun observeLambda(_connection: SQLiteConnection): List<BookedTorreRex> {
            // This literal is what runs. An edit to the query in the interface's annotation does
            // not reach it, so the two must be changed together.
            val _sql: String = """SELECT
    DbTorreRexBooking.id AS bookingId,
    DbTorreRexBooking.torreRexTypeId,
    DbTorreRexType.name,
    DbTorreRexBooking.trainerId,
    DbTrainer.displayName AS trainerName,
    DbTrainer.photoUrl AS trainerPhoto,
    DbTorreRexBooking.clubId,
    DbClub.name AS clubName,
    DbTorreRexBooking.startDate,
    DbTorreRexBooking.endDate
 FROM DbTorreRexBooking
 INNER JOIN DbTorreRexType ON DbTorreRexType.id = DbTorreRexBooking.torreRexTypeId
 INNER JOIN DbTrainer ON DbTrainer.id = DbTorreRexBooking.trainerId
 INNER JOIN DbClub ON DbClub.id = DbTorreRexBooking.clubId
 WHERE DbTorreRexBooking.isDeleted = 0
 ORDER BY DbTorreRexBooking.startDate"""
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The aliases bookingId, trainerName, trainerPhoto and clubName are the names
                // looked up here. Renaming one in the SQL makes getColumnIndexOrThrow throw.
                val _columnIndexOfBookingId: Int = getColumnIndexOrThrow(_stmt, "bookingId")
                val _columnIndexOfTorreRexTypeId: Int = getColumnIndexOrThrow(_stmt, "torreRexTypeId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfTrainerName: Int = getColumnIndexOrThrow(_stmt, "trainerName")
                val _columnIndexOfTrainerPhoto: Int = getColumnIndexOrThrow(_stmt, "trainerPhoto")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _result: MutableList<BookedTorreRex> = mutableListOf()
                while (_stmt.step()) {
                    val _item: BookedTorreRex
                    val _tmpBookingId: Long
                    _tmpBookingId = _stmt.getLong(_columnIndexOfBookingId)
                    val _tmpTorreRexTypeId: Long
                    _tmpTorreRexTypeId = _stmt.getLong(_columnIndexOfTorreRexTypeId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpTrainerId: Long
                    _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    val _tmpTrainerName: String
                    _tmpTrainerName = _stmt.getText(_columnIndexOfTrainerName)
                    val _tmpTrainerPhoto: String?
                    if (_stmt.isNull(_columnIndexOfTrainerPhoto)) {
                        // photoUrl is the one column tested for NULL, matching the String? it is
                        // stored in. The other text columns are read as non-null strings.
                        _tmpTrainerPhoto = null
                    } else {
                        _tmpTrainerPhoto = _stmt.getText(_columnIndexOfTrainerPhoto)
                    }
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpStartDate: String
                    _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
                    val _tmpEndDate: String
                    _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
                    // Arguments are positional, so their order must follow the BookedTorreRex
                    // constructor, not the SELECT list.
                    _item = BookedTorreRex(_tmpBookingId,_tmpTorreRexTypeId,_tmpName,_tmpTrainerId,_tmpTrainerName,_tmpTrainerPhoto,_tmpClubId,_tmpClubName,_tmpStartDate,_tmpEndDate)
                    _result.add(_item)
                }
                // Rows arrive ordered by startDate compared as text, and the list keeps that
                // order.
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
