/*
 * Stores and reads referral rules in the DbReferralsRule table through a Room database. Writes
 * (insertAll, clear, clearDeleted) block the calling thread inside a write transaction.
 * loadMaxTimestamp and referralsRulesS return Rx sources that run their query on subscription.
 * insertAll and the companion's insertAllOnConnection share one insert adapter, so both replace
 * conflicting rows the same way. Reads skip soft-deleted rows, and clearDeleted later removes
 * them.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbReferralsRule
import io.reactivex.Observable
import io.reactivex.Maybe
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection

internal class DbReferralsRuleDao_NewDB_Impl(
    private val __db: RoomDatabase
) : DbReferralsRuleDao {
    /**
     * Built once per DAO and reused. It binds each entity into the five placeholders in
     * createQuery's column order, and INSERT OR REPLACE overwrites a row that conflicts on a key
     * instead of failing.
     */
    private val insertAdapterOfDbReferralsRule = object : EntityInsertAdapter<DbReferralsRule>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbReferralsRule` (`id`,`timestamp`,`isDeleted`,`title`,`description`) VALUES (?,?,?,?,?)"

        override fun bind(
            statement: SQLiteStatement,
            entity: DbReferralsRule
        ) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            // The Boolean is stored as 1 or 0, which is what clearDeleted and referralsRulesS
            // compare isDeleted against.
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(3, _tmp.toLong())
            statement.bindText(4, entity.title)
            statement.bindText(5, entity.description)
        }
    }

    override fun clear() {
        // The arguments ask for a writable connection inside a transaction, and the call returns
        // only after the delete has run.
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbReferralsRule")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun clearDeleted() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbReferralsRule WHERE isDeleted = 1")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun insertAll(referralsRules: List<DbReferralsRule>) {
        // The whole list goes in one transaction, so an exception part way rolls back the rows
        // this call already inserted.
        performBlocking(__db, false, true) { _connection ->
            insertAdapterOfDbReferralsRule.insert(_connection, referralsRules)
        }
    }

    override fun loadMaxTimestamp(): Maybe<Long> {
        val _sql: String = "SELECT MAX(timestamp) FROM DbReferralsRule"
        // MAX over an empty table still yields one row holding NULL, so that case takes the isNull
        // branch and the Maybe completes without a value. With timestamps 5 and 9 it emits 9.
        return createMaybe(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getLong(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun referralsRulesS(): Observable<List<DbReferralsRule>> {
        val _sql: String = "SELECT * FROM DbReferralsRule WHERE isDeleted = 0 ORDER BY id DESC LIMIT 1"
        // Emits again whenever a write invalidates DbReferralsRule. ORDER BY id DESC LIMIT 1 keeps
        // at most the live rule with the highest id: live ids 3 and 7 give [rule 7], and no live
        // rule gives an empty list.
        return createObservable(__db, false, arrayOf("DbReferralsRule")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are looked up by name, so a missing column throws here.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _result: MutableList<DbReferralsRule> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(
                        DbReferralsRule(id =_stmt.getLong(_columnIndexOfId),
                        timestamp =_stmt.getLong(_columnIndexOfTimestamp),
                        isDeleted =_stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0,
                        title =_stmt.getText(_columnIndexOfTitle),
                        description =_stmt.getText(_columnIndexOfDescription))
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because every column is bound directly as Long or String.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /** Static entry for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        public fun insertAllOnConnection(dao: DbReferralsRuleDao_NewDB_Impl, referralsRules: List<DbReferralsRule>, _connection: SQLiteConnection): Any {
            // No performBlocking wraps this, so the caller supplies the connection and any
            // transaction.
            dao.insertAdapterOfDbReferralsRule.insert(_connection, referralsRules)
            return Unit
        }
    }
}
