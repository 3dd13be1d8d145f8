/*
 * Persists and queries DbClassesType rows with Room. Each public method hands Room a
 * connection-taking runner, and a static companion routine runs the SQL. Inserts and deletes block
 * the caller inside a write transaction. The two reads are one-shot results built with rxMaybe on
 * the query context stripped of its Job. Loading by club first resolves the club's company, then
 * keeps only live types offered in the mobile app that have a live class at that club.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbClassesType
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import kotlin.reflect.KClass
import m3.a_2
import m3.c_2

@Suppress("unused", "ClassName")
class DbClassesTypeDao_DB_Impl(private val db: RoomDatabase) : DbClassesTypeDao {
    /**
     * Placeholder positions follow the column list in createQuery, including photoUrl at 7 after
     * isDeleted at 6. Changing one side without the other shifts values into the wrong columns.
     */
    private val insertAdapterOfDbClassesType = object : EntityInsertAdapter<DbClassesType>() {
        // OR REPLACE overwrites a row that collides on a key instead of failing, so reinserting a
        // fresher copy replaces the stored one.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesType` (`id`,`timestamp`,`companyId`,`name`,`description`,`isDeleted`,`photoUrl`,`isAvailableInMobileApp`) VALUES (?,?,?,?,?,?,?,?)"
        override fun bind(statement: c_2, entity: DbClassesType) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindLong(3, entity.companyId)
            statement.bindText(4, entity.name)
            val _tmpDescription: String? = entity.description
            if (_tmpDescription == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpDescription)
            }
            // Both isDeleted and isAvailableInMobileApp are stored as 1 or 0.
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(6, _tmp.toLong())
            val _tmpPhotoUrl: String? = entity.photoUrl
            if (_tmpPhotoUrl == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpPhotoUrl)
            }
            val _tmp_1: Int = if (entity.isAvailableInMobileApp) 1 else 0
            statement.bindLong(8, _tmp_1.toLong())
        }
    }

    override fun insertAll(classesTypes: List<DbClassesType>) {
        val _runner = { _connection: a_2 -> runInsertAll(this, classesTypes, _connection) }
        // Blocking write in one transaction; a failure part way leaves none of the list written.
        performBlocking(db, false, true, _runner)
    }

    override fun load(clubId: Long): pg.e_2<List<DbClassesType>> {
        // The SQL uses the club id twice, once to find the company and once to match classes.
        val _runner = { _connection: a_2 -> runLoad(clubId, _connection) }
        // The query runs as a Maybe on the database's query context, which must not contain a job
        val queryContext = db.getQueryContext()
        // With the Job removed, cancellation comes only from disposing the returned subscription.
        val context = queryContext.minusKey(kotlinx.coroutines.Job)
        val task = suspend { androidx.room.util.performSuspending(db, true, false, _runner) }
        if (context.get(kotlinx.coroutines.Job) != null) {
            throw IllegalArgumentException("Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context")
        }
        return kotlinx.coroutines.rx2.rxMaybe(context) { task() }
    }

    override fun loadMaxTimestamp(companyId: Long): pg.e_2<Long> {
        // MAX is limited to one company, so each company's newest timestamp is queried separately.
        val _runner = { _connection: a_2 -> runLoadMaxTimestamp(companyId, _connection) }
        val queryContext = db.getQueryContext()
        val context = queryContext.minusKey(kotlinx.coroutines.Job)
        val task = suspend { androidx.room.util.performSuspending(db, true, false, _runner) }
        if (context.get(kotlinx.coroutines.Job) != null) {
            throw IllegalArgumentException("Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context")
        }
        // A null maximum, from a company with no rows, completes the result empty rather than
        // emitting a value.
        return kotlinx.coroutines.rx2.rxMaybe(context) { task() }
    }

    override fun clear() {
        val _runner = { _connection: a_2 -> runClear(_connection) }
        // Removes every class type of every company.
        performBlocking(db, false, true, _runner)
    }

    override fun clearDeleted() {
        val _runner = { _connection: a_2 -> runClearDeleted(_connection) }
        performBlocking(db, false, true, _runner)
    }

    companion object {
        @JvmStatic
        fun runInsertAll(
            dao: DbClassesTypeDao_DB_Impl,
            classes: List<DbClassesType>,
            _connection: a_2,
        ) {
            // The adapter binds and executes each entity of the list on this connection.
            dao.insertAdapterOfDbClassesType.insert(_connection, classes)
        }

        @JvmStatic
        fun runLoad(clubId: Long, _connection: a_2): List<DbClassesType> {
            // Example: for club 7 of company 3, a live type of company 3 that is available in the
            // app and has a live class at club 7 is returned. The same type with classes only at
            // club 8 is not. If club 7 is missing or deleted, the subquery yields NULL, companyId
            // = NULL never holds, and the list is empty.
            val _sql: String = "SELECT * FROM DbClassesType\n" +
                "            WHERE companyId = (SELECT companyId FROM DbClub WHERE isDeleted = 0 AND id = ?)\n" +
                "            AND isDeleted = 0\n" +
                "            AND isAvailableInMobileApp = 1\n" +
                "            AND EXISTS\n" +
                "            (SELECT * FROM DbClasses\n" +
                "                WHERE DbClasses.isDeleted = 0\n" +
                "                AND DbClasses.classesTypeId = DbClassesType.id\n" +
                "                AND DbClasses.clubId = ?)"
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Both placeholders take the club id: the first picks the company, the second the
                // classes. Skipping the second bind would leave it NULL and match nothing.
                _stmt.bindLong(_argIndex, clubId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, clubId)
                // Positions are looked up by name from SELECT *; a missing column throws instead
                // of reading the wrong one.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _cursorIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _cursorIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _cursorIndexOfIsAvailableInMobileApp: Int = getColumnIndexOrThrow(_stmt, "isAvailableInMobileApp")
                val _result: MutableList<DbClassesType> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClassesType
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_cursorIndexOfCompanyId)
                    val _tmpName: String
                    // name is read without a null check because the entity takes it as non-null.
                    _tmpName = _stmt.getText(_cursorIndexOfName)
                    val _tmpDescription: String?
                    if (_stmt.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
                    }
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    // Any nonzero value reads as true; the isDeleted = 0 filter makes this false
                    // for every returned row.
                    _tmp = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp != 0
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_cursorIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_cursorIndexOfPhotoUrl)
                    }
                    val _tmpIsAvailableInMobileApp: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfIsAvailableInMobileApp).toInt()
                    // The query's isAvailableInMobileApp = 1 filter makes this true for every
                    // returned row.
                    _tmpIsAvailableInMobileApp = _tmp_1 != 0
                    _item = DbClassesType(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpName,_tmpDescription,_tmpIsDeleted,_tmpPhotoUrl,_tmpIsAvailableInMobileApp)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun runLoadMaxTimestamp(companyId: Long, _connection: a_2): Long? {
            // MAX over no matching rows still returns one row whose value is NULL.
            val _sql: String = "SELECT MAX(timestamp) from DbClassesType where companyId = ?"
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId)
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        // That NULL, from a company with no rows, becomes null here.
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
        fun runClear(_connection: a_2) {
            // There is no WHERE clause, so every row is removed.
            val _stmt: c_2 = _connection.prepare("DELETE FROM DbClassesType")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun runClearDeleted(_connection: a_2) {
            // Only rows flagged exactly 1 are hard-deleted.
            val _stmt: c_2 = _connection.prepare("DELETE FROM DbClassesType WHERE isDeleted = 1")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Reports no required converters; this class uses none.
         */
        val requiredConverters: List<KClass<*>>
            get() = emptyList()

        /** Static entry for DaoBoundCallback: what [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        fun insertAllLambda(dao: DbClassesTypeDao_DB_Impl, classes: List<DbClassesType>, _connection: a_2): Any {
            // Returning Unit as Any gives callers that expect an object result a value instead of
            // a void return.
            runInsertAll(dao, classes, _connection)
            return Unit
        }
    }
}
