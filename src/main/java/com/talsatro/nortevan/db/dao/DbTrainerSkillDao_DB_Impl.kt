/*
 * Stores and reads trainer skills through Room on SQLite connections. Writes run blocking in a
 * write transaction: inserts replace any row with the same id, and the two delete blocks either
 * empty the table or drop only the rows flagged isDeleted. The company stream re-runs its query
 * whenever the DbTrainerSkill table changes and hides flagged rows. The max-timestamp read counts
 * flagged rows too and yields null for a company with no rows. isDeleted is stored as the integer
 * 0 or 1, and any nonzero value reads back as true.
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
import com.talsatro.nortevan.data.DbTrainerSkill
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbTrainerSkillDao] for the legacy database (DB), read once by DbMigrator, in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbTrainerSkillDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbTrainerSkillDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * INSERT OR REPLACE means a skill whose id is already stored overwrites that whole row. The
     * field is internal so that insertAllLambda can reach it through dao, and
     * DispatchingLambdaParts reads it by reflection under this exact name, so renaming it breaks
     * those inserts at run time.
     */
    internal val __insertAdapterOfDbTrainerSkill: EntityInsertAdapter<DbTrainerSkill> = object : EntityInsertAdapter<DbTrainerSkill>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTrainerSkill` (`id`,`categoryId`,`companyId`,`trainerId`,`isDeleted`,`levelId`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

        // Bind positions follow the column list in createQuery; for example, isDeleted = true
        // binds 1 at position 5.
        override fun bind(statement: SQLiteStatement, entity: DbTrainerSkill) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.categoryId)
            statement.bindLong(3, entity.companyId)
            statement.bindLong(4, entity.trainerId)
            statement.bindLong(5, (if (entity.isDeleted) 1 else 0).toLong())
            statement.bindLong(6, entity.levelId)
            statement.bindLong(7, entity.timestamp)
        }
    }

    /**
     * The flags ask for a writable connection inside a transaction, so the whole list is stored as
     * one unit and a failure partway rolls it all back.
     */
    override fun insert(skills: List<DbTrainerSkill>): Unit {
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, skills, _connection)
        }
    }

    /**
     * Removes every row, whether flagged deleted or not.
     */
    override fun clear(): Unit {
        performBlocking(__db, false, true) { _connection ->
            deleteAllLambda(_connection)
        }
    }

    /**
     * Removes only the rows the server flagged, leaving live skills in place.
     */
    override fun clearDeleted(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearDeletedLambda(_connection)
        }
    }

    /**
     * The query re-runs and emits a fresh list after every write to DbTrainerSkill, even one that
     * only touches another company's rows, so a subscriber can see the same list again.
     */
    override fun trainerSkillsInCompanyS(companyId: Long): Observable<List<DbTrainerSkill>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbTrainerSkill")) { _connection ->
            observeInCompanyLambda(companyId, _connection)
        }
    }

    /**
     * This is a read-only query with no transaction; the block yields null when the company has no
     * skills.
     */
    override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadMaxTimestampLambda(companyId, _connection)
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun insertAllLambda(dao: DbTrainerSkillDao_DB_Impl, skills: List<DbTrainerSkill>, _connection: SQLiteConnection): Any {
            // Rows go through the adapter in list order, so if two skills share id 5, the later
            // one's values are the ones left stored.
            dao.__insertAdapterOfDbTrainerSkill.insert(_connection, skills)
            return Unit
        }

        @JvmStatic
        fun deleteAllLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbTrainerSkill"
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
        fun clearDeletedLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbTrainerSkill WHERE isDeleted =1"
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
        fun observeInCompanyLambda(companyId: Long, _connection: SQLiteConnection): List<DbTrainerSkill> {
            // Flagged rows stay in the table until clearDeleted runs, but this filter keeps them
            // out of the stream.
            val _sql: String = "SELECT * FROM DbTrainerSkill WHERE companyId = ? AND isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId)
                // Column positions are looked up by name once, before the loop, so the order of
                // columns in SELECT * does not matter; a missing column throws here.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfLevelId: Int = getColumnIndexOrThrow(_stmt, "levelId")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DbTrainerSkill> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbTrainerSkill
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpTrainerId: Long
                    _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    val _tmpIsDeleted: Boolean
                    // In this query the value is always false, because the WHERE clause keeps only
                    // isDeleted = 0.
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpLevelId: Long
                    _tmpLevelId = _stmt.getLong(_columnIndexOfLevelId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = DbTrainerSkill(_tmpId,_tmpCategoryId,_tmpCompanyId,_tmpTrainerId,_tmpIsDeleted,_tmpLevelId,_tmpTimestamp)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun loadMaxTimestampLambda(companyId: Long, _connection: SQLiteConnection): Long? {
            // There is no isDeleted filter, so flagged rows count. For example, timestamps 100
            // (flagged) and 80 give 100.
            val _sql: String = "SELECT MAX(timestamp) FROM DbTrainerSkill WHERE  companyId = ?"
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

        /** Every stored skill, deleted ones too. */
        @JvmStatic
        fun getAllLambda(_connection: SQLiteConnection): List<DbTrainerSkill> {
            // There is no ORDER BY, so rows come back in whatever order SQLite reads them.
            val _sql: String = "SELECT * FROM DbTrainerSkill"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfLevelId: Int = getColumnIndexOrThrow(_stmt, "levelId")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DbTrainerSkill> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbTrainerSkill
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpTrainerId: Long
                    _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpLevelId: Long
                    _tmpLevelId = _stmt.getLong(_columnIndexOfLevelId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = DbTrainerSkill(_tmpId,_tmpCategoryId,_tmpCompanyId,_tmpTrainerId,_tmpIsDeleted,_tmpLevelId,_tmpTimestamp)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
