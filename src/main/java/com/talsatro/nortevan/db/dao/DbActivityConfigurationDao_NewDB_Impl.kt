/*
 * Reads and writes the DbActivityConfiguration table through Room. Writes go through one INSERT OR
 * REPLACE adapter built in init, and the deletes and the max-timestamp read each run as a single
 * statement. Two joined queries map rows into ActivityConfiguration values. Instance methods hand
 * their work to performBlocking or RxRoom, which supply the connection and, for writes, a
 * transaction; the companion functions run the same SQL on a connection the caller already holds.
 * Both paths read the activity type through the instance's __roomConverters, which turns the
 * stored integer into DbGoalActivityType.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.ActivityConfiguration
import com.talsatro.nortevan.data.DbActivityConfiguration
import com.talsatro.nortevan.data.DbGoalActivityType
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Flowable
import io.reactivex.Maybe
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection

@Suppress("ClassName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName")
public class DbActivityConfigurationDao_NewDB_Impl(
    __db: RoomDatabase,
) : DbActivityConfigurationDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by insertAll and the companion saveAll; its SQL text and its
     * bind order must stay in step with each other.
     */
    private val __insertAdapterOfDbActivityConfiguration: EntityInsertAdapter<DbActivityConfiguration>

    /**
     * Holds the converter used when reading rows; the companion query borrows this instance
     * through its dao argument, so each DAO owns one and calls share it.
     */
    private val __roomConverters: RoomConverters = RoomConverters()

    init {
        this.__db = __db
        this.__insertAdapterOfDbActivityConfiguration =
            object : EntityInsertAdapter<DbActivityConfiguration>() {
                // OR REPLACE means a row whose key clashes with an existing one overwrites it
                // instead of failing, so insertAll acts as an upsert.
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `DbActivityConfiguration` (`id`,`timestamp`,`isDeleted`,`trackingServiceActivityId`,`isTurnedOn`) VALUES (?,?,?,?,?)"

                // Binds in placeholder order 1 to 5, matching the column list; booleans are stored
                // as integers, true as 1 and false as 0, which the read queries turn back with !=
                // 0.
                override fun bind(statement: SQLiteStatement, entity: DbActivityConfiguration) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.timestamp)
                    val _tmp: Int = if (entity.isDeleted) 1 else 0
                    statement.bindLong(3, _tmp.toLong())
                    statement.bindLong(4, entity.trackingServiceActivityId)
                    val _tmp_1: Int = if (entity.isTurnedOn) 1 else 0
                    statement.bindLong(5, _tmp_1.toLong())
                }
            }
    }

    /**
     * Emits every configuration whose own row and joined DbTrackingServiceActivity row are both
     * not soft-deleted, and runs the query again whenever either table changes, since both names
     * are passed to createFlowable.
     */
    override fun activitiesConfigurationsS(): Flowable<List<ActivityConfiguration>> {
        val _sql: String =
            """
            |SELECT 
            |            DbTrackingServiceActivity.id,
            |            trackingServiceId,
            |            activityType as type,
            |            isTurnedOn
            |        FROM DbActivityConfiguration
            |        JOIN DbTrackingServiceActivity ON trackingServiceActivityId = DbTrackingServiceActivity.id
            |        WHERE DbActivityConfiguration.isDeleted = 0
            |        AND DbTrackingServiceActivity.isDeleted = 0
            |        
            """
                .trimMargin()
        // The false argument means no transaction; each re-run prepares, reads and closes its own
        // statement.
        return RxRoom.createFlowable(
            __db,
            false,
            arrayOf("DbActivityConfiguration", "DbTrackingServiceActivity"),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<ActivityConfiguration> =
                    ArrayList<ActivityConfiguration>()
                // Columns are read by position, so their order here must match the SELECT list: 0
                // id, 1 trackingServiceId, 2 type, 3 isTurnedOn.
                while (_stmt.step()) {
                    val _item: ActivityConfiguration
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(0)
                    val _tmpTrackingServiceId: Long
                    _tmpTrackingServiceId = _stmt.getLong(1)
                    val _tmpType: DbGoalActivityType
                    val _tmp: Int
                    // The stored type is read as a long and narrowed to Int before the converter
                    // maps it to DbGoalActivityType.
                    _tmp = _stmt.getLong(2).toInt()
                    _tmpType =
                        __roomConverters.fromIntToDbGoalActivityType(_tmp)
                    val _tmpIsTurnedOn: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(3).toInt()
                    // Any nonzero stored value counts as on; for example 1 gives true and 0 gives
                    // false.
                    _tmpIsTurnedOn = _tmp_1 != 0
                    _item =
                        ActivityConfiguration(
                            _tmpId, _tmpTrackingServiceId, _tmpType,
                            _tmpIsTurnedOn
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when the converter or the row
                // mapping throws.
                _stmt.close()
            }
        }
    }

    /**
     * Removes all rows, soft-deleted or not, in one write transaction; performBlocking holds the
     * calling thread until it is done.
     */
    override fun clear() {
        val _sql: String = "DELETE FROM DbActivityConfiguration"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Purges only rows already marked isDeleted = 1 and leaves live rows alone.
     */
    override fun clearDeleted() {
        val _sql: String = "DELETE FROM DbActivityConfiguration WHERE isDeleted = 1"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Read-only, no transaction; MAX over an empty table still returns one row holding NULL, so
     * the isNull check turns that case into null, which RxRoom delivers as an empty Maybe rather
     * than a value.
     */
    override fun loadMaxTimestamp(): Maybe<Long> {
        val _sql: String = "SELECT MAX(timestamp) from DbActivityConfiguration"
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step() && !_stmt.isNull(0)) {
                    _result = _stmt.getLong(0)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * All entities go in within one transaction, so a failure part way through leaves none of them
     * written; an empty list writes nothing.
     */
    override fun insertAll(activityConfigurations: List<DbActivityConfiguration>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDbActivityConfiguration.insert(_connection, activityConfigurations)
        }
    }

    /**
     * Same mapping as activitiesConfigurationsS, narrowed to one tracking service by the single ?
     * placeholder and watching the same two tables.
     */
    override fun activitiesConfigurationsForTrackingServiceIdS(trackingServiceId: Long, ):
            Flowable<List<ActivityConfiguration>> {
        val _sql: String =
            """
            |SELECT DbTrackingServiceActivity.id, trackingServiceId, activityType as type, isTurnedOn
            |        FROM DbActivityConfiguration
            |        JOIN DbTrackingServiceActivity ON trackingServiceActivityId = DbTrackingServiceActivity.id
            |        WHERE DbActivityConfiguration.isDeleted = 0 
            |        AND trackingServiceId = ?
            |        AND DbTrackingServiceActivity.isDeleted = 0
            """
                .trimMargin()
        return RxRoom.createFlowable(
            __db,
            false,
            arrayOf("DbActivityConfiguration", "DbTrackingServiceActivity"),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Index 1 is the only placeholder; SQLite counts placeholders from 1.
                _stmt.bindLong(_argIndex, trackingServiceId)
                val _result: MutableList<ActivityConfiguration> =
                    ArrayList<ActivityConfiguration>()
                while (_stmt.step()) {
                    val _item: ActivityConfiguration
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(0)
                    val _tmpTrackingServiceId: Long
                    _tmpTrackingServiceId = _stmt.getLong(1)
                    val _tmpType: DbGoalActivityType
                    val _tmp: Int
                    _tmp = _stmt.getLong(2).toInt()
                    _tmpType =
                        __roomConverters.fromIntToDbGoalActivityType(_tmp)
                    val _tmpIsTurnedOn: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(3).toInt()
                    _tmpIsTurnedOn = _tmp_1 != 0
                    _item =
                        ActivityConfiguration(
                            _tmpId, _tmpTrackingServiceId, _tmpType,
                            _tmpIsTurnedOn
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        @JvmStatic
        fun saveAll(dao: DbActivityConfigurationDao_NewDB_Impl, list: List<DbActivityConfiguration>, connection: androidx.sqlite.SQLiteConnection): Any = Unit.also { dao.__insertAdapterOfDbActivityConfiguration.insert(connection, list) }
        /**
         * Empty, since each instance builds its RoomConverters itself rather than having one
         * supplied.
         */
        val requiredConverters: List<KClass<*>>
            get() = emptyList()

        // Static entries for ActivityBannerClassDaoInvoker and LongArgDaoInvoker: each runs on a
        // connection the caller holds what one DAO method runs, with the same SQL.

        /** What [clear] runs; returns Unit as an object. */
        @JvmStatic
        fun clearBlock(_connection: SQLiteConnection): Any {
            // use closes the statement after step, even if step throws.
            _connection.prepare("DELETE FROM DbActivityConfiguration").use { it.step() }
            return Unit
        }

        /** What [clearDeleted] runs; returns Unit as an object. */
        @JvmStatic
        fun clearDeletedBlock(_connection: SQLiteConnection): Any {
            _connection.prepare("DELETE FROM DbActivityConfiguration WHERE isDeleted = 1").use { it.step() }
            return Unit
        }

        /** The query of [loadMaxTimestamp]: null when the table is empty. */
        @JvmStatic
        fun loadMaxTimestampBlock(_connection: SQLiteConnection): Long? =
            _connection.prepare("SELECT MAX(timestamp) from DbActivityConfiguration").use { _stmt ->
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            }

        /**
         * The query of [activitiesConfigurationsForTrackingServiceIdS] for [trackingServiceId]; [dao]
         * lends its type converters.
         */
        @JvmStatic
        fun queryActivitiesForTrackingServiceId(
            trackingServiceId: Long,
            dao: DbActivityConfigurationDao_NewDB_Impl,
            _connection: SQLiteConnection,
        ): List<ActivityConfiguration> {
            val _sql: String =
                """
                |SELECT DbTrackingServiceActivity.id, trackingServiceId, activityType as type, isTurnedOn
                |        FROM DbActivityConfiguration
                |        JOIN DbTrackingServiceActivity ON trackingServiceActivityId = DbTrackingServiceActivity.id
                |        WHERE DbActivityConfiguration.isDeleted = 0 
                |        AND trackingServiceId = ?
                |        AND DbTrackingServiceActivity.isDeleted = 0
                """
                    .trimMargin()
            // Unlike the Flowable version, this reads once and does not watch any table for
            // changes.
            return _connection.prepare(_sql).use { _stmt ->
                _stmt.bindLong(1, trackingServiceId)
                val _result: MutableList<ActivityConfiguration> = ArrayList<ActivityConfiguration>()
                while (_stmt.step()) {
                    // Same positional mapping as the instance queries: 0 id, 1 trackingServiceId,
                    // 2 type through the dao's converter, 3 isTurnedOn as nonzero.
                    _result.add(
                        ActivityConfiguration(
                            _stmt.getLong(0),
                            _stmt.getLong(1),
                            dao.__roomConverters.fromIntToDbGoalActivityType(_stmt.getLong(2).toInt()),
                            _stmt.getLong(3).toInt() != 0,
                        )
                    )
                }
                _result
            }
        }
    }
}
