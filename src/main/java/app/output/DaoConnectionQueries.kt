/*
 * Reads four tables straight from a database connection the caller already holds, turning each row
 * into a data object. Each public runInConnection extension sits on a DAO's companion, ignores its
 * dao argument and forwards to one private reader. Every reader makes its own RoomConverters,
 * prepares one statement, steps through it row by row into an ArrayList and returns that list. Two
 * readers take columns by position from an explicit SELECT list; the other two use SELECT * and
 * look up each column's index by name before the loop.
 */
package app.output

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.talsatro.nortevan.data.ActivityConfiguration
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.Goal
import com.talsatro.nortevan.db.RoomConverters
import com.talsatro.nortevan.db.dao.DbActivityConfigurationDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbGoalDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbGoalDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbPerfectScoreLevelDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbPerfectScoreLevelDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTorraVioDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbTorraVioDao_NewDB_Impl

/*
 * The stream queries of the DAOs, run on a connection the caller holds (LambdaDispatcher's cases
 * 16 to 25): each runs the same SQL as the DAO's stream or load. The DAO only lends its type; the
 * type converters keep no state, so a fresh RoomConverters reads the same values.
 */

/** The query of [DbActivityConfigurationDao_NewDB_Impl.activitiesConfigurationsS]. */
@Suppress("UNUSED_PARAMETER")
fun DbActivityConfigurationDao_NewDB_Impl.Companion.runInConnection(
    dao: DbActivityConfigurationDao_NewDB_Impl,
    connection: SQLiteConnection,
): List<ActivityConfiguration> = readActivityConfigurations(connection)

/** The query of [DbTorraVioDao_DB_Impl.loadAll]. */
@Suppress("UNUSED_PARAMETER")
internal fun DbTorraVioDao_DB_Impl.Companion.runInConnection(dao: DbTorraVioDao_DB_Impl, connection: SQLiteConnection): List<DbTorraVio> =
    readTorraVios(connection)

/** The query of [DbTorraVioDao_NewDB_Impl.loadAll]. */
@Suppress("UNUSED_PARAMETER")
internal fun DbTorraVioDao_NewDB_Impl.Companion.runInConnection(dao: DbTorraVioDao_NewDB_Impl, connection: SQLiteConnection): List<DbTorraVio> =
    readTorraVios(connection)

/** The query of [DbGoalDao_DB_Impl.goalS]. */
@Suppress("UNUSED_PARAMETER")
fun DbGoalDao_DB_Impl.Companion.runInConnection(dao: DbGoalDao_DB_Impl, connection: SQLiteConnection): List<Goal> =
    readLatestGoal(connection)

/** The query of [DbGoalDao_NewDB_Impl.goalS]. */
@Suppress("UNUSED_PARAMETER")
fun DbGoalDao_NewDB_Impl.Companion.runInConnection(dao: DbGoalDao_NewDB_Impl, connection: SQLiteConnection): List<Goal> =
    readLatestGoal(connection)

/** The query of [DbPerfectScoreLevelDao_DB_Impl.perfectScoreLevelS]. */
@Suppress("UNUSED_PARAMETER")
fun DbPerfectScoreLevelDao_DB_Impl.Companion.runInConnection(
    dao: DbPerfectScoreLevelDao_DB_Impl,
    connection: SQLiteConnection,
): List<DbPerfectScoreLevel> = readPerfectScoreLevels(connection)

/** The query of [DbPerfectScoreLevelDao_NewDB_Impl.perfectScoreLevelS]. */
@Suppress("UNUSED_PARAMETER")
fun DbPerfectScoreLevelDao_NewDB_Impl.Companion.runInConnection(
    dao: DbPerfectScoreLevelDao_NewDB_Impl,
    connection: SQLiteConnection,
): List<DbPerfectScoreLevel> = readPerfectScoreLevels(connection)

/** Live configurations whose linked activity is live too. */
private fun readActivityConfigurations(connection: SQLiteConnection): List<ActivityConfiguration> {
    // The converters turn the integer codes stored in enum-like columns back into their types;
    // this reader needs only the activity type one.
    val converters = RoomConverters()
    // A row comes back only when both the configuration and its linked activity have isDeleted 0,
    // and the inner JOIN drops a configuration whose activity row is missing. The first column is
    // the activity's id, not the configuration's, and the getters below read positions 0 to 3 in
    // this SELECT order.
    val sql = """
        |SELECT DbTrackingServiceActivity.id, trackingServiceId, activityType as type, isTurnedOn
        |FROM DbActivityConfiguration
        |JOIN DbTrackingServiceActivity ON trackingServiceActivityId = DbTrackingServiceActivity.id
        |WHERE DbActivityConfiguration.isDeleted = 0
        |AND DbTrackingServiceActivity.isDeleted = 0
        """.trimMargin()
    // use closes the prepared statement when the block ends, also when a getter or converter
    // throws, so no statement stays open on the caller's connection.
    return connection.prepare(sql).use { stmt ->
        val result = ArrayList<ActivityConfiguration>()
        // step is true while a row is available, so an empty result gives an empty list rather
        // than null.
        while (stmt.step()) {
            // isTurnedOn is stored as an integer, and any nonzero value reads as true: 1 gives
            // true and 0 gives false.
            result.add(
                ActivityConfiguration(
                    stmt.getLong(0),
                    stmt.getLong(1),
                    converters.fromIntToDbGoalActivityType(stmt.getLong(2).toInt()),
                    stmt.getLong(3).toInt() != 0,
                )
            )
        }
        // The list is the value of the use block, so it is returned only after the statement is
        // closed.
        result
    }
}

