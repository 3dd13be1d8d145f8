/*
 * Maps the DbClub table to DbClub objects and back using raw SQLite statements. Writes go through
 * one shared insert adapter or fixed DELETE statements, and each runs in a write transaction.
 * Reads prepare a SELECT, look up column indices by name, step through the rows and build one
 * DbClub per row. Each public method only picks how a companion block runs: blocking on the
 * caller's thread via performBlocking, or deferred inside an RxJava Maybe, Single or Observable.
 * The companion blocks hold the SQL and row mapping and receive the connection as an argument.
 * Observables register the DbClub table, so any committed write re-runs them, and most reads skip
 * rows flagged isDeleted until clear or clearDeleted removes those rows.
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
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbClubDao] for the encrypted database (NewDB), in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbClubDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbClubDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * Every insertAll call uses this one adapter, which holds both the INSERT text and the binding
     * of a single DbClub. Adding a column to the entity therefore means changing the column list,
     * the placeholder count and the bind indices below together.
     */
    internal val __insertAdapterOfDbClub: EntityInsertAdapter<DbClub> = object : EntityInsertAdapter<DbClub>() {
        // When a new row breaks a primary-key or unique constraint, OR REPLACE makes SQLite delete
        // the conflicting row and insert this one, so writing an existing club overwrites it
        // instead of failing.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClub` (`id`,`companyId`,`name`,`latitude`,`longitude`,`isHidden`,`isDeleted`,`description`,`address`) VALUES (?,?,?,?,?,?,?,?,?)"

        // Values are bound by 1-based position in the column order of createQuery: id 1, companyId
        // 2, name 3, latitude 4, longitude 5, isHidden 6, isDeleted 7, description 8, address 9.
        // Shifting either list would store values in the wrong columns.
        override fun bind(statement: SQLiteStatement, entity: DbClub) {
            statement.bindLong(1, entity.id)
            val _tmpCompanyId: Long? = entity.companyId
            // companyId, description and address are the nullable fields, so each one gets an
            // explicit SQL NULL when absent instead of a bound value.
            if (_tmpCompanyId == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpCompanyId)
            }
            statement.bindText(3, entity.name)
            // Coordinates are bound as REAL doubles and read back with getDouble, so they
            // round-trip without any text formatting.
            statement.bindDouble(4, entity.latitude)
            statement.bindDouble(5, entity.longitude)
            // SQLite has no Boolean type, so true is stored as 1 and false as 0; the isHidden = 0
            // and isDeleted = 0 filters in the queries compare against these integers.
            statement.bindLong(6, (if (entity.isHidden) 1 else 0).toLong())
            statement.bindLong(7, (if (entity.isDeleted) 1 else 0).toLong())
            val _tmpDescription: String? = entity.description
            if (_tmpDescription == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpDescription)
            }
            val _tmpAddress: String? = entity.address
            if (_tmpAddress == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpAddress)
            }
        }
    }

    /**
     * Writes run with isReadOnly false and inside a transaction. If binding or stepping fails for
     * one club, the exception leaves this method and the whole batch is rolled back. An empty list
     * commits without writing anything.
     */
    override fun insertAll(clubs: List<DbClub>): Unit {
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, clubs, _connection)
        }
    }

    /**
     * Removes every row, flagged or not; once this commits, subscribers of the DbClub observables
     * re-run their queries and receive empty lists.
     */
    override fun clear(): Unit {
        performBlocking(__db, false, true) { _connection ->
            deleteAllLambda(_connection)
        }
    }

    /**
     * Hard-deletes only the rows whose isDeleted flag is already set, leaving hidden and ordinary
     * clubs in place.
     */
    override fun clearDeleted(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearDeletedLambda(_connection)
        }
    }

    /**
     * Runs on the calling thread as a read-only access outside a transaction. The query has no
     * ORDER BY, so the non-deleted clubs come back in whatever order SQLite yields them.
     */
    override fun loadAll(): List<DbClub> {
        return performBlocking(__db, true, false) { _connection ->
            getAllLambda(_connection)
        }
    }

    /**
     * The block runs once on subscription and again after every committed write to DbClub,
     * emitting a complete new list each time; the false argument means the query is not wrapped in
     * a transaction.
     */
    override fun clubsS(): Observable<List<DbClub>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClub")) { _connection ->
            observeAllLambda(_connection)
        }
    }

    /**
     * Yields the non-deleted club with the smallest id, or null when none exists; for example,
     * with ids 7 (deleted), 9 and 12 it returns club 9.
     */
    override fun loadFirst(): DbClub? {
        return performBlocking(__db, true, false) { _connection ->
            getFirstLambda(_connection)
        }
    }

    /**
     * Returns the same row as loadFirst, but as a list of zero or one element, because an RxJava 2
     * Observable cannot emit null. Subscribers detect that no club remains by receiving an empty
     * list.
     */
    override fun firstClubS(): Observable<List<DbClub>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClub")) { _connection ->
            observeFirstLambda(_connection)
        }
    }

    /**
     * Counts only rows not flagged deleted, so hidden clubs are included; for example, three rows
     * with one flagged isDeleted give 2.
     */
    override fun count(): Int {
        return performBlocking(__db, true, false) { _connection ->
            countLambda(_connection)
        }
    }

    /**
     * Looks the club up by id without the isDeleted filter, so a soft-deleted club is still
     * returned. The Maybe completes without a value when the block gives null because no row
     * matched.
     */
    override fun loadClub(clubId: Long): Maybe<DbClub> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadClubBlock(clubId, _connection)
        }
    }

    /**
     * Unlike loadClub, an unknown id still succeeds here with an empty list, so this Single does
     * not fail for lack of a row; soft-deleted rows are included as well.
     */
    override fun loadClubSingle(clubId: Long): Single<List<DbClub>> {
        return RxRoom.createSingle(__db, true, false) { _connection ->
            loadClubSingleBlock(clubId, _connection)
        }
    }

    /**
     * Filters on isDeleted as well as on id. When the club is flagged deleted or removed, the next
     * emission after that write is an empty list, and the stream does not end.
     */
    override fun clubS(clubId: Long): Observable<List<DbClub>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClub")) { _connection ->
            observeClubLambda(clubId, _connection)
        }
    }

    /**
     * Emits only clubs with both isDeleted and isHidden at 0, which is the list from clubsS minus
     * hidden clubs. It is re-queried after every committed change to DbClub.
     */
    override fun visibleClubsS(): Observable<List<DbClub>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClub")) { _connection ->
            observeVisibleLambda(_connection)
        }
    }

    companion object {
        /**
         * Reports no type converters for this DAO, which matches its columns: every field binds
         * directly as an integer, real or text value.
         */
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Needs the DAO instance only to reach its insert adapter; the connection comes from the
         * caller, so the block runs inside whatever transaction performBlocking opened.
         */
        @JvmStatic
        fun insertAllLambda(dao: DbClubDao_NewDB_Impl, clubs: List<DbClub>, _connection: SQLiteConnection): Any {
            // The adapter binds and steps its statement for each club in list order, so with OR
            // REPLACE a later club in the same list that conflicts with an earlier one overwrites
            // it.
            dao.__insertAdapterOfDbClub.insert(_connection, clubs)
            return Unit
        }

        /**
         * The statement takes no parameters and returns no rows, so one step executes the whole
         * DELETE.
         */
        @JvmStatic
        fun deleteAllLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbClub"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.step()
                return Unit
            } finally {
                // Closing in finally releases the prepared statement even when step throws, for
                // example on a locked database.
                _stmt.close()
            }
        }

        @JvmStatic
        fun clearDeletedLambda(_connection: SQLiteConnection): Any {
            // Matches the rows the insert adapter stored with isDeleted bound as 1; rows bound
            // with 0 are kept.
            val _sql: String = "DELETE FROM DbClub WHERE isDeleted = 1"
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
         * Produces the result of loadAll. observeAllLambda repeats the same query and mapping for
         * clubsS, so the two must stay identical for loadAll and the stream to return the same
         * rows.
         */
        @JvmStatic
        fun getAllLambda(_connection: SQLiteConnection): List<DbClub> {
            val _sql: String = "SELECT * FROM DbClub WHERE isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Each column index is looked up by name once, before the loop, so the mapping
                // does not depend on the column order that SELECT * returns. getColumnIndexOrThrow
                // throws as soon as a column is missing from the result.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _result: MutableList<DbClub> = mutableListOf()
                // step moves to the next row and returns false after the last one, so an empty
                // table gives an empty list, never null.
                while (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCompanyId: Long?
                    if (_stmt.isNull(_columnIndexOfCompanyId)) {
                        _tmpCompanyId = null
                    } else {
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    // A stored 1 reads back as true and 0 as false; a value such as 2 would also
                    // read as true, because only zero maps to false.
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt() != 0
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    _item = DbClub(_tmpId,_tmpCompanyId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpIsHidden,_tmpIsDeleted,_tmpDescription,_tmpAddress)
                    _result.add(_item)
                }
                // A new DbClub is built for each row, so the list holds its own objects and does
                // not depend on the statement closed below.
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * RxRoom calls this block on every re-query, so it prepares and closes a fresh statement
         * each time instead of keeping one open between emissions.
         */
        @JvmStatic
        fun observeAllLambda(_connection: SQLiteConnection): List<DbClub> {
            val _sql: String = "SELECT * FROM DbClub WHERE isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _result: MutableList<DbClub> = mutableListOf()
                // The whole result is collected before returning, so each emission is a complete
                // snapshot rather than a live cursor.
                while (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCompanyId: Long?
                    if (_stmt.isNull(_columnIndexOfCompanyId)) {
                        _tmpCompanyId = null
                    } else {
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt() != 0
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    _item = DbClub(_tmpId,_tmpCompanyId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpIsHidden,_tmpIsDeleted,_tmpDescription,_tmpAddress)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun getFirstLambda(_connection: SQLiteConnection): DbClub? {
            // ORDER BY id makes the chosen row deterministic; without it, LIMIT 1 would return
            // whichever row SQLite reached first.
            val _sql: String = "SELECT * FROM DbClub WHERE isDeleted = 0 ORDER BY id LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _result: DbClub?
                if (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCompanyId: Long?
                    if (_stmt.isNull(_columnIndexOfCompanyId)) {
                        _tmpCompanyId = null
                    } else {
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt() != 0
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    _item = DbClub(_tmpId,_tmpCompanyId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpIsHidden,_tmpIsDeleted,_tmpDescription,_tmpAddress)
                    _result = _item
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Runs the same query as getFirstLambda but collects the result into a list, which is how
         * firstClubS can report an empty table without emitting null.
         */
        @JvmStatic
        fun observeFirstLambda(_connection: SQLiteConnection): List<DbClub> {
            val _sql: String = "SELECT * FROM DbClub WHERE isDeleted = 0 ORDER BY id LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _result: MutableList<DbClub> = mutableListOf()
                // Because of LIMIT 1, this loop runs at most once, so the list never holds more
                // than one club.
                while (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCompanyId: Long?
                    if (_stmt.isNull(_columnIndexOfCompanyId)) {
                        _tmpCompanyId = null
                    } else {
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt() != 0
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    _item = DbClub(_tmpId,_tmpCompanyId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpIsHidden,_tmpIsDeleted,_tmpDescription,_tmpAddress)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun countLambda(_connection: SQLiteConnection): Int {
            // COUNT(*) returns exactly one row even on an empty table, with the value 0 in column
            // 0.
            val _sql: String = "SELECT COUNT(*) FROM DbClub WHERE isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _result: Int
                // The count is read from column 0 as a Long and narrowed to Int, so three matching
                // rows give 3.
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
         * Has no isDeleted condition, unlike observeClubLambda, so a flagged club comes back with
         * isDeleted set to true.
         */
        @JvmStatic
        fun loadClubBlock(clubId: Long, _connection: SQLiteConnection): DbClub? {
            val _sql: String = "SELECT * FROM DbClub WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The only placeholder takes the 1-based index 1. The argument is bound before the
                // first step, which is when SQLite evaluates the query.
                _stmt.bindLong(_argIndex, clubId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _result: DbClub?
                if (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCompanyId: Long?
                    if (_stmt.isNull(_columnIndexOfCompanyId)) {
                        _tmpCompanyId = null
                    } else {
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt() != 0
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    _item = DbClub(_tmpId,_tmpCompanyId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpIsHidden,_tmpIsDeleted,_tmpDescription,_tmpAddress)
                    _result = _item
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Runs the same query as loadClubBlock but collects every matching row, so the Single's
         * value is an empty list when the id is unknown.
         */
        @JvmStatic
        fun loadClubSingleBlock(clubId: Long, _connection: SQLiteConnection): List<DbClub> {
            val _sql: String = "SELECT * FROM DbClub WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _result: MutableList<DbClub> = mutableListOf()
                // One element is added per row matching the id, in the order SQLite returns them.
                while (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCompanyId: Long?
                    if (_stmt.isNull(_columnIndexOfCompanyId)) {
                        _tmpCompanyId = null
                    } else {
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt() != 0
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    _item = DbClub(_tmpId,_tmpCompanyId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpIsHidden,_tmpIsDeleted,_tmpDescription,_tmpAddress)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun observeClubLambda(clubId: Long, _connection: SQLiteConnection): List<DbClub> {
            // Both conditions must hold; for example, a club with this id and isDeleted 1 gives an
            // empty list, the same as an id that does not exist.
            val _sql: String = "SELECT * FROM DbClub WHERE id = ? AND isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _result: MutableList<DbClub> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCompanyId: Long?
                    if (_stmt.isNull(_columnIndexOfCompanyId)) {
                        _tmpCompanyId = null
                    } else {
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt() != 0
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    _item = DbClub(_tmpId,_tmpCompanyId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpIsHidden,_tmpIsDeleted,_tmpDescription,_tmpAddress)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun observeVisibleLambda(_connection: SQLiteConnection): List<DbClub> {
            // Hidden and deleted are separate flags; a club with isHidden 0 but isDeleted 1 is
            // still excluded, and so is one with isDeleted 0 but isHidden 1.
            val _sql: String = "SELECT * FROM DbClub WHERE isDeleted = 0 AND isHidden = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _result: MutableList<DbClub> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCompanyId: Long?
                    if (_stmt.isNull(_columnIndexOfCompanyId)) {
                        _tmpCompanyId = null
                    } else {
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt() != 0
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    _item = DbClub(_tmpId,_tmpCompanyId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpIsHidden,_tmpIsDeleted,_tmpDescription,_tmpAddress)
                    _result.add(_item)
                }
                return _result
            } finally {
                // Closing after the loop does not affect the returned list, because every value
                // was read into the DbClub objects before close.
                _stmt.close()
            }
        }
    }
}
