/*
 * Keeps timeline-activity rows in a Room database and fills in the DbTimelineActivityDao contract
 * with raw SQLite statements. Deletes and inserts block the caller and run as write transactions.
 * Inserts go through one shared adapter that binds six columns per entity. The two detail queries
 * join each activity to its DbTrackingService row and return Observables that re-run when either
 * table changes, while loadMaxTimestamp returns a Maybe that runs once per subscription.
 * Soft-deleted activities (isDeleted = 1) are hidden from both detail queries and are removed only
 * by clearDeleted or clear.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTimelineActivity
import com.talsatro.nortevan.data.TimelineActivityDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress(
    names = ["UNCHECKED_CAST", "DEPRECATION"]
)
public class DbTimelineActivityDao_DB_Impl(
    __db: RoomDatabase,
) : DbTimelineActivityDao {
    private val db: RoomDatabase

    /**
     * Built once in init and shared by insertAll and the companion's insertAllConnection.
     */
    private val __insertAdapterOfDbTimelineActivity: EntityInsertAdapter<DbTimelineActivity>
    init {
        db = __db
        this.__insertAdapterOfDbTimelineActivity = object :
                EntityInsertAdapter<DbTimelineActivity>() {
            // INSERT OR REPLACE overwrites an existing row that clashes on a unique constraint
            // instead of failing. The column list fixes bind indexes 1 to 6 below.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbTimelineActivity` (`id`,`timestamp`,`isDeleted`,`activityType`,`trackingServiceId`,`startDate`) VALUES (?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DbTimelineActivity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                // true is stored as 1 and false as 0.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                // activityType and startDate are bound as text with no null branch, because
                // bindText takes a non-null String.
                statement.bindText(4, entity.activityType)
                statement.bindLong(5, entity.trackingServiceId)
                statement.bindText(6, entity.startDate)
            }
        }
    }

    /**
     * Deletes every activity row, whether soft-deleted or not, in a blocking write transaction.
     */
    public override fun clear() {
        performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTimelineActivity")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * All given activities are written in one transaction, so an error rolls back the whole batch.
     */
    public override fun insertAll(timelineActivities: List<DbTimelineActivity>): Unit = performBlocking(db, false, true) { _connection ->
        __insertAdapterOfDbTimelineActivity.insert(_connection, timelineActivities)
    }

    /**
     * Emits a list of at most one item because of LIMIT 1. An unknown id, a soft-deleted activity,
     * or an activity with no matching tracking-service row each give an empty list. The query
     * re-runs whenever DbTimelineActivity or DbTrackingService changes.
     */
    public override fun timelineActicityDetailsForIdS(id: Long): Observable<List<TimelineActivityDetails>> {
        val _functionReference: (SQLiteConnection) -> List<TimelineActivityDetails> =
            { _connection ->
                val _sql: String = "SELECT \n            DbTimelineActivity.id,\n            activityType,\n            DbTrackingService.type as serviceType,\n            DbTrackingService.logoUrl as serviceLogoUrl,\n            DbTrackingService.color as serviceColor,\n            startDate\n            FROM DbTimelineActivity\n            JOIN DbTrackingService\n                ON DbTrackingService.id = trackingServiceId\n                WHERE DbTimelineActivity.id = ?\n                AND DbTimelineActivity.isDeleted = 0\n            LIMIT 1\n            "
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // The activity id fills the query's only placeholder, at index 1.
                    _stmt.bindLong(_argIndex, id)
                    // These are fixed positions in the SELECT list and must be kept in step with
                    // it.
                    val _columnIndexOfId: Int = 0
                    val _columnIndexOfActivityType: Int = 1
                    val _columnIndexOfServiceType: Int = 2
                    val _columnIndexOfServiceLogoUrl: Int = 3
                    val _columnIndexOfServiceColor: Int = 4
                    val _columnIndexOfStartDate: Int = 5
                    val _result_1: MutableList<TimelineActivityDetails> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: TimelineActivityDetails
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpActivityType: String
                        _tmpActivityType = _stmt.getText(_columnIndexOfActivityType)
                        val _tmpServiceType: String
                        _tmpServiceType = _stmt.getText(_columnIndexOfServiceType)
                        val _tmpServiceLogoUrl: String
                        _tmpServiceLogoUrl = _stmt.getText(_columnIndexOfServiceLogoUrl)
                        val _tmpServiceColor: String
                        _tmpServiceColor = _stmt.getText(_columnIndexOfServiceColor)
                        val _tmpStartDate: String
                        _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
                        _item = TimelineActivityDetails(_tmpId,_tmpActivityType,_tmpServiceType,_tmpServiceLogoUrl,_tmpServiceColor,_tmpStartDate)
                        _result_1.add(_item)
                    }
                    _result_1
                } finally {
                    _stmt.close()
                }
            }
        return RxRoom.createObservable<List<TimelineActivityDetails>>(db, false, arrayOf<String>("DbTimelineActivity", "DbTrackingService"), _functionReference)
    }

    /**
     * The SQL is built when this method is called, not on each subscription, so the placeholder
     * count is fixed by the list size at that moment. For example, activityTypes = ["run", "swim"]
     * gives "activityType IN (?,?)", with "run" bound at 1 and "swim" at 2.
     */
    public override fun timelineActivityDetailsS(activityTypes: List<String>):
            Observable<List<TimelineActivityDetails>> {
        val builder: StringBuilder = StringBuilder()
        builder.append("\n        SELECT \n            DbTimelineActivity.id,\n            activityType,\n            DbTrackingService.type as serviceType,\n            DbTrackingService.logoUrl as serviceLogoUrl,\n            DbTrackingService.color as serviceColor,\n            startDate\n            FROM DbTimelineActivity\n            JOIN DbTrackingService ON DbTrackingService.id = trackingServiceId\n                WHERE DbTimelineActivity.isDeleted = 0\n                AND activityType IN (")
        // One bind placeholder per requested activity type
        appendPlaceholders(builder, activityTypes.size)
        // Newest first. startDate is compared as stored text, so the order follows time only if
        // the stored date strings sort that way.
        val _sql: String = builder.append(")").append("\n").append("            ORDER BY DbTimelineActivity.startDate DESC").toString()
        val _functionReference: (SQLiteConnection) -> List<TimelineActivityDetails> =
            { _connection ->
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // Binds in list order starting at 1, matching the appended placeholders one
                    // for one.
                    for (_activityType in activityTypes) {
                        _stmt.bindText(_argIndex, _activityType)
                        _argIndex++
                    }
                    val _columnIndexOfId: Int = 0
                    val _columnIndexOfActivityType: Int = 1
                    val _columnIndexOfServiceType: Int = 2
                    val _columnIndexOfServiceLogoUrl: Int = 3
                    val _columnIndexOfServiceColor: Int = 4
                    val _columnIndexOfStartDate: Int = 5
                    val _result_1: MutableList<TimelineActivityDetails> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: TimelineActivityDetails
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpActivityType: String
                        _tmpActivityType = _stmt.getText(_columnIndexOfActivityType)
                        val _tmpServiceType: String
                        _tmpServiceType = _stmt.getText(_columnIndexOfServiceType)
                        val _tmpServiceLogoUrl: String
                        _tmpServiceLogoUrl = _stmt.getText(_columnIndexOfServiceLogoUrl)
                        val _tmpServiceColor: String
                        _tmpServiceColor = _stmt.getText(_columnIndexOfServiceColor)
                        val _tmpStartDate: String
                        _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
                        _item = TimelineActivityDetails(_tmpId,_tmpActivityType,_tmpServiceType,_tmpServiceLogoUrl,_tmpServiceColor,_tmpStartDate)
                        _result_1.add(_item)
                    }
                    _result_1
                } finally {
                    _stmt.close()
                }
            }
        // Observes the same two tables as the single-id query, so any change to an activity or a
        // tracking service re-runs this list.
        return RxRoom.createObservable<List<TimelineActivityDetails>>(db, false, arrayOf<String>("DbTimelineActivity", "DbTrackingService"), _functionReference)
    }

    /**
     * Returns the largest timestamp over all activity rows, soft-deleted ones included. On an
     * empty table MAX yields NULL, so the Maybe completes with no value.
     */
    public override fun loadMaxTimestamp(): Maybe<Long> {
        val _functionReference: (SQLiteConnection) -> Long? = { _connection ->
            val _sql: String = "SELECT MAX(timestamp) from DbTimelineActivity"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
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
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        return RxRoom.createMaybe<Long>(db, true, false, _functionReference)
    }

    /**
     * Removes only the rows flagged isDeleted = 1 and leaves live rows in place.
     */
    public override fun clearDeleted(): Unit = performBlocking(db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTimelineActivity WHERE isDeleted = 1")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * No type converters are needed, because every field maps directly to an integer or text
         * column.
         */
        public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()

        /** Static entry for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        public fun insertAllConnection(dao: DbTimelineActivityDao_DB_Impl, entities: List<DbTimelineActivity>, _connection: SQLiteConnection): Any {
            // Runs on the given connection with no transaction of its own, unlike insertAll.
            dao.__insertAdapterOfDbTimelineActivity.insert(_connection, entities)
            return Unit
        }
    }
}
