/*
 * Stores and reads payment plans in the DbPaymentPlan table through Room. Writes run blocking
 * inside a write transaction via performBlocking: a replace-insert of a list, clearing every row,
 * or clearing only soft-deleted ones. Reads either re-run on each change to the table through
 * RxRoom.createObservable, or run once as a suspending read-only query exposed through rxMaybe.
 * Rows are soft-deleted through a 0/1 isDeleted column, which the id query filters on and
 * clearDeleted purges. The companion's static functions run the same SQL on a connection the
 * caller already holds.
 */
package com.talsatro.nortevan.db.dao

import kotlinx.coroutines.rx2.rxMaybe
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.`data`.DbPaymentPlan
import androidx.room.util.performBlocking
import kotlin.reflect.KClass
import m3.a_2
import m3.c_2
import pg.e_2
import pg.g_2

internal class DbPaymentPlanDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbPaymentPlanDao {
    /**
     * Built once per DAO and reused by insertAll and insertAllLambda; each entity is bound through
     * bind into the statement that createQuery describes.
     */
    private val insertAdapterOfDbPaymentPlan: EntityInsertAdapter<DbPaymentPlan> =
        object: EntityInsertAdapter<DbPaymentPlan>() {
            // OR REPLACE means a row that conflicts on a unique constraint is deleted and the new
            // one written, so inserting the same plan again overwrites it instead of failing.
            public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbPaymentPlan` (`id`,`companyId`,`name`,`value`,`currencyIso`,`commitmentPeriodMonths`,`commitmentPeriodDays`,`paymentIntervalMonths`,`paymentIntervalDays`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            public override fun bind(statement: c_2, entity: DbPaymentPlan) {
                // Placeholders are 1-based and follow the column list in createQuery, so adding a
                // column means changing both together.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.companyId)
                statement.bindText(3, entity.name)
                statement.bindText(4, entity.value)
                statement.bindText(5, entity.currencyIso)
                // The Int fields are widened to Long because only long binding is used here.
                statement.bindLong(6, entity.commitmentPeriodMonths.toLong())
                statement.bindLong(7, entity.commitmentPeriodDays.toLong())
                statement.bindLong(8, entity.paymentIntervalMonths.toLong())
                statement.bindLong(9, entity.paymentIntervalDays.toLong())
                statement.bindLong(10, entity.timestamp)
                // Stored as 1 for true and 0 for false; paymentPlansS and clearDeleted match on
                // these exact values, so a plan inserted with isDeleted = true drops out of the id
                // stream and is removed by clearDeleted.
                statement.bindLong(11, if (entity.isDeleted) 1L else 0L)
            }
        }

    public override fun insertAll(contacts: List<DbPaymentPlan>) {
        // The flags ask Room for a writable connection inside a transaction, so if one insert
        // throws none of the list is kept; an empty list writes nothing.
        performBlocking(__db, false, true) { _connection: a_2 ->
            insertAdapterOfDbPaymentPlan.insert(_connection, contacts)
            Unit
        }
    }

    public override fun paymentPlansS(companyId: Long): g_2<List<Long>> {
        val _sql = "SELECT id FROM DbPaymentPlan WHERE companyId = ? AND isDeleted = 0"
        // The stream queries again whenever a write touches DbPaymentPlan and emits a fresh list
        // each time, an empty list when the company has no live plans.
        return androidx.room.RxRoom.createObservable(__db, false, arrayOf("DbPaymentPlan")) { _connection: a_2 ->
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                // Placeholder 1 is the only one, the companyId in the WHERE clause.
                _stmt.bindLong(1, companyId)
                val _list: MutableList<Long> = ArrayList()
                while (_stmt.step()) {
                    val _item: Long
                    // Column 0 is id, the only selected column.
                    _item = _stmt.getLong(0)
                    _list.add(_item)
                }
                _list
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                _stmt.close()
            }
        }
    }

    public override fun clear() {
        val _sql = "DELETE FROM DbPaymentPlan"
        // Same write-transaction flags as insertAll; the single step executes the DELETE, which
        // returns no rows.
        performBlocking(__db, false, true) { _connection: a_2 ->
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
    }

    public override fun clearDeleted() {
        // Removes only soft-deleted plans and leaves the live ones in place.
        val _sql = "DELETE FROM DbPaymentPlan WHERE isDeleted = 1"
        performBlocking(__db, false, true) { _connection: a_2 ->
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
    }

    public override fun loadMaxTimestamp(): e_2<Long> {
        val _sql = "SELECT MAX(timestamp) from DbPaymentPlan"
        val _block = { _connection: a_2 ->
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                // MAX over an empty table still returns one row holding NULL, which the isNull
                // check turns into null; with timestamps 100 and 250 stored, the result is 250.
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
        // The query context must not carry a Job; the Maybe's disposable manages the lifecycle.
        val _context: uh.h = __db.getQueryContext().minusKey(kotlinx.coroutines.Job)
        // The flags ask for a read-only connection with no transaction.
        val _query = suspend { performSuspending(__db, true, false, _block) }
        if (_context.get(kotlinx.coroutines.Job) != null) {
            throw IllegalArgumentException("Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_context")
        }
        // A null result makes the Maybe complete without a value, so callers get no item rather
        // than zero when the table is empty.
        return rxMaybe(_context) { _query() }
    }

    public companion object {
        /**
         * No type converters are listed, since every column of this entity binds directly as Long
         * or text.
         */
        public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()

        // Static entries for DaoWriteDispatcher, DaoIdCallback and DaoListTransactionDispatcher, run on a
        // connection the caller holds; they return an object where the statement they run returns nothing.

        /** What [clear] runs; returns Unit as an object. */
        @JvmStatic
        fun deleteLambda(_connection: a_2): Any {
            // Unlike clear, this runs without performBlocking, so any transaction is the caller's
            // to open.
            val _stmt: c_2 = _connection.prepare("DELETE FROM DbPaymentPlan")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            return Unit
        }

        /** The query of [loadMaxTimestamp]: null when the table is empty. */
        @JvmStatic
        fun queryLambda(_connection: a_2): Long? {
            val _stmt: c_2 = _connection.prepare("SELECT MAX(timestamp) from DbPaymentPlan")
            try {
                // Same null handling as loadMaxTimestamp: an empty table gives null.
                return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }

        /** The ids of the live payment plans of every company: [paymentPlansS] without its company filter. */
        @JvmStatic
        fun observeLambda(_connection: a_2): List<Long> {
            val _stmt: c_2 = _connection.prepare("SELECT id FROM DbPaymentPlan WHERE isDeleted = 0")
            try {
                val _list: MutableList<Long> = ArrayList()
                while (_stmt.step()) {
                    _list.add(_stmt.getLong(0))
                }
                return _list
            } finally {
                _stmt.close()
            }
        }

        /** The query of [paymentPlansS]: the ids of the live payment plans of [companyId]. */
        @JvmStatic
        fun getByIdLambda(companyId: Long, _connection: a_2): List<Long> {
            // Same SQL and binding as paymentPlansS, run once instead of as a stream.
            val _stmt: c_2 = _connection.prepare("SELECT id FROM DbPaymentPlan WHERE companyId = ? AND isDeleted = 0")
            try {
                _stmt.bindLong(1, companyId)
                val _list: MutableList<Long> = ArrayList()
                while (_stmt.step()) {
                    _list.add(_stmt.getLong(0))
                }
                return _list
            } finally {
                _stmt.close()
            }
        }

        /** What [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        fun insertAllLambda(dao: DbPaymentPlanDao_NewDB_Impl, contacts: List<DbPaymentPlan>, _connection: a_2): Any {
            // Reaches the DAO's private adapter, which is why the DAO is passed in; no transaction
            // is opened here.
            dao.insertAdapterOfDbPaymentPlan.insert(_connection, contacts)
            return Unit
        }
    }
}
