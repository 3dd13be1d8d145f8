/*
 * Maps DbClassesParticipant objects to and from the table of the same name, on the connection the
 * database lends out. Writes run through performBlocking on the calling thread inside a write
 * transaction, and reads are RxRoom sources that run a companion block when subscribed. Each block
 * prepares one statement, binds its arguments by position, steps it and closes it in a finally, so
 * an exception while reading still releases the statement. Rows are decoded by column name, and
 * each instance's insert adapter is the one path here that writes entities.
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
import com.talsatro.nortevan.data.DbClassesParticipant
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbClassesParticipantsDao] for the legacy database (DB), read once by DbMigrator, in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbClassesParticipantsDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbClassesParticipantsDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * The adapter belongs to each instance, which is why the companion insert block takes the DAO
     * as an argument. The REPLACE clause makes a row that clashes with a stored one on a unique
     * key overwrite it.
     */
    internal val __insertAdapterOfDbClassesParticipant: EntityInsertAdapter<DbClassesParticipant> = object : EntityInsertAdapter<DbClassesParticipant>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesParticipant` (`id`,`timestamp`,`classesId`,`firstName`,`lastName`,`photoUrl`,`instagramUrl`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?)"

        // Binding slots 1 to 8 follow the column list of createQuery exactly; reordering either
        // side alone would write values into the wrong columns.
        override fun bind(statement: SQLiteStatement, entity: DbClassesParticipant) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindLong(3, entity.classesId)
            statement.bindText(4, entity.firstName)
            // The three nullable text fields become SQL NULL when absent, and the readers below
            // turn that back into null through isNull.
            val _tmpLastName: String? = entity.lastName
            if (_tmpLastName == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpLastName)
            }
            val _tmpPhotoUrl: String? = entity.photoUrl
            if (_tmpPhotoUrl == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpPhotoUrl)
            }
            val _tmpInstagramUrl: String? = entity.instagramUrl
            if (_tmpInstagramUrl == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpInstagramUrl)
            }
            // The flag is stored as an integer, with true as 1 and false as 0, matching the
            // isDeleted = 0 and isDeleted = 1 filters in the queries.
            statement.bindLong(8, (if (entity.isDeleted) 1 else 0).toLong())
        }
    }

    override fun insertAll(participants: List<DbClassesParticipant>): Unit {
        // The arguments false, true ask for a write connection and one transaction, so a failure
        // part-way through the list rolls back every row of this call.
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, participants, _connection)
        }
    }

    override fun clear(): Unit {
        // Removes every row, whether flagged or not, in its own write transaction.
        performBlocking(__db, false, true) { _connection ->
            deleteAllLambda(_connection)
        }
    }

    override fun clearDeleted(): Unit {
        // Removes only rows whose isDeleted is 1; rows with 0 stay.
        performBlocking(__db, false, true) { _connection ->
            clearDeletedLambda(_connection)
        }
    }

    override fun classParticipantsS(classesId: Long): Observable<List<DbClassesParticipant>> {
        // Watches the DbClassesParticipant table. The block runs on subscribe and again each time
        // a write invalidates that table, for example through insertAll, clear or clearDeleted, so
        // subscribers receive a fresh list each time.
        return RxRoom.createObservable(__db, false, arrayOf("DbClassesParticipant")) { _connection ->
            observeByClassIdLambda(classesId, _connection)
        }
    }

    override fun loadByClassId(classesId: Long): Maybe<List<DbClassesParticipant>> {
        // Reads run read-only and outside a transaction. The block never returns null, so the
        // Maybe gives a list, which is empty when the class has no rows.
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadByClassIdBlock(classesId, _connection)
        }
    }

    override fun loadMaxTimestamp(): Maybe<Long> {
        // Here the block can return null, and then the Maybe completes with no value instead of
        // emitting one.
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadMaxTimestampLambda(_connection)
        }
    }

    companion object {
        /**
         * No type converters are needed because every column is a long, a text, or a boolean
         * stored as an integer.
         */
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /** What DaoDispatcher calls: stores [participants] on the connection, as insertAllLambda. */
        @JvmStatic
        fun saveAll(dao: DbClassesParticipantsDao_DB_Impl, participants: List<DbClassesParticipant>, _connection: SQLiteConnection): Any = insertAllLambda(dao, participants, _connection)

        /**
         * Hands the whole list to the adapter, which binds and steps its one statement for each
         * entity in order. If two entries clash on a unique key, the later one wins. Returns Unit
         * typed as Any, as the other write blocks do.
         */
        @JvmStatic
        fun insertAllLambda(dao: DbClassesParticipantsDao_DB_Impl, participants: List<DbClassesParticipant>, _connection: SQLiteConnection): Any {
            dao.__insertAdapterOfDbClassesParticipant.insert(_connection, participants)
            return Unit
        }

        /**
         * There are no arguments to bind, so a single step runs the DELETE, and the statement is
         * closed even if that step throws.
         */
        @JvmStatic
        fun deleteAllLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbClassesParticipant"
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
         * Takes the same steps as deleteAllLambda, limited to rows with isDeleted = 1.
         */
        @JvmStatic
        fun clearDeletedLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbClassesParticipant WHERE isDeleted = 1"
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
         * Backs classParticipantsS: binds classesId to the only placeholder, then builds one
         * object per row. Rows with isDeleted = 1 are filtered out by the SQL, not by the loop.
         */
        @JvmStatic
        fun observeByClassIdLambda(classesId: Long, _connection: SQLiteConnection): List<DbClassesParticipant> {
            val _sql: String = "SELECT * FROM DbClassesParticipant WHERE classesId = ? AND isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, classesId)
                // Looking up indices by name keeps decoding correct whatever order SELECT *
                // returns the columns in; a missing column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfClassesId: Int = getColumnIndexOrThrow(_stmt, "classesId")
                val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
                val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfInstagramUrl: Int = getColumnIndexOrThrow(_stmt, "instagramUrl")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbClassesParticipant> = mutableListOf()
                // step returns false after the last row, so when no rows match the list stays
                // empty rather than becoming null.
                while (_stmt.step()) {
                    val _item: DbClassesParticipant
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpClassesId: Long
                    _tmpClassesId = _stmt.getLong(_columnIndexOfClassesId)
                    val _tmpFirstName: String
                    _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.getText(_columnIndexOfLastName)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpInstagramUrl: String?
                    if (_stmt.isNull(_columnIndexOfInstagramUrl)) {
                        _tmpInstagramUrl = null
                    } else {
                        _tmpInstagramUrl = _stmt.getText(_columnIndexOfInstagramUrl)
                    }
                    val _tmpIsDeleted: Boolean
                    // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    // The constructor arguments are positional, so this order must match the
                    // parameter order of the DbClassesParticipant constructor.
                    _item = DbClassesParticipant(_tmpId,_tmpTimestamp,_tmpClassesId,_tmpFirstName,_tmpLastName,_tmpPhotoUrl,_tmpInstagramUrl,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Decodes rows the same way as observeByClassIdLambda but without the isDeleted filter, so
         * soft-deleted participants of the class are included.
         */
        @JvmStatic
        fun loadByClassIdBlock(classesId: Long, _connection: SQLiteConnection): List<DbClassesParticipant> {
            val _sql: String = "SELECT * FROM DbClassesParticipant WHERE classesId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, classesId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfClassesId: Int = getColumnIndexOrThrow(_stmt, "classesId")
                val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
                val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfInstagramUrl: Int = getColumnIndexOrThrow(_stmt, "instagramUrl")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbClassesParticipant> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClassesParticipant
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpClassesId: Long
                    _tmpClassesId = _stmt.getLong(_columnIndexOfClassesId)
                    val _tmpFirstName: String
                    _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.getText(_columnIndexOfLastName)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpInstagramUrl: String?
                    if (_stmt.isNull(_columnIndexOfInstagramUrl)) {
                        _tmpInstagramUrl = null
                    } else {
                        _tmpInstagramUrl = _stmt.getText(_columnIndexOfInstagramUrl)
                    }
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbClassesParticipant(_tmpId,_tmpTimestamp,_tmpClassesId,_tmpFirstName,_tmpLastName,_tmpPhotoUrl,_tmpInstagramUrl,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * MAX over the table yields exactly one row. On an empty table that row holds NULL, so the
         * result is null. With stored timestamps 100 and 250, the result is 250.
         */
        @JvmStatic
        fun loadMaxTimestampLambda(_connection: SQLiteConnection): Long? {
            val _sql: String = "SELECT MAX(timestamp) FROM DbClassesParticipant"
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
                    // Reached only if step finds no row, and treated the same as an empty table.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
