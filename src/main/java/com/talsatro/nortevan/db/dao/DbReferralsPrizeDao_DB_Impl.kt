/*
 * Keeps DbReferralsPrize rows in one SQLite table through a RoomDatabase and carries out the
 * DbReferralsPrizeDao operations. Writes (insertAll, clear, clearDeleted) block the calling thread
 * inside a write transaction. Reads return RxJava types: referralsPrizesS re-runs its query
 * whenever the DbReferralsPrize table changes, and loadMaxTimestamp gives the newest timestamp
 * once. The SQL sits in private companion functions that take an SQLiteConnection, so the instance
 * methods only choose how a connection is obtained, and the static entries run the same SQL on a
 * connection the caller already holds. Rows with isDeleted set stay stored but are hidden from
 * referralsPrizesS until clearDeleted removes them.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbReferralsPrize
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress("ClassName", "RedundantUnitReturnType", "SENSELESS_COMPARISON", "unused")
public class DbReferralsPrizeDao_DB_Impl(
    __db: RoomDatabase,
) : DbReferralsPrizeDao {
    /**
     * Database that each instance method takes its connection from; it is set once in init.
     */
    private val __db: RoomDatabase
  
    /**
     * Built once per DAO and reused by every insertAll call. It is an instance field, so
     * insertAllStatement must be handed a DAO to reach it.
     */
    private val __insertAdapterOfDbReferralsPrize: EntityInsertAdapter<DbReferralsPrize>
    init {
        this.__db = __db
        this.__insertAdapterOfDbReferralsPrize = object : EntityInsertAdapter<DbReferralsPrize>() {
            // INSERT OR REPLACE makes a row that clashes with a stored key or unique constraint
            // overwrite the stored row instead of failing, so resending a stored row updates it.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbReferralsPrize` (`id`,`timestamp`,`isDeleted`,`name`,`description`,`photoUrl`) VALUES (?,?,?,?,?,?)"

            // Parameters are bound by 1-based position and must follow the column order in
            // createQuery; changing one order without the other would put values in the wrong
            // columns.
            protected override fun bind(statement: SQLiteStatement, entity: DbReferralsPrize) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                // SQLite has no boolean type, so the flag is stored as 1 or 0; clearDeleted
                // matches 1 and referralsPrizesQuery matches 0.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindText(4, entity.name)
                statement.bindText(5, entity.description)
                // photoUrl is the only nullable field; a null is stored as SQL NULL, and
                // referralsPrizesQuery turns it back into null.
                val _tmpPhotoUrl: String? = entity.photoUrl
                if (_tmpPhotoUrl == null) {
                  statement.bindNull(6)
                } else {
                  statement.bindText(6, _tmpPhotoUrl)
                }
            }
        }
    }

    public override fun clear() {
        // The flags mean not read-only and in a transaction, so the delete runs on a writable
        // connection and blocks the caller until it commits.
        return performBlocking(__db, false, true) { 
                clearStatement(it)
        }
    }

    public override fun insertAll(referralsPrizes: List<DbReferralsPrize>) {
        // All rows are written in one transaction, so an exception on any row rolls back the whole
        // batch; an empty list writes no rows.
        return performBlocking(__db, false, true) { dbs -> 
                val _result = __insertAdapterOfDbReferralsPrize.insert(dbs, referralsPrizes)
        }
    }

    public override fun referralsPrizesS(): Observable<List<DbReferralsPrize>> {
        // Emits the non-deleted prizes, then queries again and emits again each time Room marks
        // the listed table as changed; that table name is the only one watched.
        return RxRoom.createObservable(__db, false, arrayOf(
            "DbReferralsPrize")) { dbs -> 
                referralsPrizesQuery(dbs)
        }
    }

    public override fun loadMaxTimestamp(): Maybe<Long> {
        // createMaybe emits the value when the query returns one and completes empty on null, so
        // an empty table gives no value rather than 0.
        return RxRoom.createMaybe(__db, true, false) { dbs -> 
                loadMaxTimestampQuery(dbs)
        }
    }

    public override fun clearDeleted() {
        // Removes for good only the rows whose flag is 1, in a write transaction of its own.
        return performBlocking(__db, false, true) { 
                clearDeletedStatement(it)
        }
    }

    public companion object {
        /**
         * Returns an empty list because each field is bound directly as a long, text or null.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Empties the whole table, including rows not flagged deleted; the finally block closes
         * the statement even when step throws.
         */
        private fun clearStatement(_db: SQLiteConnection) {
            val _stmt: SQLiteStatement = _db.prepare("DELETE FROM DbReferralsPrize")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Hard-deletes only rows with isDeleted = 1; the rows referralsPrizesQuery returns are
         * left in place.
         */
        private fun clearDeletedStatement(_db: SQLiteConnection) {
            val _stmt: SQLiteStatement = _db.prepare("DELETE FROM DbReferralsPrize WHERE isDeleted = 1")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun referralsPrizesQuery(_db: SQLiteConnection): List<DbReferralsPrize> {
            val _stmt: SQLiteStatement = _db.prepare("SELECT * FROM DbReferralsPrize WHERE isDeleted = 0")
            try {
                // Column indexes are looked up by name once, before the loop, and reused for every
                // row; getColumnIndexOrThrow throws if a column is missing.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _result: MutableList<DbReferralsPrize> = mutableListOf()
                // step returns false when the rows run out, so a table with no visible rows gives
                // an empty list, not null.
                while (_stmt.step()) {
                    val _item: DbReferralsPrize
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    // Any non-zero value counts as true, although the WHERE clause only lets
                    // through rows whose flag is 0.
                    _tmpIsDeleted = _tmp != 0
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    // photoUrl is checked for SQL NULL first, so a null column becomes Kotlin null
                    // instead of being read as text.
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                      _tmpPhotoUrl = null
                    } else {
                      _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    _item = DbReferralsPrize(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpName,_tmpDescription,_tmpPhotoUrl)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * MAX over a table returns one row even when the table is empty, with NULL as its value.
         * For example, timestamps 100 and 250 give 250, and no rows give null.
         */
        private fun loadMaxTimestampQuery(_db: SQLiteConnection): Long? {
            val _stmt: SQLiteStatement = _db.prepare("SELECT MAX(timestamp) FROM DbReferralsPrize")
            try {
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
                  // If no row comes back at all, the result is null as well.
                  _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        // Static entries for ProductPushReferralDaoInvoker and ListEntityDaoInvoker. Those named after a
        // private function run it: their JVM names are its name, which their Kotlin names cannot take,
        // and the Object return type keeps the JVM signatures apart.

        /** Static entry `clearStatement`: what [clear] runs; returns Unit as an object. */
        @JvmStatic
        @JvmName("clearStatement")
        public fun clearStatementEntry(_db: SQLiteConnection): Any {
            // Unlike clear, this opens no transaction of its own; it runs on whatever connection,
            // and any transaction, the caller passes in.
            clearStatement(_db)
            return Unit
        }

        /** Static entry `clearDeletedStatement`: what [clearDeleted] runs; returns Unit as an object. */
        @JvmStatic
        @JvmName("clearDeletedStatement")
        public fun clearDeletedStatementEntry(_db: SQLiteConnection): Any {
            clearDeletedStatement(_db)
            return Unit
        }

        /** Static entry `loadMaxTimestampQuery`: the query of [loadMaxTimestamp]; a Long or null. */
        @JvmStatic
        @JvmName("loadMaxTimestampQuery")
        public fun loadMaxTimestampQueryEntry(_db: SQLiteConnection): Any? = loadMaxTimestampQuery(_db)

        /** Static entry `referralsPrizesQuery`: the query of [referralsPrizesS]; a List. */
        @JvmStatic
        @JvmName("referralsPrizesQuery")
        public fun referralsPrizesQueryEntry(_db: SQLiteConnection): Any = referralsPrizesQuery(_db)

        /** What [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        public fun insertAllStatement(dao: DbReferralsPrizeDao_DB_Impl, referralsPrizes: List<DbReferralsPrize>, _db: SQLiteConnection): Any {
            // Writes through that DAO's adapter on the caller's connection; nothing here opens a
            // transaction.
            dao.__insertAdapterOfDbReferralsPrize.insert(_db, referralsPrizes)
            return Unit
        }
    }
}
