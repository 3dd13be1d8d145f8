/*
 * Keeps trainer skill rows in the DbTrainerSkill table through Room's statement API, with writes
 * as blocking calls and reads as RxJava streams. One insert adapter binds each entity's seven
 * fields in column order. Each read prepares its own statement, binds the company id, walks the
 * rows and closes the statement in finally. A row whose isDeleted flag is set stays stored but is
 * hidden from the company query until clearDeleted removes it. The companion functions run the
 * same SQL on a connection the caller passes in.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTrainerSkill
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection

public class DbTrainerSkillDao_NewDB_Impl(__db: RoomDatabase) : DbTrainerSkillDao {
    private val __db: RoomDatabase
    private val __insertAdapterOfDbTrainerSkill: EntityInsertAdapter<DbTrainerSkill>

    init {
        this.__db = __db
        // INSERT OR REPLACE means that a row conflicting on a unique key is deleted and the new
        // one is written in its place, so the batch does not fail; if the list holds two
        // conflicting skills, the later one remains.
        this.__insertAdapterOfDbTrainerSkill = object : EntityInsertAdapter<DbTrainerSkill>() {
            public override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbTrainerSkill` (`id`,`categoryId`,`companyId`,`trainerId`,`isDeleted`,`levelId`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

            // Positions are 1-based and must follow createQuery's column list; shifting one side
            // alone would store, say, levelId in the isDeleted column.
            public override fun bind(statement: SQLiteStatement, entity: DbTrainerSkill) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.categoryId)
                statement.bindLong(3, entity.companyId)
                statement.bindLong(4, entity.trainerId)
                // The flag is stored as 1 or 0, which are the values that the isDeleted = 0 and
                // isDeleted =1 filters below compare against.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                statement.bindLong(6, entity.levelId)
                statement.bindLong(7, entity.timestamp)
            }
        }
    }

    /**
     * Runs on the calling thread in a write transaction, so the list is written whole or, if a row
     * throws, not at all; an empty list writes nothing.
     */
    public override fun insert(skills: List<DbTrainerSkill>): Unit {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDbTrainerSkill.insert(_connection, skills)
        }
    }

    public override fun clear(): Unit {
        val _sql: String = "DELETE FROM DbTrainerSkill"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * loadMaxTimestamp counts flagged rows too, so this can lower its answer: a company with a
     * live row at 100 and a flagged row at 300 reads 300 before and 100 after.
     */
    public override fun clearDeleted(): Unit {
        val _sql: String = "DELETE FROM DbTrainerSkill WHERE isDeleted =1"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun trainerSkillsInCompanyS(companyId: Long): Observable<List<DbTrainerSkill>> {
        val _sql: String = "SELECT * FROM DbTrainerSkill WHERE companyId = ? AND isDeleted = 0"
        // The stream runs the query on subscription and runs it again, emitting a new list, each
        // time the DbTrainerSkill table is written through this database.
        return createObservable(__db, false, arrayOf("DbTrainerSkill")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId)
                // Names are resolved to indexes once, before any step, so a missing column throws
                // at once and each row read is positional.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
                val _cursorIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _cursorIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _cursorIndexOfLevelId: Int = getColumnIndexOrThrow(_stmt, "levelId")
                val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DbTrainerSkill> = ArrayList<DbTrainerSkill>()
                while (_stmt.step()) {
                    val _item: DbTrainerSkill
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(_cursorIndexOfCategoryId)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_cursorIndexOfCompanyId)
                    val _tmpTrainerId: Long
                    _tmpTrainerId = _stmt.getLong(_cursorIndexOfTrainerId)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    // Any nonzero value would read as true, but the WHERE clause passes only rows
                    // whose isDeleted equals 0, so every item here gets false.
                    _tmp = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp != 0
                    val _tmpLevelId: Long
                    _tmpLevelId = _stmt.getLong(_cursorIndexOfLevelId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                    _item = DbTrainerSkill(_tmpId,_tmpCategoryId,_tmpCompanyId,_tmpTrainerId,_tmpIsDeleted,_tmpLevelId,_tmpTimestamp)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
        val _sql: String = "SELECT MAX(timestamp) FROM DbTrainerSkill WHERE  companyId = ?"
        // Read once per subscription on a read-only connection, with no table tracking, unlike the
        // Observable query above.
        return createMaybe(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId)
                // MAX over no matching rows still yields one row holding NULL, so this stays null
                // and the Maybe completes empty; with timestamps 100 and 250 for the company it
                // emits 250.
                val _tmpResult: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _tmpResult = _tmp
                } else {
                    _tmpResult = null
                }
                _tmpResult
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * These functions never use __db, so they need no DAO instance and leave the choice of thread
     * and transaction to the caller.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        // Static entries for DaoCallDispatcher, run on a connection the caller holds.

        /** What [clear] runs; returns Unit as an object. */
        @JvmStatic
        public fun deleteAllLambda(_connection: SQLiteConnection): Any {
            // use closes the statement even when step throws.
            _connection.prepare("DELETE FROM DbTrainerSkill").use { it.step() }
            return Unit
        }

        /** Every live trainer skill, of all companies: [trainerSkillsInCompanyS] without its company filter. */
        @JvmStatic
        public fun getAllLambda(_connection: SQLiteConnection): List<DbTrainerSkill> =
            _connection.prepare("SELECT * FROM DbTrainerSkill WHERE isDeleted = 0").use { _stmt ->
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
                val _cursorIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _cursorIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _cursorIndexOfLevelId: Int = getColumnIndexOrThrow(_stmt, "levelId")
                val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DbTrainerSkill> = ArrayList<DbTrainerSkill>()
                // One snapshot: unlike trainerSkillsInCompanyS this returns a plain list, so later
                // writes are not seen.
                while (_stmt.step()) {
                    _result.add(
                        DbTrainerSkill(
                            _stmt.getLong(_cursorIndexOfId),
                            _stmt.getLong(_cursorIndexOfCategoryId),
                            _stmt.getLong(_cursorIndexOfCompanyId),
                            _stmt.getLong(_cursorIndexOfTrainerId),
                            _stmt.getLong(_cursorIndexOfIsDeleted).toInt() != 0,
                            _stmt.getLong(_cursorIndexOfLevelId),
                            _stmt.getLong(_cursorIndexOfTimestamp),
                        )
                    )
                }
                _result
            }
    }
}
