/*
 * Implements DbReferralsRuleDao over the DbReferralsRule table of a RoomDatabase. insertAll, clear
 * and clearDeleted block the caller while they run in a write transaction. referralsRulesS is an
 * Observable of at most one rule, re-emitted on every table change, and loadMaxTimestamp is a
 * one-shot Maybe. Each SQL statement is a private companion function on an SQLiteConnection: the
 * instance methods supply the connection, and the static entries let a caller run the same SQL on
 * its own connection. Rows flagged isDeleted are kept but never emitted, until clearDeleted
 * removes them.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbReferralsRule
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress("ClassName", "RedundantUnitReturnType", "SENSELESS_COMPARISON", "unused")
public class DbReferralsRuleDao_DB_Impl(
    __db: RoomDatabase,
) : DbReferralsRuleDao {
    /**
     * The database each instance method opens its connection through; set once in init.
     */
    private val __db: RoomDatabase
  
    /**
     * Built once and reused for every insertAll; insertAllStatement takes a DAO argument to reach
     * this instance field.
     */
    private val __insertAdapterOfDbReferralsRule: EntityInsertAdapter<DbReferralsRule>
    init {
        this.__db = __db
        this.__insertAdapterOfDbReferralsRule = object : EntityInsertAdapter<DbReferralsRule>() {
            // OR REPLACE turns an insert that clashes on a key or unique constraint into a
            // replacement of the stored row instead of an error.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbReferralsRule` (`id`,`timestamp`,`isDeleted`,`title`,`description`) VALUES (?,?,?,?,?)"

            // Bind positions 1 to 5 follow the column order in createQuery and must change
            // together with it.
            protected override fun bind(statement: SQLiteStatement, entity: DbReferralsRule) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                // Stored as 1 or 0, the values clearDeleted and referralsRulesQuery compare
                // against.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindText(4, entity.title)
                statement.bindText(5, entity.description)
            }
        }
    }

    public override fun clear() {
        // Writable connection inside a transaction; the call blocks until the delete commits.
        return performBlocking(__db, false, true) { 
                clearStatement(it)
        }
    }

    public override fun insertAll(referralsRules: List<DbReferralsRule>) {
        // The whole list goes in one transaction, so one failing row rolls back all of them; an
        // empty list writes nothing.
        return performBlocking(__db, false, true) { dbs -> 
                val _result = __insertAdapterOfDbReferralsRule.insert(dbs, referralsRules)
        }
    }

    public override fun referralsRulesS(): Observable<List<DbReferralsRule>> {
        // Emits the current result, then re-queries whenever the DbReferralsRule table changes;
        // each emission is a list of zero or one rule.
        return RxRoom.createObservable(__db, false, arrayOf(
            "DbReferralsRule")) { dbs -> 
                referralsRulesQuery(dbs)
        }
    }

    public override fun loadMaxTimestamp(): Maybe<Long> {
        // Read-only with no transaction; a null maximum, as from an empty table, completes the
        // Maybe without a value.
        return RxRoom.createMaybe(__db, true, false) { dbs -> 
                loadMaxTimestampQuery(dbs)
        }
    }

    public override fun clearDeleted() {
        // Removes only rows flagged 1, in its own write transaction.
        return performBlocking(__db, false, true) { 
                clearDeletedStatement(it)
        }
    }

    public companion object {
        /**
         * Empty because each field is bound as a long or text without a converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Deletes every row whatever its flag; finally closes the statement even if step throws.
         */
        private fun clearStatement(_db: SQLiteConnection) {
            val _stmt: SQLiteStatement = _db.prepare("DELETE FROM DbReferralsRule")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Rows with flag 0 are left in place.
         */
        private fun clearDeletedStatement(_db: SQLiteConnection) {
            val _stmt: SQLiteStatement = _db.prepare("DELETE FROM DbReferralsRule WHERE isDeleted = 1")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * MAX without GROUP BY returns a single row, NULL when the table is empty. For example,
         * timestamps 7 and 12 give 12, and an empty table gives null.
         */
        private fun loadMaxTimestampQuery(_db: SQLiteConnection): Long? {
            val _stmt: SQLiteStatement = _db.prepare("SELECT MAX(timestamp) FROM DbReferralsRule")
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

        private fun referralsRulesQuery(_db: SQLiteConnection): List<DbReferralsRule> {
            // Ordering by id descending and stopping at one row picks the newest rule. For
            // example, non-deleted ids 2 and 5 plus deleted id 7 give a list holding only id 5,
            // and no non-deleted rows give an empty list.
            val _stmt: SQLiteStatement = _db.prepare("SELECT * FROM DbReferralsRule WHERE isDeleted = 0 ORDER BY id DESC LIMIT 1")
            try {
                // Indexes are resolved by name before stepping; a missing column throws at once.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _result: MutableList<DbReferralsRule> = mutableListOf()
                // This runs at most once because of LIMIT 1.
                while (_stmt.step()) {
                    val _item: DbReferralsRule
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    // Any non-zero value reads as true, though only rows with flag 0 reach this
                    // point.
                    _tmpIsDeleted = _tmp != 0
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    _item = DbReferralsRule(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpTitle,_tmpDescription)
                    _result.add(_item)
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
            // Opens no transaction; it runs on the connection, and within any transaction, the
            // caller passes.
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

        /** Static entry `referralsRulesQuery`: the query of [referralsRulesS]; a List. */
        @JvmStatic
        @JvmName("referralsRulesQuery")
        public fun referralsRulesQueryEntry(_db: SQLiteConnection): Any = referralsRulesQuery(_db)

        /** What [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        public fun insertAllStatement(dao: DbReferralsRuleDao_DB_Impl, referralsRules: List<DbReferralsRule>, _db: SQLiteConnection): Any {
            // Inserts through the given DAO's adapter on the caller's connection, with no
            // transaction opened here.
            dao.__insertAdapterOfDbReferralsRule.insert(_db, referralsRules)
            return Unit
        }
    }
}