/** Every stored class reminder. */
private fun readTorraVios(connection: SQLiteConnection): List<DbTorraVio> {
    val converters = RoomConverters()
    return connection.prepare("SELECT * FROM DbClassesReminder").use { stmt ->
        val id = getColumnIndexOrThrow(stmt, "id")
        val startTime = getColumnIndexOrThrow(stmt, "startTime")
        val clubName = getColumnIndexOrThrow(stmt, "clubName")
        val className = getColumnIndexOrThrow(stmt, "className")
        val clubZone = getColumnIndexOrThrow(stmt, "clubZone")
        val reminderPeriod = getColumnIndexOrThrow(stmt, "reminderPeriod")
        val isStandby = getColumnIndexOrThrow(stmt, "isStandby")
        val result = ArrayList<DbTorraVio>()
        while (stmt.step()) {
            // clubZone is the only column here read as nullable: a NULL gives null, and the other
            // text columns are read directly.
            result.add(
                DbTorraVio(
                    stmt.getLong(id),
                    stmt.getText(startTime),
                    stmt.getText(clubName),
                    stmt.getText(className),
                    if (stmt.isNull(clubZone)) null else stmt.getText(clubZone),
                    converters.fromIntToTorraVioPeriod(stmt.getLong(reminderPeriod).toInt()),
                    stmt.getLong(isStandby).toInt() != 0,
                )
            )
        }
        result
    }
}

/** The newest live goal (at most one), with its live tracking service when there is one. */
private fun readLatestGoal(connection: SQLiteConnection): List<Goal> {
    val converters = RoomConverters()
    // The LEFT JOIN keeps a goal whose tracking service is missing or deleted, and then the last
    // two columns come back NULL. ORDER BY startDate DESC with LIMIT 1 keeps a single row, so the
    // list holds zero or one goal.
    val sql = """
        |SELECT DbGoal.id, name, status, targetActivityGoal, goalTimePeriod, activityType, targetValue,
        |startDate, endDate, DbTrackingService.iconUrl as trackingServiceIconUrl,
        |DbTrackingService.type as trackingServiceType
        |FROM DbGoal
        |LEFT JOIN DbTrackingService
        |ON DbGoal.trackingServiceId = DbTrackingService.id AND DbTrackingService.isDeleted = 0
        |WHERE DbGoal.isDeleted = 0
        |ORDER BY startDate DESC LIMIT 1
        """.trimMargin()
    return connection.prepare(sql).use { stmt ->
        val result = ArrayList<Goal>()
        while (stmt.step()) {
            // Positions 0 to 10 follow the SELECT list above; only 8, 9 and 10 (endDate, icon URL
            // and service type) are checked for NULL.
            result.add(
                Goal(
                    stmt.getLong(0),
                    stmt.getText(1),
                    converters.fromIntToGoalStatus(stmt.getLong(2).toInt()),
                    converters.fromIntToDbTargetActivityGoal(stmt.getLong(3).toInt()),
                    converters.fromIntToPeriod(stmt.getLong(4).toInt()),
                    converters.fromIntToDbGoalActivityType(stmt.getLong(5).toInt()),
                    stmt.getLong(6).toInt(),
                    stmt.getText(7),
                    if (stmt.isNull(8)) null else stmt.getText(8),
                    if (stmt.isNull(9)) null else stmt.getText(9),
                    if (stmt.isNull(10)) null else stmt.getText(10),
                )
            )
        }
        result
    }
}

/** The live perfect score levels. */
private fun readPerfectScoreLevels(connection: SQLiteConnection): List<DbPerfectScoreLevel> {
    val converters = RoomConverters()
    return connection.prepare("SELECT * FROM DbPerfectScoreLevel WHERE isDeleted = 0").use { stmt ->
        val id = getColumnIndexOrThrow(stmt, "id")
        val type = getColumnIndexOrThrow(stmt, "type")
        val points = getColumnIndexOrThrow(stmt, "points")
        // demotionDate may be NULL and is read as nullable, while promotionDate is read as always
        // present.
        val demotionDate = getColumnIndexOrThrow(stmt, "demotionDate")
        val promotionDate = getColumnIndexOrThrow(stmt, "promotionDate")
        val timestamp = getColumnIndexOrThrow(stmt, "timestamp")
        // The WHERE clause keeps only rows with isDeleted 0, so the flag read from this column is
        // false on every returned level.
        val isDeleted = getColumnIndexOrThrow(stmt, "isDeleted")
        val result = ArrayList<DbPerfectScoreLevel>()
        while (stmt.step()) {
            result.add(
                DbPerfectScoreLevel(
                    stmt.getLong(id),
                    converters.fromIntToPerfectScoreLevel(stmt.getLong(type).toInt()),
                    stmt.getLong(points).toInt(),
                    if (stmt.isNull(demotionDate)) null else stmt.getText(demotionDate),
                    stmt.getText(promotionDate),
                    stmt.getLong(timestamp),
                    stmt.getLong(isDeleted).toInt() != 0,
                )
            )
        }
        result
    }
}
