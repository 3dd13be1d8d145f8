/*
 * Runs each DbTorreRexTypeDao call by handing a static companion block a connection that Room
 * opens. Writes go through performBlocking on a writable connection inside a transaction. The
 * per-company list goes through an RxRoom Observable that reruns whenever DbTorreRexType changes.
 * The timestamp goes through a read-only Maybe. Every reading block shares the same row mapping:
 * it looks up all seven columns by name and builds DbTorreRexType positionally, and the insert
 * adapter binds the same seven columns in the same order. The companion blocks that match no
 * interface method take a connection the caller already holds.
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
import com.talsatro.nortevan.data.DbTorreRexType
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbTorreRexTypeDao] for the legacy database (DB), read once by DbMigrator, in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbTorreRexTypeDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbTorreRexTypeDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * Writes with INSERT OR REPLACE, so a row that conflicts with a stored one on a unique key
     * replaces it instead of aborting the whole batch.
     */
    internal val __insertAdapterOfDbTorreRexType: EntityInsertAdapter<DbTorreRexType> = object : EntityInsertAdapter<DbTorreRexType>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTorreRexType` (`id`,`productId`,`companyId`,`duration`,`name`,`isDeleted`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

        // Binds by 1-based position in the column list of createQuery, so adding or reordering a
        // column means changing both places. isDeleted is written only as 1 or 0, which is what
        // the isDeleted = 1 and isDeleted = 0 filters rely on.
        override fun bind(statement: SQLiteStatement, entity: DbTorreRexType) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.productId)
            statement.bindLong(3, entity.companyId)
            statement.bindLong(4, entity.duration.toLong())
            statement.bindText(5, entity.name)
            statement.bindLong(6, (if (entity.isDeleted) 1 else 0).toLong())
            statement.bindLong(7, entity.timestamp)
        }
    }

    /**
     * Runs on a writable connection inside a transaction, so either the whole list is stored or,
     * if any insert throws, none of it is. It blocks the calling thread until done.
     */
    override fun insertAll(types: List<DbTorreRexType>): Unit {
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, types, _connection)
        }
    }

    /**
     * Emits the current list on subscription and again after each committed change to
     * DbTorreRexType. Any change triggers a rerun, even one that touches only another company's
     * rows, and each rerun executes the full query.
     */
    override fun torreRexTypeS(companyId: Long): Observable<List<DbTorreRexType>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbTorreRexType")) { _connection ->
            observeByCompanyLambda(companyId, _connection)
        }
    }

    /**
     * Deletes every row, live or soft-deleted, of all companies.
     */
    override fun clear(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearBlock(_connection)
        }
    }

    /**
     * Removes only rows stored with isDeleted = 1; live rows stay untouched.
     */
    override fun clearDeleted(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearDeletedBlock(_connection)
        }
    }

    /**
     * Uses a read-only connection outside a transaction; the Maybe emits the maximum, or completes
     * without a value when the block returns null.
     */
    override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadMaxTimestampLambda(companyId, _connection)
        }
    }

    companion object {
        /**
         * Empty because every column maps directly to a Long, Int, Boolean or String.
         */
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Takes the DAO because the insert adapter is an instance field the companion cannot
         * reach. It returns Unit typed as Any for callers that expect an object result.
         */
        @JvmStatic
        fun insertAllLambda(dao: DbTorreRexTypeDao_DB_Impl, types: List<DbTorreRexType>, _connection: SQLiteConnection): Any {
            dao.__insertAdapterOfDbTorreRexType.insert(_connection, types)
            return Unit
        }

        /**
         * Backs torreRexTypeS and builds a fresh list on every run; the list is empty when the
         * company has no live rows.
         */
        @JvmStatic
        fun observeByCompanyLambda(companyId: Long, _connection: SQLiteConnection): List<DbTorreRexType> {
            val _sql: String = "SELECT * FROM DbTorreRexType WHERE isDeleted = 0 AND companyId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId)
                // Positions are resolved by name once, before the loop, because SELECT * leaves
                // the column order to the table definition; a missing column throws here instead
                // of being misread later.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DbTorreRexType> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbTorreRexType
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpProductId: Long
                    _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpDuration: Int
                    // toInt() keeps only the low 32 bits, so a stored duration of 4294967306 would
                    // come back as 10.
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpIsDeleted: Boolean
                    // Any nonzero value reads as true, so a stored 2 also means deleted; only 0 is
                    // false.
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    // Arguments are positional in the order id, productId, companyId, duration,
                    // name, isDeleted, timestamp, and must match the constructor of
                    // DbTorreRexType.
                    _item = DbTorreRexType(_tmpId,_tmpProductId,_tmpCompanyId,_tmpDuration,_tmpName,_tmpIsDeleted,_tmpTimestamp)
                    _result.add(_item)
                }
                return _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or step
                // throws.
                _stmt.close()
            }
        }

        /**
         * Backs clear; one step runs the whole DELETE, which returns no rows.
         */
        @JvmStatic
        fun clearBlock(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbTorreRexType"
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
         * Backs clearDeleted, with the same single-step pattern as clearBlock.
         */
        @JvmStatic
        fun clearDeletedBlock(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbTorreRexType WHERE isDeleted = 1"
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
         * The aggregate always yields exactly one row. For example, timestamps 100 and 250 for
         * company 5 give 250, while a company with no rows gives a NULL column and therefore null.
         */
        @JvmStatic
        fun loadMaxTimestampLambda(companyId: Long, _connection: SQLiteConnection): Long? {
            val _sql: String = "SELECT MAX(timestamp) FROM DbTorreRexType WHERE companyId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId)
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

        /** Every live personal training type, of every company. */
        @JvmStatic
        fun queryLambda(_connection: SQLiteConnection): List<DbTorreRexType> {
            // Has no company filter and no parameter to bind; otherwise its mapping is identical
            // to observeByCompanyLambda and getByIdLambda, so a column change has to be made in
            // all three row readers.
            val _sql: String = "SELECT * FROM DbTorreRexType WHERE isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DbTorreRexType> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbTorreRexType
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpProductId: Long
                    _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = DbTorreRexType(_tmpId,_tmpProductId,_tmpCompanyId,_tmpDuration,_tmpName,_tmpIsDeleted,_tmpTimestamp)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /** The type with this id, or null. */
        @JvmStatic
        fun getByIdLambda(id: Long, _connection: SQLiteConnection): DbTorreRexType? {
            // There is no isDeleted filter, so a soft-deleted row is still returned here.
            val _sql: String = "SELECT * FROM DbTorreRexType WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                // Only the first row is read; any further matching rows are ignored.
                val _result: DbTorreRexType?
                if (_stmt.step()) {
                    val _item: DbTorreRexType
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpProductId: Long
                    _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpDuration: Int
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = DbTorreRexType(_tmpId,_tmpProductId,_tmpCompanyId,_tmpDuration,_tmpName,_tmpIsDeleted,_tmpTimestamp)
                    _result = _item
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /** Deletes the type with this id; returns Unit as an object. */
        @JvmStatic
        fun deleteByIdLambda(id: Long, _connection: SQLiteConnection): Any {
            // Removes the row outright whatever its isDeleted value; an id that matches nothing
            // deletes nothing and raises no error.
            val _sql: String = "DELETE FROM DbTorreRexType WHERE id = ?"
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
    }
}
