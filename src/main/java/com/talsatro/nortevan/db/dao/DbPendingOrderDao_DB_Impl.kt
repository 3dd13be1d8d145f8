/*
 * Implements DbPendingOrderDao over Room and converts between rows and objects with a
 * RoomConverters instance owned by the DAO: status is stored as an Int and orderDate as a nullable
 * String. Writes run blocking inside a write transaction: a replace-insert, a delete by payment id
 * and a clear. Reads either re-run through RxRoom.createObservable whenever their tables change,
 * or run once as a suspending read-only query exposed through rxSingle. Every reader throws,
 * instead of returning a partial list, when the converter gives null for a row's orderDate. The
 * companion repeats the same SQL for callers that already hold a connection, and its static
 * functions share two private readers.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.PendingOrder
import com.talsatro.nortevan.db.RoomConverters
import kotlinx.coroutines.rx2.rxSingle
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import kotlin.reflect.KClass
import m3.a_2
import m3.c_2
import pg.g_2
import pg.p_2
import java.time.Instant

internal class DbPendingOrderDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbPendingOrderDao {
    /**
     * One converter instance per DAO, used by the insert adapter and by every reader; the
     * companion functions borrow it through their dao argument, except queryLambda.
     */
    private val roomConverters: RoomConverters = RoomConverters()

    private val insertAdapterOfDbPendingOrder: EntityInsertAdapter<DbPendingOrder> =
        object: EntityInsertAdapter<DbPendingOrder>() {
            // OR REPLACE: a new row that conflicts on a unique constraint replaces the stored one,
            // so inserting the same order again overwrites it.
            public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbPendingOrder` (`paymentId`,`productId`,`status`,`orderDate`,`companyId`,`error`) VALUES (?,?,?,?,?,?)"

            public override fun bind(statement: c_2, entity: DbPendingOrder) {
                statement.bindText(1, entity.paymentId)
                statement.bindLong(2, entity.productId)
                // The status is stored as the Int from fromPaymentStatusToInt, widened to Long;
                // the readers reverse this with fromIntToPaymentStatus.
                statement.bindLong(3, this@DbPendingOrderDao_DB_Impl.roomConverters.fromPaymentStatusToInt(entity.status).toLong())
                // instantToString's result may be null, and it is then bound as SQL NULL.
                val _tmp: String? = this@DbPendingOrderDao_DB_Impl.roomConverters.instantToString(entity.orderDate)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp)
                }
                statement.bindLong(5, entity.companyId)
                // error is optional: null is bound as SQL NULL and read back as null.
                val _tmp_1: String? = entity.error
                if (_tmp_1 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmp_1)
                }
            }
        }

    public override fun dbPendingOrdersS(): g_2<List<DbPendingOrder>> {
        val _sql = "SELECT * FROM DbPendingOrder"
        // The listener covers only DbPendingOrder, so each insert, delete or clear re-emits the
        // full table.
        return androidx.room.RxRoom.createObservable(__db, false, arrayOf("DbPendingOrder")) { _connection: a_2 ->
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                // SELECT * returns columns in table-definition order, so the indexes are looked up
                // by name; a missing column throws before any row is read.
                val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfOrderDate: Int = getColumnIndexOrThrow(_stmt, "orderDate")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "error")
                val _list: MutableList<DbPendingOrder> = ArrayList()
                while (_stmt.step()) {
                    val _item: DbPendingOrder
                    val _tmpPaymentId: String
                    _tmpPaymentId = _stmt.getText(_columnIndexOfPaymentId)
                    val _tmpProductId: Long
                    _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
                    val _tmpStatus: PaymentStatus
                    val _tmp: Int
                    // Read as Long and narrowed to Int, the type that fromIntToPaymentStatus
                    // takes.
                    _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _tmpStatus = this@DbPendingOrderDao_DB_Impl.roomConverters.fromIntToPaymentStatus(_tmp)
                    val _tmpOrderDate: Instant
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfOrderDate)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfOrderDate)
                    }
                    val _result: Instant? = this@DbPendingOrderDao_DB_Impl.roomConverters.stringToInstant(_tmp_1)
                    // orderDate is non-null in DbPendingOrder, so a null from the converter aborts
                    // the whole query with IllegalStateException; finally still closes the
                    // statement, and no partial list is emitted.
                    if (_result == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpOrderDate = _result
                        val _tmpCompanyId: Long
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                        val _tmpError: String?
                        if (_stmt.isNull(_columnIndexOfError)) {
                            _tmpError = null
                        } else {
                            _tmpError = _stmt.getText(_columnIndexOfError)
                        }
                        // Values are passed by position in the same order in every reader that
                        // builds a DbPendingOrder, so a change to that order must be made in all
                        // three.
                        _item = DbPendingOrder(_tmpPaymentId, _tmpProductId, _tmpStatus, _tmpOrderDate, _tmpCompanyId, _tmpError)
                        _list.add(_item)
                    }
                }
                _list
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun pendingOrdersS(): g_2<List<PendingOrder>> {
        val _sql = "SELECT \n            DbProduct.id as productId,\n            DbProduct.name,\n            DbPendingOrder.orderDate,\n            DbPendingOrder.status,\n            DbPendingOrder.paymentId,\n            DbPendingOrder.error\n            FROM DbProduct JOIN DbPendingOrder ON DbProduct.id = DbPendingOrder.productId\n            AND DbProduct.isDeleted = 0\n    "
        // Watches both joined tables, so soft-deleting or renaming a product re-emits the list, as
        // does any change to the pending orders.
        return androidx.room.RxRoom.createObservable(__db, false, arrayOf("DbProduct", "DbPendingOrder")) { _connection: a_2 ->
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                val _list: MutableList<PendingOrder> = ArrayList()
                while (_stmt.step()) {
                    val _item: PendingOrder
                    val _tmpProductId: Long
                    // The select list has a fixed order: positions 0 to 5 are productId, name,
                    // orderDate, status, paymentId and error, so reordering the SQL means
                    // renumbering these reads.
                    _tmpProductId = _stmt.getLong(0)
                    val _tmpName: String
                    _tmpName = _stmt.getText(1)
                    val _tmpOrderDate: Instant
                    val _tmp: String?
                    if (_stmt.isNull(2)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(2)
                    }
                    val _result: Instant? = this@DbPendingOrderDao_DB_Impl.roomConverters.stringToInstant(_tmp)
                    if (_result == null) {
                        // As in dbPendingOrdersS, one null orderDate fails the whole emission.
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpOrderDate = _result
                        val _tmpStatus: PaymentStatus
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(3).toInt()
                        _tmpStatus = this@DbPendingOrderDao_DB_Impl.roomConverters.fromIntToPaymentStatus(_tmp_1)
                        val _tmpPaymentId: String
                        _tmpPaymentId = _stmt.getText(4)
                        val _tmpError: String?
                        if (_stmt.isNull(5)) {
                            _tmpError = null
                        } else {
                            _tmpError = _stmt.getText(5)
                        }
                        // With an order for product 7 and product 7 live, this item carries
                        // product 7's name; once product 7 has isDeleted = 1, the next emission
                        // leaves the order out.
                        _item = PendingOrder(_tmpProductId, _tmpName, _tmpOrderDate, _tmpStatus, _tmpPaymentId, _tmpError)
                        _list.add(_item)
                    }
                }
                _list
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun loadDbPendingOrders(): p_2<List<DbPendingOrder>> {
        val _sql = "SELECT * FROM DbPendingOrder"
        // The same row mapping as dbPendingOrdersS, run once and wrapped below.
        val _block = { _connection: a_2 ->
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfOrderDate: Int = getColumnIndexOrThrow(_stmt, "orderDate")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "error")
                val _list: MutableList<DbPendingOrder> = ArrayList()
                while (_stmt.step()) {
                    val _item: DbPendingOrder
                    val _tmpPaymentId: String
                    _tmpPaymentId = _stmt.getText(_columnIndexOfPaymentId)
                    val _tmpProductId: Long
                    _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
                    val _tmpStatus: PaymentStatus
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _tmpStatus = this@DbPendingOrderDao_DB_Impl.roomConverters.fromIntToPaymentStatus(_tmp)
                    val _tmpOrderDate: Instant
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfOrderDate)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfOrderDate)
                    }
                    val _result: Instant? = this@DbPendingOrderDao_DB_Impl.roomConverters.stringToInstant(_tmp_1)
                    if (_result == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpOrderDate = _result
                        val _tmpCompanyId: Long
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                        val _tmpError: String?
                        if (_stmt.isNull(_columnIndexOfError)) {
                            _tmpError = null
                        } else {
                            _tmpError = _stmt.getText(_columnIndexOfError)
                        }
                        _item = DbPendingOrder(_tmpPaymentId, _tmpProductId, _tmpStatus, _tmpOrderDate, _tmpCompanyId, _tmpError)
                        _list.add(_item)
                    }
                }
                _list
            } finally {
                _stmt.close()
            }
        }
        // The query context must not carry a Job; the Single's disposable manages the lifecycle.
        val _context: uh.h = __db.getQueryContext().minusKey(kotlinx.coroutines.Job)
        // The flags ask for a read-only connection with no transaction.
        val _query = suspend { androidx.room.util.performSuspending(__db, true, false, _block) }
        if (_context.get(kotlinx.coroutines.Job) != null) {
            throw IllegalArgumentException("Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_context")
        }
        // rxSingle needs a non-null value; the block always returns a list, so an empty table
        // gives an empty list rather than an error.
        return kotlinx.coroutines.rx2.rxSingle(_context) { requireNotNull(_query()) }
    }

    public override fun insertAll(pendingOrders: List<DbPendingOrder>) {
        // Writable connection inside a transaction: if one row fails, none of the list is kept.
        performBlocking(__db, false, true) { _connection: a_2 ->
            insertAdapterOfDbPendingOrder.insert(_connection, pendingOrders)
            Unit
        }
    }

    public override fun delete(paymentId: String) {
        // Deletes every row with this paymentId; an unknown id deletes nothing and raises no
        // error.
        val _sql = "DELETE FROM DbPendingOrder WHERE DbPendingOrder.paymentId = ?"
        performBlocking(__db, false, true) { _connection: a_2 ->
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                // Placeholder 1 is the paymentId.
                _stmt.bindText(1, paymentId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
    }

    public override fun clear() {
        val _sql = "DELETE FROM DbPendingOrder"
        // Removes all pending orders in one statement inside a write transaction; observers of
        // DbPendingOrder, pendingOrdersS among them, then re-emit an empty list.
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

    public companion object {
        public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()

        // Static entries for PendingOrderDaoDispatcher, DaoWriteDispatcher and
        // DaoListTransactionDispatcher: each runs on a connection the caller holds what one DAO method
        // runs, with the same SQL; the DAO lends its type converters.

        /** The query of [loadDbPendingOrders]. */
        @JvmStatic
        fun loadAllLambda(dao: DbPendingOrderDao_DB_Impl, _connection: a_2): List<DbPendingOrder> =
            readDbPendingOrders(dao.roomConverters, _connection)

        /** The query of [dbPendingOrdersS], the same as [loadAllLambda]'s. */
        @JvmStatic
        fun loadLambda(dao: DbPendingOrderDao_DB_Impl, _connection: a_2): List<DbPendingOrder> =
            readDbPendingOrders(dao.roomConverters, _connection)

        /** The query of [pendingOrdersS]. */
        @JvmStatic
        fun loadLatestLambda(dao: DbPendingOrderDao_DB_Impl, _connection: a_2): List<PendingOrder> =
            readPendingOrders(dao.roomConverters, _connection)

        /** Every pending order, read with converters of its own since no DAO is given. */
        @JvmStatic
        fun queryLambda(_connection: a_2): List<DbPendingOrder> = readDbPendingOrders(RoomConverters(), _connection)

        /** What [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        fun insertAllLambda(dao: DbPendingOrderDao_DB_Impl, pendingOrders: List<DbPendingOrder>, _connection: a_2): Any {
            // Uses the DAO's adapter and so its converters; no transaction is opened, so atomicity
            // depends on how the caller holds the connection.
            dao.insertAdapterOfDbPendingOrder.insert(_connection, pendingOrders)
            return Unit
        }

        /** Reads every row of DbPendingOrder, converting status and orderDate with [converters]. */
        private fun readDbPendingOrders(converters: RoomConverters, _connection: androidx.sqlite.SQLiteConnection): List<DbPendingOrder> =
            _connection.prepare("SELECT * FROM DbPendingOrder").use { _stmt ->
                val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
                // use closes the statement when the block ends or throws, doing what the
                // try/finally blocks above do.
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfOrderDate: Int = getColumnIndexOrThrow(_stmt, "orderDate")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "error")
                val _list: MutableList<DbPendingOrder> = ArrayList()
                while (_stmt.step()) {
                    // Throws IllegalStateException for the whole read when the converter returns
                    // null, so callers of loadAllLambda, loadLambda and queryLambda get no list at
                    // all.
                    val _tmpOrderDate: Instant = converters.stringToInstant(
                        if (_stmt.isNull(_columnIndexOfOrderDate)) null else _stmt.getText(_columnIndexOfOrderDate)
                    ) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    // The converters are applied inline in argument order, and the status is
                    // narrowed from Long to Int before conversion.
                    _list.add(
                        DbPendingOrder(
                            _stmt.getText(_columnIndexOfPaymentId),
                            _stmt.getLong(_columnIndexOfProductId),
                            converters.fromIntToPaymentStatus(_stmt.getLong(_columnIndexOfStatus).toInt()),
                            _tmpOrderDate,
                            _stmt.getLong(_columnIndexOfCompanyId),
                            if (_stmt.isNull(_columnIndexOfError)) null else _stmt.getText(_columnIndexOfError),
                        )
                    )
                }
                _list
            }

        /** The query of [pendingOrdersS]: each pending order with its live product's name. */
        private fun readPendingOrders(converters: RoomConverters, _connection: androidx.sqlite.SQLiteConnection): List<PendingOrder> {
            // The same SQL as pendingOrdersS; the positional reads below rely on its select order.
            val _sql = "SELECT \n            DbProduct.id as productId,\n            DbProduct.name,\n            DbPendingOrder.orderDate,\n            DbPendingOrder.status,\n            DbPendingOrder.paymentId,\n            DbPendingOrder.error\n            FROM DbProduct JOIN DbPendingOrder ON DbProduct.id = DbPendingOrder.productId\n            AND DbProduct.isDeleted = 0\n    "
            return _connection.prepare(_sql).use { _stmt ->
                val _list: MutableList<PendingOrder> = ArrayList()
                while (_stmt.step()) {
                    // Position 2 is orderDate; a null from the converter aborts the read, as in
                    // the other readers.
                    val _tmpOrderDate: Instant = converters.stringToInstant(if (_stmt.isNull(2)) null else _stmt.getText(2))
                        ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    _list.add(
                        PendingOrder(
                            _stmt.getLong(0),
                            _stmt.getText(1),
                            _tmpOrderDate,
                            converters.fromIntToPaymentStatus(_stmt.getLong(3).toInt()),
                            _stmt.getText(4),
                            if (_stmt.isNull(5)) null else _stmt.getText(5),
                        )
                    )
                }
                // An empty join, for example no pending orders or only orders of deleted products,
                // returns an empty list.
                _list
            }
        }
    }
}
