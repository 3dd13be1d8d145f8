/*
 * Writes DbClasses rows and runs the read queries over them and the tables joined to them: class
 * types, clubs, trainers, rating summaries, favourites, bookings, family members and type tags.
 * Each interface method chooses how its companion block runs: performBlocking for synchronous
 * writes and reads, RxRoom.createMaybe for one-shot asynchronous loads, and
 * RxRoom.createObservable for queries that re-run when a listed table changes. A block receives an
 * open SQLiteConnection, prepares its SQL, binds arguments in placeholder order, steps through the
 * rows to build result objects, and closes the statement in finally. Instants cross the boundary
 * as text through RoomConverters, so date filters and ORDER BY startDate compare the converter's
 * strings, not numeric times.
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
import com.talsatro.nortevan.data.BookingWithFamilyMember
import com.talsatro.nortevan.data.ClassesDetails
import com.talsatro.nortevan.data.ClassesStart
import com.talsatro.nortevan.data.DbClasses
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbClassesDao] for the encrypted database (NewDB), in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbClassesDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbClassesDao {
    /**
     * The insert adapter and the companion blocks that receive the DAO both use this converter.
     * Instants those paths bind as arguments and instants they read back from rows therefore go
     * through one instance. The instance is created with the DAO and lives as long as the DAO
     * does.
     */
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * insertAllLambda, and through it saveAll, use this adapter via the DAO passed to them. The
     * SQL and the binding are positional: placeholder N in createQuery takes the value bound at
     * index N. Adding or reordering a column therefore means editing the column list and the bind
     * indexes together. Otherwise values land in the wrong columns, with no error whenever the
     * types happen to fit.
     */
    internal val __insertAdapterOfDbClasses: EntityInsertAdapter<DbClasses> = object : EntityInsertAdapter<DbClasses>() {
        // OR REPLACE turns a conflict on a primary or unique key into a delete followed by an
        // insert. Saving a class that is already stored overwrites all fifteen listed columns
        // instead of raising a constraint error. Any column left out of this list would go back to
        // its default on replace, because the old row is removed first.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClasses` (`id`,`timestamp`,`companyId`,`clubId`,`classesTypeId`,`trainerId`,`startDate`,`endDate`,`attendeesLimit`,`attendeesCount`,`standbyLimit`,`standbyCount`,`isReservationRequired`,`clubZone`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // The adapter's insert calls this once per entity. Nullable properties bind SQL NULL
        // rather than a sentinel value. Non-null Int counts are widened to Long because SQLite
        // integers are 64-bit. Booleans become 1 or 0, which are the values the isDeleted = 0
        // filters in this file compare against.
        override fun bind(statement: SQLiteStatement, entity: DbClasses) {
            // id, timestamp, companyId, clubId and classesTypeId are non-null Longs on the entity,
            // so they bind directly at indexes 1 to 5 with no null branch.
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindLong(3, entity.companyId)
            statement.bindLong(4, entity.clubId)
            statement.bindLong(5, entity.classesTypeId)
            // A class without a trainer keeps NULL in this column. The detail queries LEFT JOIN
            // DbTrainer on it, so such a class still appears in their results, with a null trainer
            // name and photo.
            val _tmpTrainerId: Long? = entity.trainerId
            if (_tmpTrainerId == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, _tmpTrainerId)
            }
            // startDate is stored as whatever text instantToString produces. The range filters
            // compare this text with >= and <, and rows are sorted by it, so results follow time
            // order only as far as that text sorts the way the instants do. If the converter
            // yields null, NULL is written. Every read path below that maps startDate then fails
            // on that row with error(), because it expects a non-null Instant.
            val _tmpStartDate: String? = __roomConverters.instantToString(entity.startDate)
            if (_tmpStartDate == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpStartDate)
            }
            // endDate follows the same rule as startDate: the column accepts NULL, but the readers
            // in this file treat a NULL or unconvertible endDate as an error. No query here
            // filters or sorts on endDate; they only read it back.
            val _tmpEndDate: String? = __roomConverters.instantToString(entity.endDate)
            if (_tmpEndDate == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpEndDate)
            }
            // Binding NULL instead of 0 keeps an absent attendees limit distinct from a limit of
            // zero. The readers restore that distinction by calling isNull before getLong;
            // standbyLimit below is handled the same way.
            val _tmpAttendeesLimit: Int? = entity.attendeesLimit
            if (_tmpAttendeesLimit == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, _tmpAttendeesLimit.toLong())
            }
            // attendeesCount is a non-null Int, so it is widened and bound with no null branch.
            // Unlike the limit, this adapter never writes NULL to the column.
            statement.bindLong(10, entity.attendeesCount.toLong())
            val _tmpStandbyLimit: Int? = entity.standbyLimit
            if (_tmpStandbyLimit == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, _tmpStandbyLimit.toLong())
            }
            statement.bindLong(12, entity.standbyCount.toLong())
            // The readers decode this column with != 0, so any non-zero integer stored by some
            // other writer reads back as true. This adapter writes only 1 or 0.
            statement.bindLong(13, (if (entity.isReservationRequired) 1 else 0).toLong())
            val _tmpClubZone: String? = entity.clubZone
            if (_tmpClubZone == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmpClubZone)
            }
            // isDeleted marks a row as removed without deleting it. Every query here that reads
            // DbClasses, except the MAX(timestamp) lookup, filters on isDeleted = 0. clearDeleted
            // later removes the flagged rows for good.
            statement.bindLong(15, (if (entity.isDeleted) 1 else 0).toLong())
        }
    }

    /**
     * performBlocking with isReadOnly false and inTransaction true runs the block on the calling
     * thread inside one write transaction. The list is therefore saved all-or-nothing: if binding
     * or stepping throws partway, rows already inserted in this call are rolled back. An empty
     * list inserts nothing. The call blocks until the commit, so callers should run it off any
     * thread that must stay responsive.
     */
    override fun insertAll(classes: List<DbClasses>): Unit {
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, classes, _connection)
        }
    }

    /**
     * The DELETE has no WHERE clause, so live and soft-deleted classes are removed alike. It runs
     * in its own write transaction, like insertAll. Observers whose table lists include DbClasses
     * are re-run after the change and then emit empty results for their class rows.
     */
    override fun clear(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearLambda(_connection)
        }
    }

    /**
     * Purges only rows flagged isDeleted = 1 and leaves live classes in place. The reads already
     * exclude flagged rows, so among the queries here only loadMaxTimestampByClub can return
     * something different afterwards. Example: for club 3, a live row at timestamp 100 and a
     * flagged row at 300 give 300 before the purge and 100 after it.
     */
    override fun clearDeleted(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearDeletedLambda(_connection)
        }
    }

    /**
     * createMaybe with isReadOnly true and inTransaction false runs the block when the Maybe is
     * subscribed. The block returns a list and never null, so the Maybe emits one list, possibly
     * empty, rather than completing without a value. Callers cannot detect a club with no classes
     * by the Maybe completing empty; they have to check whether the list is empty.
     */
    override fun loadByClub(clubId: Long): Maybe<List<DbClasses>> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadByClubBlock(clubId, _connection)
        }
    }

    /**
     * The block returns null when MAX has nothing to aggregate, and the Maybe then completes
     * without emitting. Example: club 7 with rows at timestamps 120 and 450 emits 450. Club 8 with
     * no rows completes with no value, so a caller that needs a starting point must supply its own
     * default.
     */
    override fun loadMaxTimestampByClub(clubId: Long): Maybe<Long> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadMaxTimestampByClubBlock(clubId, _connection)
        }
    }

    /**
     * A blocking read outside a transaction: the list is built on the calling thread and returned
     * directly, with no change tracking. The window is half-open. With from at 09:00 and to at
     * 10:00 on the same day, a class starting at 09:00 is returned and a class starting at 10:00
     * is not.
     */
    override fun loadClassesDetailsInRange(from: Instant, to: Instant): List<ClassesDetails> {
        return performBlocking(__db, true, false) { _connection ->
            getInRangeLambda(this, from, to, _connection)
        }
    }

    /**
     * createObservable with inTransaction false emits the query result on subscription. It re-runs
     * the query whenever Room reports a change to one of the six listed tables. The list must name
     * every table the SQL reads, including tables used only in subqueries. If a table were
     * missing, the emitted list would go stale after changes to it; for example, a new favourite
     * would not flip isFavourite.
     */
    override fun classesDetailsInRangeS(from: Instant, to: Instant): Observable<List<ClassesDetails>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClasses", "DbClassesType", "DbClub", "DbTrainer", "DbClassesTypesRatingSummary", "DbFavouriteClassType")) { _connection ->
            observeInRangeLambda(this, from, to, _connection)
        }
    }

    /**
     * The count reads DbClasses alone, without the joins the details query uses. A class whose
     * DbClassesType or DbClub row is missing is counted here but left out of
     * loadClassesDetailsInRange. Compare the two results only when those rows are known to exist.
     */
    override fun countInRange(from: Instant, to: Instant): Int {
        return performBlocking(__db, true, false) { _connection ->
            countInRangeLambda(this, from, to, _connection)
        }
    }

    /**
     * The clubIds filter needs one placeholder per id, so this SQL cannot be a constant. It is
     * assembled on every call: the fixed text before and after the IN list, with
     * appendPlaceholders in between. The select list must keep producing the 21 column names that
     * searchInRangeLambda looks up.
     */
    override fun loadClassesDetailsInClubs(clubIds: List<Long>, from: Instant, to: Instant): List<ClassesDetails> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("""SELECT
    DbClasses.id,
    DbClasses.classesTypeId,
    DbClasses.clubId,
    DbClassesType.name,
    DbClassesType.description,
    DbClassesType.photoUrl,
    DbClasses.startDate,
    DbClasses.endDate,
    DbClub.name AS clubName,
    DbClasses.clubZone,
    DbClasses.trainerId,
    DbTrainer.displayName AS trainerName,
    DbTrainer.photoUrl AS trainerPhotoUrl,
    DbClasses.attendeesLimit,
    DbClasses.attendeesCount,
    DbClasses.standbyLimit,
    DbClasses.standbyCount,
    DbClasses.isReservationRequired,
    (SELECT DbClassesTypesRatingSummary.rating FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS rating,
    (SELECT DbClassesTypesRatingSummary.ratingsCount FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS ratingsCount,
    EXISTS(SELECT 1 FROM DbFavouriteClassType WHERE DbFavouriteClassType.classTypeId = DbClasses.classesTypeId) AS isFavourite
 FROM DbClasses
 INNER JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId
 INNER JOIN DbClub ON DbClub.id = DbClasses.clubId
 LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId
 WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ? AND DbClasses.startDate < ?
     AND DbClasses.clubId IN (""")
        // The size is captured once, so the number of placeholders written matches the number of
        // ids the block binds. Example: clubIds = [4, 9, 15] gives _inputSize 3 and three
        // placeholders inside IN ().
        val _inputSize: Int = clubIds.size
        // Appends _inputSize comma-separated question marks. An empty list appends none and leaves
        // IN (). SQLite accepts that and matches no row, so an empty clubIds gives an empty result
        // rather than an error. Each id is a separate host parameter, so a very long list can
        // exceed SQLite's limit on parameters per statement and fail when the statement is
        // prepared.
        appendPlaceholders(_stringBuilder, _inputSize)
        // Closes the IN list, then adds the sort. Classes whose start text is equal come back in
        // an order SQLite does not guarantee.
        _stringBuilder.append(""")
 ORDER BY DbClasses.startDate""")
        val _sql: String = _stringBuilder.toString()
        // The finished SQL, the ids and the bounds go to searchInRangeLambda. It binds from and to
        // at indexes 1 and 2 and the ids from index 3 onward, which is the order the placeholders
        // appear in the text.
        return performBlocking(__db, true, false) { _connection ->
            searchInRangeLambda(_sql, clubIds, _inputSize, this, from, to, _connection)
        }
    }

    /**
     * The SQL is assembled once here and captured by the observable block, which reuses it on
     * every re-run; the ids, however, are read again from clubIds each time. The placeholder count
     * is fixed at call time. The caller must therefore not add ids to or remove ids from that list
     * while subscribed, or the binding loop and the SQL would disagree.
     */
    override fun classesDetailsInClubsS(clubIds: List<Long>, from: Instant, to: Instant): Observable<List<ClassesDetails>> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("""SELECT
    DbClasses.id,
    DbClasses.classesTypeId,
    DbClasses.clubId,
    DbClassesType.name,
    DbClassesType.description,
    DbClassesType.photoUrl,
    DbClasses.startDate,
    DbClasses.endDate,
    DbClub.name AS clubName,
    DbClasses.clubZone,
    DbClasses.trainerId,
    DbTrainer.displayName AS trainerName,
    DbTrainer.photoUrl AS trainerPhotoUrl,
    DbClasses.attendeesLimit,
    DbClasses.attendeesCount,
    DbClasses.standbyLimit,
    DbClasses.standbyCount,
    DbClasses.isReservationRequired,
    (SELECT DbClassesTypesRatingSummary.rating FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS rating,
    (SELECT DbClassesTypesRatingSummary.ratingsCount FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS ratingsCount,
    EXISTS(SELECT 1 FROM DbFavouriteClassType WHERE DbFavouriteClassType.classTypeId = DbClasses.classesTypeId) AS isFavourite
 FROM DbClasses
 INNER JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId
 INNER JOIN DbClub ON DbClub.id = DbClasses.clubId
 LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId
 WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ? AND DbClasses.startDate < ?
     AND DbClasses.clubId IN (""")
        val _inputSize: Int = clubIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(""")
 ORDER BY DbClasses.startDate""")
        val _sql: String = _stringBuilder.toString()
        // These are the same six tables as the other detail observables. The club filter changes
        // which rows match, not which tables are read, so it needs no entry of its own in this
        // list.
        return RxRoom.createObservable(__db, false, arrayOf("DbClasses", "DbClassesType", "DbClub", "DbTrainer", "DbClassesTypesRatingSummary", "DbFavouriteClassType")) { _connection ->
            observeSearchInRangeLambda(_sql, clubIds, _inputSize, this, from, to, _connection)
        }
    }

    /**
     * The count SQL is built the same way as the detail search: two date bounds, then one
     * placeholder per club id. An empty clubIds gives IN () and a count of 0.
     */
    override fun countInClubs(clubIds: List<Long>, from: Instant, to: Instant): Int {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("""SELECT COUNT(*) FROM DbClasses WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ? AND DbClasses.startDate < ?
     AND DbClasses.clubId IN (""")
        val _inputSize: Int = clubIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // Only a closing parenthesis is added. A count has a single result row, so it needs no
        // ORDER BY.
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performBlocking(__db, true, false) { _connection ->
            countSearchInRangeLambda(_sql, clubIds, _inputSize, this, from, to, _connection)
        }
    }

    /**
     * Narrows the range query to one club and one class type. Both are single equality
     * placeholders, so getByIdsInRangeLambda holds its SQL as a constant instead of building it
     * here.
     */
    override fun loadClassesDetailsOfTypeInClub(clubId: Long, classesTypeId: Long, from: Instant, to: Instant): List<ClassesDetails> {
        return performBlocking(__db, true, false) { _connection ->
            getByIdsInRangeLambda(clubId, classesTypeId, this, from, to, _connection)
        }
    }

    /**
     * The observed form of loadClassesDetailsOfTypeInClub. The two blocks hold the same SQL, so a
     * change to one query has to be copied to the other for the blocking and observed results to
     * agree.
     */
    override fun classesDetailsOfTypeInClubS(clubId: Long, classesTypeId: Long, from: Instant, to: Instant): Observable<List<ClassesDetails>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClasses", "DbClassesType", "DbClub", "DbTrainer", "DbClassesTypesRatingSummary", "DbFavouriteClassType")) { _connection ->
            observeByIdsInRangeLambda(clubId, classesTypeId, this, from, to, _connection)
        }
    }

    /**
     * Applies the same filters as the two methods above, but to DbClasses alone. The result is the
     * number of matching rows before the joins would drop any.
     */
    override fun countOfTypeInClub(clubId: Long, classesTypeId: Long, from: Instant, to: Instant): Int {
        return performBlocking(__db, true, false) { _connection ->
            countByIdsInRangeLambda(clubId, classesTypeId, this, from, to, _connection)
        }
    }

    /**
     * The result is a list even though one id is asked for. If the class is missing, soft-deleted,
     * or lacks its DbClassesType or DbClub row, the observable emits an empty list instead of
     * failing. It emits again if the class appears later. There is no date filter, so past classes
     * are returned too.
     */
    override fun classDetailsS(classesId: Long): Observable<List<ClassesDetails>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClasses", "DbClassesType", "DbClub", "DbTrainer", "DbClassesTypesRatingSummary", "DbFavouriteClassType")) { _connection ->
            classDetailsLambda(classesId, this, _connection)
        }
    }

    /**
     * DbClassBooking is in the table list because the SQL's IN subquery reads it. Cancelling or
     * disabling a booking re-runs the query, and the class drops out of the next emission if no
     * other active booking remains.
     */
    override fun upcomingBookedClassesDetailsS(from: Instant): Observable<List<ClassesDetails>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClasses", "DbClassesType", "DbClub", "DbTrainer", "DbClassesTypesRatingSummary", "DbFavouriteClassType", "DbClassBooking")) { _connection ->
            upcomingBookedLambda(from, this, _connection)
        }
    }

    /**
     * Watches only the two tables the join reads. The result does not depend on DbClasses, so a
     * class being changed or deleted does not trigger a new emission here.
     */
    override fun bookingsWithFamilyMembersS(): Observable<List<BookingWithFamilyMember>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClassBooking", "DbFamilyMember")) { _connection ->
            bookingsWithFamilyMembersLambda(_connection)
        }
    }

    /**
     * Only DbClasses is watched, which matches the query: it reads clubId and startDate from that
     * table alone.
     */
    override fun classesStartsS(from: Instant, to: Instant): Observable<List<ClassesStart>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClasses")) { _connection ->
            classesStartsLambda(from, to, this, _connection)
        }
    }

    /**
     * DbClassBooking is added to the watched tables so that a new or cancelled booking changes
     * which starts are emitted.
     */
    override fun bookedClassesStartsS(from: Instant, to: Instant): Observable<List<ClassesStart>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClasses", "DbClassBooking")) { _connection ->
            bookedClassesStartsLambda(from, to, this, _connection)
        }
    }

    /**
     * Watches DbClassesTypeTag alone. The query neither joins nor checks DbClassesType, so a tag
     * row pointing to a type id with no DbClassesType row still contributes that id.
     */
    override fun classesTypeIdsWithTagS(tagId: Long): Observable<List<Long>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbClassesTypeTag")) { _connection ->
            classesTypeIdsWithTagLambda(tagId, _connection)
        }
    }

    companion object {
        /**
         * Declares RoomConverters as the one type converter this DAO depends on. Nothing in this
         * file reads an instance from this list: the DAO creates its own in __roomConverters, and
         * loadByClubBlock creates another.
         */
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = listOf(RoomConverters::class)

        /** What DaoDispatcher calls: stores [classes] on the connection, as insertAllLambda. */
        @JvmStatic
        fun saveAll(dao: DbClassesDao_NewDB_Impl, classes: List<DbClasses>, _connection: SQLiteConnection): Any = insertAllLambda(dao, classes, _connection)

        /**
         * Delegates to the adapter, which prepares the INSERT OR REPLACE and then binds and steps
         * it for each entity in list order. The block runs on whatever connection it is given, so
         * whether the whole list is atomic depends on the caller. insertAll supplies a
         * transaction; a caller of saveAll must provide its own if it needs one.
         */
        @JvmStatic
        fun insertAllLambda(dao: DbClassesDao_NewDB_Impl, classes: List<DbClasses>, _connection: SQLiteConnection): Any {
            dao.__insertAdapterOfDbClasses.insert(_connection, classes)
            // Unit is returned typed as Any, giving this block the same shape as clearLambda and
            // clearDeletedLambda.
            return Unit
        }

        /**
         * Prepares the DELETE, steps it once to execute it, and closes the statement in finally. A
         * failing step therefore still releases the statement before the exception propagates.
         */
        @JvmStatic
        fun clearLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbClasses"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A DELETE yields no rows, so step() returns false once the work is done, and the
                // value is ignored. The number of removed rows is not reported to the caller.
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        /**
         * Uses the same prepare, step and close sequence as clearLambda, with the deletion limited
         * by the WHERE clause. Only rows with isDeleted exactly 1 are removed. A row holding some
         * other non-zero value is kept here, yet is still hidden by the isDeleted = 0 filters.
         */
        @JvmStatic
        fun clearDeletedLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbClasses WHERE isDeleted = 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        /**
         * Reads full DbClasses rows for one club. Columns are found by name through
         * getColumnIndexOrThrow, so the physical column order behind SELECT * does not matter.
         * Renaming a column without updating these lookups makes the call throw as soon as it
         * runs.
         */
        @JvmStatic
        fun loadByClubBlock(clubId: Long, _connection: SQLiteConnection): List<DbClasses> {
            // Soft-deleted rows are excluded, so loadByClub lists live classes only. There is no
            // ORDER BY, so row order is whatever SQLite returns.
            val _sql: String = "SELECT * FROM DbClasses WHERE clubId = ? AND isDeleted = 0"
            // The dispatchers call this block without the DAO, so it converts with its own RoomConverters.
            val _converters: RoomConverters = RoomConverters()
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
                // Indexes are resolved once, before the first step, and reused for every row,
                // because a prepared statement's column layout does not change between rows.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfAttendeesLimit: Int = getColumnIndexOrThrow(_stmt, "attendeesLimit")
                val _columnIndexOfAttendeesCount: Int = getColumnIndexOrThrow(_stmt, "attendeesCount")
                val _columnIndexOfStandbyLimit: Int = getColumnIndexOrThrow(_stmt, "standbyLimit")
                val _columnIndexOfStandbyCount: Int = getColumnIndexOrThrow(_stmt, "standbyCount")
                val _columnIndexOfIsReservationRequired: Int = getColumnIndexOrThrow(_stmt, "isReservationRequired")
                val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                // Rows are appended in the order step() returns them; each call builds a new list.
                val _result: MutableList<DbClasses> = mutableListOf()
                // step() moves to the next row and returns false after the last one. A club with
                // no live classes ends the loop at once, and the method returns an empty list.
                while (_stmt.step()) {
                    val _item: DbClasses
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpClassesTypeId: Long
                    _tmpClassesTypeId = _stmt.getLong(_columnIndexOfClassesTypeId)
                    // isNull is checked before getLong, so a class without a trainer stays null
                    // instead of being read as a number.
                    val _tmpTrainerId: Long?
                    if (_stmt.isNull(_columnIndexOfTrainerId)) {
                        _tmpTrainerId = null
                    } else {
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    }
                    val _tmpStartDate: Instant
                    val _tmpStartDate_text: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate_text = null
                    } else {
                        _tmpStartDate_text = _stmt.getText(_columnIndexOfStartDate)
                    }
                    // The stored text is turned back into an Instant by the converter created
                    // above. When the column is NULL, null is passed into stringToInstant.
                    val _tmpStartDate_converted: Instant? = _converters.stringToInstant(_tmpStartDate_text)
                    // A null result throws IllegalStateException through error(). That happens for
                    // a NULL column or for any text for which stringToInstant returns null. The
                    // exception aborts the whole call, so one bad row fails the result for the
                    // entire club. The finally block still closes the statement.
                    if (_tmpStartDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmpStartDate_converted
                    }
                    val _tmpEndDate: Instant
                    val _tmpEndDate_text: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate_text = null
                    } else {
                        _tmpEndDate_text = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpEndDate_converted: Instant? = _converters.stringToInstant(_tmpEndDate_text)
                    if (_tmpEndDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpEndDate = _tmpEndDate_converted
                    }
                    val _tmpAttendeesLimit: Int?
                    if (_stmt.isNull(_columnIndexOfAttendeesLimit)) {
                        _tmpAttendeesLimit = null
                    } else {
                        // Stored integers are read as 64-bit and narrowed with toInt(), which
                        // keeps the low 32 bits. A stored 4294967297 would come back as 1. Values
                        // the adapter writes start as Int, so they round-trip unchanged.
                        _tmpAttendeesLimit = _stmt.getLong(_columnIndexOfAttendeesLimit).toInt()
                    }
                    val _tmpAttendeesCount: Int
                    _tmpAttendeesCount = _stmt.getLong(_columnIndexOfAttendeesCount).toInt()
                    val _tmpStandbyLimit: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyLimit)) {
                        _tmpStandbyLimit = null
                    } else {
                        _tmpStandbyLimit = _stmt.getLong(_columnIndexOfStandbyLimit).toInt()
                    }
                    val _tmpStandbyCount: Int
                    _tmpStandbyCount = _stmt.getLong(_columnIndexOfStandbyCount).toInt()
                    val _tmpIsReservationRequired: Boolean
                    // Any non-zero integer decodes as true, which matches the 1 or 0 the adapter
                    // writes.
                    _tmpIsReservationRequired = _stmt.getLong(_columnIndexOfIsReservationRequired).toInt() != 0
                    val _tmpClubZone: String?
                    if (_stmt.isNull(_columnIndexOfClubZone)) {
                        _tmpClubZone = null
                    } else {
                        _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                    }
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    // The arguments are positional, in the same order as the adapter's column
                    // list. Reordering the DbClasses constructor parameters requires reordering
                    // this call too.
                    _item = DbClasses(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpClassesTypeId,_tmpTrainerId,_tmpStartDate,_tmpEndDate,_tmpAttendeesLimit,_tmpAttendeesCount,_tmpStandbyLimit,_tmpStandbyCount,_tmpIsReservationRequired,_tmpClubZone,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Finds the highest timestamp stored for a club, returning null when there is nothing to
         * aggregate.
         */
        @JvmStatic
        fun loadMaxTimestampByClubBlock(clubId: Long, _connection: SQLiteConnection): Long? {
            // MAX over zero rows still yields one row holding NULL, which the isNull branch turns
            // into null. There is no isDeleted filter, so a soft-deleted class with a later
            // timestamp still sets the maximum until clearDeleted removes it.
            val _sql: String = "SELECT MAX(timestamp) FROM DbClasses WHERE clubId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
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

        /**
         * Builds the full detail view of each live class starting in [from, to). It joins the
         * type, club and trainer, and computes the rating, rating count and favourite flag per row
         * with correlated subqueries.
         */
        @JvmStatic
        fun getInRangeLambda(dao: DbClassesDao_NewDB_Impl, from: Instant, to: Instant, _connection: SQLiteConnection): List<ClassesDetails> {
            // The two INNER JOINs drop a class whose DbClassesType or DbClub row is missing. The
            // LEFT JOIN keeps a class with no matching trainer, leaving trainerName and
            // trainerPhotoUrl NULL. DbClub.name and DbTrainer.photoUrl are aliased so they do not
            // collide with DbClassesType.name and photoUrl, which the mapper looks up by those
            // plain names.
            val _sql: String = """SELECT
    DbClasses.id,
    DbClasses.classesTypeId,
    DbClasses.clubId,
    DbClassesType.name,
    DbClassesType.description,
    DbClassesType.photoUrl,
    DbClasses.startDate,
    DbClasses.endDate,
    DbClub.name AS clubName,
    DbClasses.clubZone,
    DbClasses.trainerId,
    DbTrainer.displayName AS trainerName,
    DbTrainer.photoUrl AS trainerPhotoUrl,
    DbClasses.attendeesLimit,
    DbClasses.attendeesCount,
    DbClasses.standbyLimit,
    DbClasses.standbyCount,
    DbClasses.isReservationRequired,
    (SELECT DbClassesTypesRatingSummary.rating FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS rating,
    (SELECT DbClassesTypesRatingSummary.ratingsCount FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS ratingsCount,
    EXISTS(SELECT 1 FROM DbFavouriteClassType WHERE DbFavouriteClassType.classTypeId = DbClasses.classesTypeId) AS isFavourite
 FROM DbClasses
 INNER JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId
 INNER JOIN DbClub ON DbClub.id = DbClasses.clubId
 LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId
 WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ? AND DbClasses.startDate < ?
 ORDER BY DbClasses.startDate"""
            // The DAO's converter is used both to bind the bounds and to read dates back. The text
            // compared in WHERE and the text parsed from rows therefore follow the same format.
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // from goes to placeholder 1. If the converter returned null, NULL is bound.
                // startDate >= NULL is never true, so the query then returns an empty list rather
                // than failing.
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                // Advances to placeholder 2 for the exclusive upper bound. The indexes must follow
                // the order in which ? appears in the SQL text.
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                // getColumnIndexOrThrow fails the call if a name is absent. These 21 names must
                // match the select list and its aliases exactly, including clubName, trainerName
                // and trainerPhotoUrl.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfTrainerName: Int = getColumnIndexOrThrow(_stmt, "trainerName")
                val _columnIndexOfTrainerPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "trainerPhotoUrl")
                val _columnIndexOfAttendeesLimit: Int = getColumnIndexOrThrow(_stmt, "attendeesLimit")
                val _columnIndexOfAttendeesCount: Int = getColumnIndexOrThrow(_stmt, "attendeesCount")
                val _columnIndexOfStandbyLimit: Int = getColumnIndexOrThrow(_stmt, "standbyLimit")
                val _columnIndexOfStandbyCount: Int = getColumnIndexOrThrow(_stmt, "standbyCount")
                val _columnIndexOfIsReservationRequired: Int = getColumnIndexOrThrow(_stmt, "isReservationRequired")
                // rating and ratingsCount come from subqueries over DbClassesTypesRatingSummary.
                // They accept non-deleted rows for the class's type whose clubId is NULL or equals
                // the class's club. ORDER BY clubId IS NULL sorts 0 before 1, so a club-specific
                // row wins over a global one. Example: type 7 has a global summary of 4.2 and a
                // club-3 summary of 4.8. A type-7 class in club 3 gets 4.8, one in club 5 gets
                // 4.2, and a type with no summary gets NULL.
                val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                val _columnIndexOfRatingsCount: Int = getColumnIndexOrThrow(_stmt, "ratingsCount")
                val _columnIndexOfIsFavourite: Int = getColumnIndexOrThrow(_stmt, "isFavourite")
                val _result: MutableList<ClassesDetails> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ClassesDetails
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClassesTypeId: Long
                    _tmpClassesTypeId = _stmt.getLong(_columnIndexOfClassesTypeId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpName: String
                    // The type row is guaranteed by the INNER JOIN. Its name is read without a
                    // null check and mapped to a non-null String.
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpStartDate: Instant
                    val _tmpStartDate_text: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate_text = null
                    } else {
                        _tmpStartDate_text = _stmt.getText(_columnIndexOfStartDate)
                    }
                    // Applies the same decode-or-fail rule as loadByClubBlock, but with the DAO's
                    // converter instance.
                    val _tmpStartDate_converted: Instant? = _converters.stringToInstant(_tmpStartDate_text)
                    if (_tmpStartDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmpStartDate_converted
                    }
                    val _tmpEndDate: Instant
                    val _tmpEndDate_text: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate_text = null
                    } else {
                        _tmpEndDate_text = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpEndDate_converted: Instant? = _converters.stringToInstant(_tmpEndDate_text)
                    if (_tmpEndDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpEndDate = _tmpEndDate_converted
                    }
                    // clubName is DbClub.name under its alias. Like the type name, it is read
                    // without a null check.
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpClubZone: String?
                    if (_stmt.isNull(_columnIndexOfClubZone)) {
                        _tmpClubZone = null
                    } else {
                        _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                    }
                    // trainerId is taken from DbClasses, not from DbTrainer. It can therefore be
                    // non-null while trainerName and trainerPhotoUrl are null, whenever no
                    // DbTrainer row has that id.
                    val _tmpTrainerId: Long?
                    if (_stmt.isNull(_columnIndexOfTrainerId)) {
                        _tmpTrainerId = null
                    } else {
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    }
                    val _tmpTrainerName: String?
                    if (_stmt.isNull(_columnIndexOfTrainerName)) {
                        _tmpTrainerName = null
                    } else {
                        _tmpTrainerName = _stmt.getText(_columnIndexOfTrainerName)
                    }
                    val _tmpTrainerPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfTrainerPhotoUrl)) {
                        _tmpTrainerPhotoUrl = null
                    } else {
                        _tmpTrainerPhotoUrl = _stmt.getText(_columnIndexOfTrainerPhotoUrl)
                    }
                    val _tmpAttendeesLimit: Int?
                    if (_stmt.isNull(_columnIndexOfAttendeesLimit)) {
                        _tmpAttendeesLimit = null
                    } else {
                        _tmpAttendeesLimit = _stmt.getLong(_columnIndexOfAttendeesLimit).toInt()
                    }
                    val _tmpAttendeesCount: Int
                    _tmpAttendeesCount = _stmt.getLong(_columnIndexOfAttendeesCount).toInt()
                    val _tmpStandbyLimit: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyLimit)) {
                        _tmpStandbyLimit = null
                    } else {
                        _tmpStandbyLimit = _stmt.getLong(_columnIndexOfStandbyLimit).toInt()
                    }
                    val _tmpStandbyCount: Int
                    _tmpStandbyCount = _stmt.getLong(_columnIndexOfStandbyCount).toInt()
                    val _tmpIsReservationRequired: Boolean
                    _tmpIsReservationRequired = _stmt.getLong(_columnIndexOfIsReservationRequired).toInt() != 0
                    // A NULL rating means no summary row matched this type and club. It stays null
                    // rather than becoming 0.0, so an unrated class can be told apart from a zero
                    // rating.
                    val _tmpRating: Double?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating)
                    }
                    // ratingsCount is chosen by its own subquery, with the same filter and
                    // ordering as rating, and it is null under the same conditions.
                    val _tmpRatingsCount: Long?
                    if (_stmt.isNull(_columnIndexOfRatingsCount)) {
                        _tmpRatingsCount = null
                    } else {
                        _tmpRatingsCount = _stmt.getLong(_columnIndexOfRatingsCount)
                    }
                    val _tmpIsFavourite: Boolean
                    // EXISTS yields 1 or 0. isFavourite is true when any DbFavouriteClassType row
                    // has this class's type id. The match is on type alone, so every class of a
                    // favourite type is marked.
                    _tmpIsFavourite = _stmt.getLong(_columnIndexOfIsFavourite).toInt() != 0
                    // ClassesDetails takes 21 positional arguments in select-list order; the
                    // constructor and this call must change together.
                    _item = ClassesDetails(_tmpId,_tmpClassesTypeId,_tmpClubId,_tmpName,_tmpDescription,_tmpPhotoUrl,_tmpStartDate,_tmpEndDate,_tmpClubName,_tmpClubZone,_tmpTrainerId,_tmpTrainerName,_tmpTrainerPhotoUrl,_tmpAttendeesLimit,_tmpAttendeesCount,_tmpStandbyLimit,_tmpStandbyCount,_tmpIsReservationRequired,_tmpRating,_tmpRatingsCount,_tmpIsFavourite)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Holds the same SQL and mapping as getInRangeLambda. classesDetailsInRangeS runs it after
         * each change to its six tables, and every run returns a fresh list.
         */
        @JvmStatic
        fun observeInRangeLambda(dao: DbClassesDao_NewDB_Impl, from: Instant, to: Instant, _connection: SQLiteConnection): List<ClassesDetails> {
            // This text is identical to getInRangeLambda's query. An edit to either has to be
            // copied to the other so the observed and blocking results match row for row.
            val _sql: String = """SELECT
    DbClasses.id,
    DbClasses.classesTypeId,
    DbClasses.clubId,
    DbClassesType.name,
    DbClassesType.description,
    DbClassesType.photoUrl,
    DbClasses.startDate,
    DbClasses.endDate,
    DbClub.name AS clubName,
    DbClasses.clubZone,
    DbClasses.trainerId,
    DbTrainer.displayName AS trainerName,
    DbTrainer.photoUrl AS trainerPhotoUrl,
    DbClasses.attendeesLimit,
    DbClasses.attendeesCount,
    DbClasses.standbyLimit,
    DbClasses.standbyCount,
    DbClasses.isReservationRequired,
    (SELECT DbClassesTypesRatingSummary.rating FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS rating,
    (SELECT DbClassesTypesRatingSummary.ratingsCount FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS ratingsCount,
    EXISTS(SELECT 1 FROM DbFavouriteClassType WHERE DbFavouriteClassType.classTypeId = DbClasses.classesTypeId) AS isFavourite
 FROM DbClasses
 INNER JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId
 INNER JOIN DbClub ON DbClub.id = DbClasses.clubId
 LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId
 WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ? AND DbClasses.startDate < ?
 ORDER BY DbClasses.startDate"""
            // The converter is read from the DAO on every re-run, so each emission uses the same
            // converter instance as the blocking path.
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // from and to were captured when the Observable was created, so every re-run
                // filters the same window. The window does not slide forward as time passes; a new
                // Observable is needed for a new range.
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                // The lookups repeat on every run because each run prepares a new statement.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfTrainerName: Int = getColumnIndexOrThrow(_stmt, "trainerName")
                val _columnIndexOfTrainerPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "trainerPhotoUrl")
                val _columnIndexOfAttendeesLimit: Int = getColumnIndexOrThrow(_stmt, "attendeesLimit")
                val _columnIndexOfAttendeesCount: Int = getColumnIndexOrThrow(_stmt, "attendeesCount")
                val _columnIndexOfStandbyLimit: Int = getColumnIndexOrThrow(_stmt, "standbyLimit")
                val _columnIndexOfStandbyCount: Int = getColumnIndexOrThrow(_stmt, "standbyCount")
                val _columnIndexOfIsReservationRequired: Int = getColumnIndexOrThrow(_stmt, "isReservationRequired")
                val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                val _columnIndexOfRatingsCount: Int = getColumnIndexOrThrow(_stmt, "ratingsCount")
                val _columnIndexOfIsFavourite: Int = getColumnIndexOrThrow(_stmt, "isFavourite")
                val _result: MutableList<ClassesDetails> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ClassesDetails
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClassesTypeId: Long
                    _tmpClassesTypeId = _stmt.getLong(_columnIndexOfClassesTypeId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpStartDate: Instant
                    val _tmpStartDate_text: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate_text = null
                    } else {
                        _tmpStartDate_text = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate_converted: Instant? = _converters.stringToInstant(_tmpStartDate_text)
                    if (_tmpStartDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmpStartDate_converted
                    }
                    val _tmpEndDate: Instant
                    val _tmpEndDate_text: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate_text = null
                    } else {
                        _tmpEndDate_text = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpEndDate_converted: Instant? = _converters.stringToInstant(_tmpEndDate_text)
                    if (_tmpEndDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpEndDate = _tmpEndDate_converted
                    }
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpClubZone: String?
                    if (_stmt.isNull(_columnIndexOfClubZone)) {
                        _tmpClubZone = null
                    } else {
                        _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                    }
                    val _tmpTrainerId: Long?
                    if (_stmt.isNull(_columnIndexOfTrainerId)) {
                        _tmpTrainerId = null
                    } else {
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    }
                    val _tmpTrainerName: String?
                    if (_stmt.isNull(_columnIndexOfTrainerName)) {
                        _tmpTrainerName = null
                    } else {
                        _tmpTrainerName = _stmt.getText(_columnIndexOfTrainerName)
                    }
                    val _tmpTrainerPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfTrainerPhotoUrl)) {
                        _tmpTrainerPhotoUrl = null
                    } else {
                        _tmpTrainerPhotoUrl = _stmt.getText(_columnIndexOfTrainerPhotoUrl)
                    }
                    val _tmpAttendeesLimit: Int?
                    if (_stmt.isNull(_columnIndexOfAttendeesLimit)) {
                        _tmpAttendeesLimit = null
                    } else {
                        _tmpAttendeesLimit = _stmt.getLong(_columnIndexOfAttendeesLimit).toInt()
                    }
                    val _tmpAttendeesCount: Int
                    _tmpAttendeesCount = _stmt.getLong(_columnIndexOfAttendeesCount).toInt()
                    val _tmpStandbyLimit: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyLimit)) {
                        _tmpStandbyLimit = null
                    } else {
                        _tmpStandbyLimit = _stmt.getLong(_columnIndexOfStandbyLimit).toInt()
                    }
                    val _tmpStandbyCount: Int
                    _tmpStandbyCount = _stmt.getLong(_columnIndexOfStandbyCount).toInt()
                    val _tmpIsReservationRequired: Boolean
                    _tmpIsReservationRequired = _stmt.getLong(_columnIndexOfIsReservationRequired).toInt() != 0
                    val _tmpRating: Double?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating)
                    }
                    val _tmpRatingsCount: Long?
                    if (_stmt.isNull(_columnIndexOfRatingsCount)) {
                        _tmpRatingsCount = null
                    } else {
                        _tmpRatingsCount = _stmt.getLong(_columnIndexOfRatingsCount)
                    }
                    val _tmpIsFavourite: Boolean
                    _tmpIsFavourite = _stmt.getLong(_columnIndexOfIsFavourite).toInt() != 0
                    _item = ClassesDetails(_tmpId,_tmpClassesTypeId,_tmpClubId,_tmpName,_tmpDescription,_tmpPhotoUrl,_tmpStartDate,_tmpEndDate,_tmpClubName,_tmpClubZone,_tmpTrainerId,_tmpTrainerName,_tmpTrainerPhotoUrl,_tmpAttendeesLimit,_tmpAttendeesCount,_tmpStandbyLimit,_tmpStandbyCount,_tmpIsReservationRequired,_tmpRating,_tmpRatingsCount,_tmpIsFavourite)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Counts live classes starting in [from, to), reading DbClasses alone.
         */
        @JvmStatic
        fun countInRangeLambda(dao: DbClassesDao_NewDB_Impl, from: Instant, to: Instant, _connection: SQLiteConnection): Int {
            // The WHERE clause matches the detail queries' conditions on DbClasses. With no joins,
            // the count is taken before any class would be dropped for a missing type or club.
            val _sql: String = """SELECT COUNT(*) FROM DbClasses WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ? AND DbClasses.startDate < ?"""
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                val _result: Int
                // COUNT(*) returns exactly one row even when nothing matches, giving 0 in that
                // case; the else branch is a fallback. The Long count is narrowed with toInt(),
                // which would wrap above Int.MAX_VALUE rows.
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Receives SQL already built by the caller, with two date placeholders followed by one
         * placeholder per club id. It binds in that order and maps rows exactly as
         * getInRangeLambda does.
         */
        @JvmStatic
        fun searchInRangeLambda(_sql: String, clubIds: List<Long>, _inputSize: Int, dao: DbClassesDao_NewDB_Impl, from: Instant, to: Instant, _connection: SQLiteConnection): List<ClassesDetails> {
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                // Moves past the upper bound, because club ids start at placeholder 3.
                _argIndex++
                for (_item: Long in clubIds) {
                    // Each id is bound at the next index, in list order. Example: clubIds [4, 9]
                    // fills placeholders 3 and 4. A repeated id is bound twice but matches the
                    // same rows, since IN tests membership.
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // From here on, the mapping is the same as in the fixed-range query, because the
                // select list is the same.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfTrainerName: Int = getColumnIndexOrThrow(_stmt, "trainerName")
                val _columnIndexOfTrainerPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "trainerPhotoUrl")
                val _columnIndexOfAttendeesLimit: Int = getColumnIndexOrThrow(_stmt, "attendeesLimit")
                val _columnIndexOfAttendeesCount: Int = getColumnIndexOrThrow(_stmt, "attendeesCount")
                val _columnIndexOfStandbyLimit: Int = getColumnIndexOrThrow(_stmt, "standbyLimit")
                val _columnIndexOfStandbyCount: Int = getColumnIndexOrThrow(_stmt, "standbyCount")
                val _columnIndexOfIsReservationRequired: Int = getColumnIndexOrThrow(_stmt, "isReservationRequired")
                val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                val _columnIndexOfRatingsCount: Int = getColumnIndexOrThrow(_stmt, "ratingsCount")
                val _columnIndexOfIsFavourite: Int = getColumnIndexOrThrow(_stmt, "isFavourite")
                val _result: MutableList<ClassesDetails> = mutableListOf()
                // Rows arrive ordered by startDate text, from the ORDER BY appended after the IN
                // list.
                while (_stmt.step()) {
                    val _item: ClassesDetails
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClassesTypeId: Long
                    _tmpClassesTypeId = _stmt.getLong(_columnIndexOfClassesTypeId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpStartDate: Instant
                    val _tmpStartDate_text: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate_text = null
                    } else {
                        _tmpStartDate_text = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate_converted: Instant? = _converters.stringToInstant(_tmpStartDate_text)
                    if (_tmpStartDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmpStartDate_converted
                    }
                    val _tmpEndDate: Instant
                    val _tmpEndDate_text: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate_text = null
                    } else {
                        _tmpEndDate_text = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpEndDate_converted: Instant? = _converters.stringToInstant(_tmpEndDate_text)
                    if (_tmpEndDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpEndDate = _tmpEndDate_converted
                    }
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpClubZone: String?
                    if (_stmt.isNull(_columnIndexOfClubZone)) {
                        _tmpClubZone = null
                    } else {
                        _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                    }
                    val _tmpTrainerId: Long?
                    if (_stmt.isNull(_columnIndexOfTrainerId)) {
                        _tmpTrainerId = null
                    } else {
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    }
                    val _tmpTrainerName: String?
                    if (_stmt.isNull(_columnIndexOfTrainerName)) {
                        _tmpTrainerName = null
                    } else {
                        _tmpTrainerName = _stmt.getText(_columnIndexOfTrainerName)
                    }
                    val _tmpTrainerPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfTrainerPhotoUrl)) {
                        _tmpTrainerPhotoUrl = null
                    } else {
                        _tmpTrainerPhotoUrl = _stmt.getText(_columnIndexOfTrainerPhotoUrl)
                    }
                    val _tmpAttendeesLimit: Int?
                    if (_stmt.isNull(_columnIndexOfAttendeesLimit)) {
                        _tmpAttendeesLimit = null
                    } else {
                        _tmpAttendeesLimit = _stmt.getLong(_columnIndexOfAttendeesLimit).toInt()
                    }
                    val _tmpAttendeesCount: Int
                    _tmpAttendeesCount = _stmt.getLong(_columnIndexOfAttendeesCount).toInt()
                    val _tmpStandbyLimit: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyLimit)) {
                        _tmpStandbyLimit = null
                    } else {
                        _tmpStandbyLimit = _stmt.getLong(_columnIndexOfStandbyLimit).toInt()
                    }
                    val _tmpStandbyCount: Int
                    _tmpStandbyCount = _stmt.getLong(_columnIndexOfStandbyCount).toInt()
                    val _tmpIsReservationRequired: Boolean
                    _tmpIsReservationRequired = _stmt.getLong(_columnIndexOfIsReservationRequired).toInt() != 0
                    val _tmpRating: Double?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating)
                    }
                    val _tmpRatingsCount: Long?
                    if (_stmt.isNull(_columnIndexOfRatingsCount)) {
                        _tmpRatingsCount = null
                    } else {
                        _tmpRatingsCount = _stmt.getLong(_columnIndexOfRatingsCount)
                    }
                    val _tmpIsFavourite: Boolean
                    _tmpIsFavourite = _stmt.getLong(_columnIndexOfIsFavourite).toInt() != 0
                    _item = ClassesDetails(_tmpId,_tmpClassesTypeId,_tmpClubId,_tmpName,_tmpDescription,_tmpPhotoUrl,_tmpStartDate,_tmpEndDate,_tmpClubName,_tmpClubZone,_tmpTrainerId,_tmpTrainerName,_tmpTrainerPhotoUrl,_tmpAttendeesLimit,_tmpAttendeesCount,_tmpStandbyLimit,_tmpStandbyCount,_tmpIsReservationRequired,_tmpRating,_tmpRatingsCount,_tmpIsFavourite)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * classesDetailsInClubsS runs this block again after each change to its six tables. Every
         * run gets the same SQL text and the same list reference, and the date window stays fixed
         * for the Observable's lifetime.
         */
        @JvmStatic
        fun observeSearchInRangeLambda(_sql: String, clubIds: List<Long>, _inputSize: Int, dao: DbClassesDao_NewDB_Impl, from: Instant, to: Instant, _connection: SQLiteConnection): List<ClassesDetails> {
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                // Club ids again start at placeholder 3. The loop binds as many ids as clubIds
                // holds at this moment, and that number must equal the placeholders built into
                // _sql.
                _argIndex++
                for (_item: Long in clubIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfTrainerName: Int = getColumnIndexOrThrow(_stmt, "trainerName")
                val _columnIndexOfTrainerPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "trainerPhotoUrl")
                val _columnIndexOfAttendeesLimit: Int = getColumnIndexOrThrow(_stmt, "attendeesLimit")
                val _columnIndexOfAttendeesCount: Int = getColumnIndexOrThrow(_stmt, "attendeesCount")
                val _columnIndexOfStandbyLimit: Int = getColumnIndexOrThrow(_stmt, "standbyLimit")
                val _columnIndexOfStandbyCount: Int = getColumnIndexOrThrow(_stmt, "standbyCount")
                val _columnIndexOfIsReservationRequired: Int = getColumnIndexOrThrow(_stmt, "isReservationRequired")
                val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                val _columnIndexOfRatingsCount: Int = getColumnIndexOrThrow(_stmt, "ratingsCount")
                val _columnIndexOfIsFavourite: Int = getColumnIndexOrThrow(_stmt, "isFavourite")
                val _result: MutableList<ClassesDetails> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ClassesDetails
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClassesTypeId: Long
                    _tmpClassesTypeId = _stmt.getLong(_columnIndexOfClassesTypeId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpStartDate: Instant
                    val _tmpStartDate_text: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate_text = null
                    } else {
                        _tmpStartDate_text = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate_converted: Instant? = _converters.stringToInstant(_tmpStartDate_text)
                    if (_tmpStartDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmpStartDate_converted
                    }
                    val _tmpEndDate: Instant
                    val _tmpEndDate_text: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate_text = null
                    } else {
                        _tmpEndDate_text = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpEndDate_converted: Instant? = _converters.stringToInstant(_tmpEndDate_text)
                    if (_tmpEndDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpEndDate = _tmpEndDate_converted
                    }
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpClubZone: String?
                    if (_stmt.isNull(_columnIndexOfClubZone)) {
                        _tmpClubZone = null
                    } else {
                        _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                    }
                    val _tmpTrainerId: Long?
                    if (_stmt.isNull(_columnIndexOfTrainerId)) {
                        _tmpTrainerId = null
                    } else {
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    }
                    val _tmpTrainerName: String?
                    if (_stmt.isNull(_columnIndexOfTrainerName)) {
                        _tmpTrainerName = null
                    } else {
                        _tmpTrainerName = _stmt.getText(_columnIndexOfTrainerName)
                    }
                    val _tmpTrainerPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfTrainerPhotoUrl)) {
                        _tmpTrainerPhotoUrl = null
                    } else {
                        _tmpTrainerPhotoUrl = _stmt.getText(_columnIndexOfTrainerPhotoUrl)
                    }
                    val _tmpAttendeesLimit: Int?
                    if (_stmt.isNull(_columnIndexOfAttendeesLimit)) {
                        _tmpAttendeesLimit = null
                    } else {
                        _tmpAttendeesLimit = _stmt.getLong(_columnIndexOfAttendeesLimit).toInt()
                    }
                    val _tmpAttendeesCount: Int
                    _tmpAttendeesCount = _stmt.getLong(_columnIndexOfAttendeesCount).toInt()
                    val _tmpStandbyLimit: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyLimit)) {
                        _tmpStandbyLimit = null
                    } else {
                        _tmpStandbyLimit = _stmt.getLong(_columnIndexOfStandbyLimit).toInt()
                    }
                    val _tmpStandbyCount: Int
                    _tmpStandbyCount = _stmt.getLong(_columnIndexOfStandbyCount).toInt()
                    val _tmpIsReservationRequired: Boolean
                    _tmpIsReservationRequired = _stmt.getLong(_columnIndexOfIsReservationRequired).toInt() != 0
                    val _tmpRating: Double?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating)
                    }
                    val _tmpRatingsCount: Long?
                    if (_stmt.isNull(_columnIndexOfRatingsCount)) {
                        _tmpRatingsCount = null
                    } else {
                        _tmpRatingsCount = _stmt.getLong(_columnIndexOfRatingsCount)
                    }
                    val _tmpIsFavourite: Boolean
                    _tmpIsFavourite = _stmt.getLong(_columnIndexOfIsFavourite).toInt() != 0
                    _item = ClassesDetails(_tmpId,_tmpClassesTypeId,_tmpClubId,_tmpName,_tmpDescription,_tmpPhotoUrl,_tmpStartDate,_tmpEndDate,_tmpClubName,_tmpClubZone,_tmpTrainerId,_tmpTrainerName,_tmpTrainerPhotoUrl,_tmpAttendeesLimit,_tmpAttendeesCount,_tmpStandbyLimit,_tmpStandbyCount,_tmpIsReservationRequired,_tmpRating,_tmpRatingsCount,_tmpIsFavourite)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * The count counterpart of searchInRangeLambda; it binds the same arguments in the same
         * order.
         */
        @JvmStatic
        fun countSearchInRangeLambda(_sql: String, clubIds: List<Long>, _inputSize: Int, dao: DbClassesDao_NewDB_Impl, from: Instant, to: Instant, _connection: SQLiteConnection): Int {
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                // Ids start at placeholder 3, after the two bounds.
                _argIndex++
                for (_item: Long in clubIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // The single aggregate row gives the count. An empty clubIds produces IN (), so
                // the count is 0.
                val _result: Int
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns detail rows for one club and one class type in [from, to). The four placeholders
         * come in a fixed order: from, to, clubId, classesTypeId.
         */
        @JvmStatic
        fun getByIdsInRangeLambda(clubId: Long, classesTypeId: Long, dao: DbClassesDao_NewDB_Impl, from: Instant, to: Instant, _connection: SQLiteConnection): List<ClassesDetails> {
            // Adds equality tests on clubId and classesTypeId to the range filter. The rating
            // subqueries still correlate on the outer class's club, so the chosen summary is this
            // club's whenever such a row exists.
            val _sql: String = """SELECT
    DbClasses.id,
    DbClasses.classesTypeId,
    DbClasses.clubId,
    DbClassesType.name,
    DbClassesType.description,
    DbClassesType.photoUrl,
    DbClasses.startDate,
    DbClasses.endDate,
    DbClub.name AS clubName,
    DbClasses.clubZone,
    DbClasses.trainerId,
    DbTrainer.displayName AS trainerName,
    DbTrainer.photoUrl AS trainerPhotoUrl,
    DbClasses.attendeesLimit,
    DbClasses.attendeesCount,
    DbClasses.standbyLimit,
    DbClasses.standbyCount,
    DbClasses.isReservationRequired,
    (SELECT DbClassesTypesRatingSummary.rating FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS rating,
    (SELECT DbClassesTypesRatingSummary.ratingsCount FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS ratingsCount,
    EXISTS(SELECT 1 FROM DbFavouriteClassType WHERE DbFavouriteClassType.classTypeId = DbClasses.classesTypeId) AS isFavourite
 FROM DbClasses
 INNER JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId
 INNER JOIN DbClub ON DbClub.id = DbClasses.clubId
 LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId
 WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ? AND DbClasses.startDate < ?
     AND DbClasses.clubId = ? AND DbClasses.classesTypeId = ?
 ORDER BY DbClasses.startDate"""
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                // clubId binds at placeholder 3 and classesTypeId at 4. Both are Long, so swapping
                // these bindings would compile and run, but would query a different club and type.
                _argIndex++
                _stmt.bindLong(_argIndex, clubId)
                _argIndex++
                _stmt.bindLong(_argIndex, classesTypeId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfTrainerName: Int = getColumnIndexOrThrow(_stmt, "trainerName")
                val _columnIndexOfTrainerPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "trainerPhotoUrl")
                val _columnIndexOfAttendeesLimit: Int = getColumnIndexOrThrow(_stmt, "attendeesLimit")
                val _columnIndexOfAttendeesCount: Int = getColumnIndexOrThrow(_stmt, "attendeesCount")
                val _columnIndexOfStandbyLimit: Int = getColumnIndexOrThrow(_stmt, "standbyLimit")
                val _columnIndexOfStandbyCount: Int = getColumnIndexOrThrow(_stmt, "standbyCount")
                val _columnIndexOfIsReservationRequired: Int = getColumnIndexOrThrow(_stmt, "isReservationRequired")
                val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                val _columnIndexOfRatingsCount: Int = getColumnIndexOrThrow(_stmt, "ratingsCount")
                val _columnIndexOfIsFavourite: Int = getColumnIndexOrThrow(_stmt, "isFavourite")
                val _result: MutableList<ClassesDetails> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ClassesDetails
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClassesTypeId: Long
                    _tmpClassesTypeId = _stmt.getLong(_columnIndexOfClassesTypeId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpStartDate: Instant
                    val _tmpStartDate_text: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate_text = null
                    } else {
                        _tmpStartDate_text = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate_converted: Instant? = _converters.stringToInstant(_tmpStartDate_text)
                    if (_tmpStartDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmpStartDate_converted
                    }
                    val _tmpEndDate: Instant
                    val _tmpEndDate_text: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate_text = null
                    } else {
                        _tmpEndDate_text = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpEndDate_converted: Instant? = _converters.stringToInstant(_tmpEndDate_text)
                    if (_tmpEndDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpEndDate = _tmpEndDate_converted
                    }
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpClubZone: String?
                    if (_stmt.isNull(_columnIndexOfClubZone)) {
                        _tmpClubZone = null
                    } else {
                        _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                    }
                    val _tmpTrainerId: Long?
                    if (_stmt.isNull(_columnIndexOfTrainerId)) {
                        _tmpTrainerId = null
                    } else {
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    }
                    val _tmpTrainerName: String?
                    if (_stmt.isNull(_columnIndexOfTrainerName)) {
                        _tmpTrainerName = null
                    } else {
                        _tmpTrainerName = _stmt.getText(_columnIndexOfTrainerName)
                    }
                    val _tmpTrainerPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfTrainerPhotoUrl)) {
                        _tmpTrainerPhotoUrl = null
                    } else {
                        _tmpTrainerPhotoUrl = _stmt.getText(_columnIndexOfTrainerPhotoUrl)
                    }
                    val _tmpAttendeesLimit: Int?
                    if (_stmt.isNull(_columnIndexOfAttendeesLimit)) {
                        _tmpAttendeesLimit = null
                    } else {
                        _tmpAttendeesLimit = _stmt.getLong(_columnIndexOfAttendeesLimit).toInt()
                    }
                    val _tmpAttendeesCount: Int
                    _tmpAttendeesCount = _stmt.getLong(_columnIndexOfAttendeesCount).toInt()
                    val _tmpStandbyLimit: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyLimit)) {
                        _tmpStandbyLimit = null
                    } else {
                        _tmpStandbyLimit = _stmt.getLong(_columnIndexOfStandbyLimit).toInt()
                    }
                    val _tmpStandbyCount: Int
                    _tmpStandbyCount = _stmt.getLong(_columnIndexOfStandbyCount).toInt()
                    val _tmpIsReservationRequired: Boolean
                    _tmpIsReservationRequired = _stmt.getLong(_columnIndexOfIsReservationRequired).toInt() != 0
                    val _tmpRating: Double?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating)
                    }
                    val _tmpRatingsCount: Long?
                    if (_stmt.isNull(_columnIndexOfRatingsCount)) {
                        _tmpRatingsCount = null
                    } else {
                        _tmpRatingsCount = _stmt.getLong(_columnIndexOfRatingsCount)
                    }
                    val _tmpIsFavourite: Boolean
                    _tmpIsFavourite = _stmt.getLong(_columnIndexOfIsFavourite).toInt() != 0
                    _item = ClassesDetails(_tmpId,_tmpClassesTypeId,_tmpClubId,_tmpName,_tmpDescription,_tmpPhotoUrl,_tmpStartDate,_tmpEndDate,_tmpClubName,_tmpClubZone,_tmpTrainerId,_tmpTrainerName,_tmpTrainerPhotoUrl,_tmpAttendeesLimit,_tmpAttendeesCount,_tmpStandbyLimit,_tmpStandbyCount,_tmpIsReservationRequired,_tmpRating,_tmpRatingsCount,_tmpIsFavourite)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * The observed twin of getByIdsInRangeLambda, with identical SQL, binding and mapping.
         * classesDetailsOfTypeInClubS calls it after each change to its six tables.
         */
        @JvmStatic
        fun observeByIdsInRangeLambda(clubId: Long, classesTypeId: Long, dao: DbClassesDao_NewDB_Impl, from: Instant, to: Instant, _connection: SQLiteConnection): List<ClassesDetails> {
            val _sql: String = """SELECT
    DbClasses.id,
    DbClasses.classesTypeId,
    DbClasses.clubId,
    DbClassesType.name,
    DbClassesType.description,
    DbClassesType.photoUrl,
    DbClasses.startDate,
    DbClasses.endDate,
    DbClub.name AS clubName,
    DbClasses.clubZone,
    DbClasses.trainerId,
    DbTrainer.displayName AS trainerName,
    DbTrainer.photoUrl AS trainerPhotoUrl,
    DbClasses.attendeesLimit,
    DbClasses.attendeesCount,
    DbClasses.standbyLimit,
    DbClasses.standbyCount,
    DbClasses.isReservationRequired,
    (SELECT DbClassesTypesRatingSummary.rating FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS rating,
    (SELECT DbClassesTypesRatingSummary.ratingsCount FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS ratingsCount,
    EXISTS(SELECT 1 FROM DbFavouriteClassType WHERE DbFavouriteClassType.classTypeId = DbClasses.classesTypeId) AS isFavourite
 FROM DbClasses
 INNER JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId
 INNER JOIN DbClub ON DbClub.id = DbClasses.clubId
 LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId
 WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ? AND DbClasses.startDate < ?
     AND DbClasses.clubId = ? AND DbClasses.classesTypeId = ?
 ORDER BY DbClasses.startDate"""
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                // The placeholder order matches getByIdsInRangeLambda: bounds at 1 and 2, club at
                // 3, type at 4.
                _argIndex++
                _stmt.bindLong(_argIndex, clubId)
                _argIndex++
                _stmt.bindLong(_argIndex, classesTypeId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfTrainerName: Int = getColumnIndexOrThrow(_stmt, "trainerName")
                val _columnIndexOfTrainerPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "trainerPhotoUrl")
                val _columnIndexOfAttendeesLimit: Int = getColumnIndexOrThrow(_stmt, "attendeesLimit")
                val _columnIndexOfAttendeesCount: Int = getColumnIndexOrThrow(_stmt, "attendeesCount")
                val _columnIndexOfStandbyLimit: Int = getColumnIndexOrThrow(_stmt, "standbyLimit")
                val _columnIndexOfStandbyCount: Int = getColumnIndexOrThrow(_stmt, "standbyCount")
                val _columnIndexOfIsReservationRequired: Int = getColumnIndexOrThrow(_stmt, "isReservationRequired")
                val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                val _columnIndexOfRatingsCount: Int = getColumnIndexOrThrow(_stmt, "ratingsCount")
                val _columnIndexOfIsFavourite: Int = getColumnIndexOrThrow(_stmt, "isFavourite")
                val _result: MutableList<ClassesDetails> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ClassesDetails
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClassesTypeId: Long
                    _tmpClassesTypeId = _stmt.getLong(_columnIndexOfClassesTypeId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpStartDate: Instant
                    val _tmpStartDate_text: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate_text = null
                    } else {
                        _tmpStartDate_text = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate_converted: Instant? = _converters.stringToInstant(_tmpStartDate_text)
                    if (_tmpStartDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmpStartDate_converted
                    }
                    val _tmpEndDate: Instant
                    val _tmpEndDate_text: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate_text = null
                    } else {
                        _tmpEndDate_text = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpEndDate_converted: Instant? = _converters.stringToInstant(_tmpEndDate_text)
                    if (_tmpEndDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpEndDate = _tmpEndDate_converted
                    }
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpClubZone: String?
                    if (_stmt.isNull(_columnIndexOfClubZone)) {
                        _tmpClubZone = null
                    } else {
                        _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                    }
                    val _tmpTrainerId: Long?
                    if (_stmt.isNull(_columnIndexOfTrainerId)) {
                        _tmpTrainerId = null
                    } else {
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    }
                    val _tmpTrainerName: String?
                    if (_stmt.isNull(_columnIndexOfTrainerName)) {
                        _tmpTrainerName = null
                    } else {
                        _tmpTrainerName = _stmt.getText(_columnIndexOfTrainerName)
                    }
                    val _tmpTrainerPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfTrainerPhotoUrl)) {
                        _tmpTrainerPhotoUrl = null
                    } else {
                        _tmpTrainerPhotoUrl = _stmt.getText(_columnIndexOfTrainerPhotoUrl)
                    }
                    val _tmpAttendeesLimit: Int?
                    if (_stmt.isNull(_columnIndexOfAttendeesLimit)) {
                        _tmpAttendeesLimit = null
                    } else {
                        _tmpAttendeesLimit = _stmt.getLong(_columnIndexOfAttendeesLimit).toInt()
                    }
                    val _tmpAttendeesCount: Int
                    _tmpAttendeesCount = _stmt.getLong(_columnIndexOfAttendeesCount).toInt()
                    val _tmpStandbyLimit: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyLimit)) {
                        _tmpStandbyLimit = null
                    } else {
                        _tmpStandbyLimit = _stmt.getLong(_columnIndexOfStandbyLimit).toInt()
                    }
                    val _tmpStandbyCount: Int
                    _tmpStandbyCount = _stmt.getLong(_columnIndexOfStandbyCount).toInt()
                    val _tmpIsReservationRequired: Boolean
                    _tmpIsReservationRequired = _stmt.getLong(_columnIndexOfIsReservationRequired).toInt() != 0
                    val _tmpRating: Double?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating)
                    }
                    val _tmpRatingsCount: Long?
                    if (_stmt.isNull(_columnIndexOfRatingsCount)) {
                        _tmpRatingsCount = null
                    } else {
                        _tmpRatingsCount = _stmt.getLong(_columnIndexOfRatingsCount)
                    }
                    val _tmpIsFavourite: Boolean
                    _tmpIsFavourite = _stmt.getLong(_columnIndexOfIsFavourite).toInt() != 0
                    _item = ClassesDetails(_tmpId,_tmpClassesTypeId,_tmpClubId,_tmpName,_tmpDescription,_tmpPhotoUrl,_tmpStartDate,_tmpEndDate,_tmpClubName,_tmpClubZone,_tmpTrainerId,_tmpTrainerName,_tmpTrainerPhotoUrl,_tmpAttendeesLimit,_tmpAttendeesCount,_tmpStandbyLimit,_tmpStandbyCount,_tmpIsReservationRequired,_tmpRating,_tmpRatingsCount,_tmpIsFavourite)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Counts live DbClasses rows for one club and type in [from, to), without the joins.
         */
        @JvmStatic
        fun countByIdsInRangeLambda(clubId: Long, classesTypeId: Long, dao: DbClassesDao_NewDB_Impl, from: Instant, to: Instant, _connection: SQLiteConnection): Int {
            val _sql: String = """SELECT COUNT(*) FROM DbClasses WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ? AND DbClasses.startDate < ?
     AND DbClasses.clubId = ? AND DbClasses.classesTypeId = ?"""
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                // The club id goes to placeholder 3 and the type id to 4, as in the two detail
                // queries with the same filter.
                _argIndex++
                _stmt.bindLong(_argIndex, clubId)
                _argIndex++
                _stmt.bindLong(_argIndex, classesTypeId)
                // One aggregate row is expected; the else branch yields 0 if none comes back.
                val _result: Int
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns the detail row for one class id. It is observed, so a change to the class, its
         * type, club, trainer, rating summaries or favourites produces a new emission.
         */
        @JvmStatic
        fun classDetailsLambda(classesId: Long, dao: DbClassesDao_NewDB_Impl, _connection: SQLiteConnection): List<ClassesDetails> {
            // There are no date bounds, so the class is returned whether it is past or future. It
            // only has to be not soft-deleted and have its type and club rows.
            val _sql: String = """SELECT
    DbClasses.id,
    DbClasses.classesTypeId,
    DbClasses.clubId,
    DbClassesType.name,
    DbClassesType.description,
    DbClassesType.photoUrl,
    DbClasses.startDate,
    DbClasses.endDate,
    DbClub.name AS clubName,
    DbClasses.clubZone,
    DbClasses.trainerId,
    DbTrainer.displayName AS trainerName,
    DbTrainer.photoUrl AS trainerPhotoUrl,
    DbClasses.attendeesLimit,
    DbClasses.attendeesCount,
    DbClasses.standbyLimit,
    DbClasses.standbyCount,
    DbClasses.isReservationRequired,
    (SELECT DbClassesTypesRatingSummary.rating FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS rating,
    (SELECT DbClassesTypesRatingSummary.ratingsCount FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS ratingsCount,
    EXISTS(SELECT 1 FROM DbFavouriteClassType WHERE DbFavouriteClassType.classTypeId = DbClasses.classesTypeId) AS isFavourite
 FROM DbClasses
 INNER JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId
 INNER JOIN DbClub ON DbClub.id = DbClasses.clubId
 LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId
 WHERE DbClasses.isDeleted = 0
     AND DbClasses.id = ?"""
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The id is the sole argument, bound at placeholder 1. Binding needs no converter,
                // but the converter is still used to read the dates back.
                _stmt.bindLong(_argIndex, classesId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfTrainerName: Int = getColumnIndexOrThrow(_stmt, "trainerName")
                val _columnIndexOfTrainerPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "trainerPhotoUrl")
                val _columnIndexOfAttendeesLimit: Int = getColumnIndexOrThrow(_stmt, "attendeesLimit")
                val _columnIndexOfAttendeesCount: Int = getColumnIndexOrThrow(_stmt, "attendeesCount")
                val _columnIndexOfStandbyLimit: Int = getColumnIndexOrThrow(_stmt, "standbyLimit")
                val _columnIndexOfStandbyCount: Int = getColumnIndexOrThrow(_stmt, "standbyCount")
                val _columnIndexOfIsReservationRequired: Int = getColumnIndexOrThrow(_stmt, "isReservationRequired")
                val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                val _columnIndexOfRatingsCount: Int = getColumnIndexOrThrow(_stmt, "ratingsCount")
                val _columnIndexOfIsFavourite: Int = getColumnIndexOrThrow(_stmt, "isFavourite")
                val _result: MutableList<ClassesDetails> = mutableListOf()
                // Loops like the range queries even though one id is requested; the list gets one
                // element per row the joins produce.
                while (_stmt.step()) {
                    val _item: ClassesDetails
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClassesTypeId: Long
                    _tmpClassesTypeId = _stmt.getLong(_columnIndexOfClassesTypeId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpStartDate: Instant
                    val _tmpStartDate_text: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate_text = null
                    } else {
                        _tmpStartDate_text = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate_converted: Instant? = _converters.stringToInstant(_tmpStartDate_text)
                    if (_tmpStartDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmpStartDate_converted
                    }
                    val _tmpEndDate: Instant
                    val _tmpEndDate_text: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate_text = null
                    } else {
                        _tmpEndDate_text = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpEndDate_converted: Instant? = _converters.stringToInstant(_tmpEndDate_text)
                    if (_tmpEndDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpEndDate = _tmpEndDate_converted
                    }
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpClubZone: String?
                    if (_stmt.isNull(_columnIndexOfClubZone)) {
                        _tmpClubZone = null
                    } else {
                        _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                    }
                    val _tmpTrainerId: Long?
                    if (_stmt.isNull(_columnIndexOfTrainerId)) {
                        _tmpTrainerId = null
                    } else {
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    }
                    val _tmpTrainerName: String?
                    if (_stmt.isNull(_columnIndexOfTrainerName)) {
                        _tmpTrainerName = null
                    } else {
                        _tmpTrainerName = _stmt.getText(_columnIndexOfTrainerName)
                    }
                    val _tmpTrainerPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfTrainerPhotoUrl)) {
                        _tmpTrainerPhotoUrl = null
                    } else {
                        _tmpTrainerPhotoUrl = _stmt.getText(_columnIndexOfTrainerPhotoUrl)
                    }
                    val _tmpAttendeesLimit: Int?
                    if (_stmt.isNull(_columnIndexOfAttendeesLimit)) {
                        _tmpAttendeesLimit = null
                    } else {
                        _tmpAttendeesLimit = _stmt.getLong(_columnIndexOfAttendeesLimit).toInt()
                    }
                    val _tmpAttendeesCount: Int
                    _tmpAttendeesCount = _stmt.getLong(_columnIndexOfAttendeesCount).toInt()
                    val _tmpStandbyLimit: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyLimit)) {
                        _tmpStandbyLimit = null
                    } else {
                        _tmpStandbyLimit = _stmt.getLong(_columnIndexOfStandbyLimit).toInt()
                    }
                    val _tmpStandbyCount: Int
                    _tmpStandbyCount = _stmt.getLong(_columnIndexOfStandbyCount).toInt()
                    val _tmpIsReservationRequired: Boolean
                    _tmpIsReservationRequired = _stmt.getLong(_columnIndexOfIsReservationRequired).toInt() != 0
                    val _tmpRating: Double?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating)
                    }
                    val _tmpRatingsCount: Long?
                    if (_stmt.isNull(_columnIndexOfRatingsCount)) {
                        _tmpRatingsCount = null
                    } else {
                        _tmpRatingsCount = _stmt.getLong(_columnIndexOfRatingsCount)
                    }
                    val _tmpIsFavourite: Boolean
                    _tmpIsFavourite = _stmt.getLong(_columnIndexOfIsFavourite).toInt() != 0
                    _item = ClassesDetails(_tmpId,_tmpClassesTypeId,_tmpClubId,_tmpName,_tmpDescription,_tmpPhotoUrl,_tmpStartDate,_tmpEndDate,_tmpClubName,_tmpClubZone,_tmpTrainerId,_tmpTrainerName,_tmpTrainerPhotoUrl,_tmpAttendeesLimit,_tmpAttendeesCount,_tmpStandbyLimit,_tmpStandbyCount,_tmpIsReservationRequired,_tmpRating,_tmpRatingsCount,_tmpIsFavourite)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns classes starting at or after from that have at least one active booking, with
         * the same detail columns as the range queries.
         */
        @JvmStatic
        fun upcomingBookedLambda(from: Instant, dao: DbClassesDao_NewDB_Impl, _connection: SQLiteConnection): List<ClassesDetails> {
            // IN (subquery) tests membership, so a class with several active bookings still
            // appears once; a JOIN on DbClassBooking would repeat it per booking. A booking counts
            // only when isCanceled = 0 and isEnabled = 1. There is no upper bound, so every booked
            // live class starting at or after from is included.
            val _sql: String = """SELECT
    DbClasses.id,
    DbClasses.classesTypeId,
    DbClasses.clubId,
    DbClassesType.name,
    DbClassesType.description,
    DbClassesType.photoUrl,
    DbClasses.startDate,
    DbClasses.endDate,
    DbClub.name AS clubName,
    DbClasses.clubZone,
    DbClasses.trainerId,
    DbTrainer.displayName AS trainerName,
    DbTrainer.photoUrl AS trainerPhotoUrl,
    DbClasses.attendeesLimit,
    DbClasses.attendeesCount,
    DbClasses.standbyLimit,
    DbClasses.standbyCount,
    DbClasses.isReservationRequired,
    (SELECT DbClassesTypesRatingSummary.rating FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS rating,
    (SELECT DbClassesTypesRatingSummary.ratingsCount FROM DbClassesTypesRatingSummary
        WHERE DbClassesTypesRatingSummary.classTypeId = DbClasses.classesTypeId
            AND DbClassesTypesRatingSummary.isDeleted = 0
            AND (DbClassesTypesRatingSummary.clubId IS NULL OR DbClassesTypesRatingSummary.clubId = DbClasses.clubId)
        ORDER BY DbClassesTypesRatingSummary.clubId IS NULL LIMIT 1) AS ratingsCount,
    EXISTS(SELECT 1 FROM DbFavouriteClassType WHERE DbFavouriteClassType.classTypeId = DbClasses.classesTypeId) AS isFavourite
 FROM DbClasses
 INNER JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId
 INNER JOIN DbClub ON DbClub.id = DbClasses.clubId
 LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId
 WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ?
     AND DbClasses.id IN (SELECT DbClassBooking.classesId FROM DbClassBooking WHERE DbClassBooking.isCanceled = 0 AND DbClassBooking.isEnabled = 1)
 ORDER BY DbClasses.startDate"""
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The single placeholder is the lower bound. If the conversion returns null, NULL
                // is bound and the query returns nothing.
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
                val _columnIndexOfTrainerName: Int = getColumnIndexOrThrow(_stmt, "trainerName")
                val _columnIndexOfTrainerPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "trainerPhotoUrl")
                val _columnIndexOfAttendeesLimit: Int = getColumnIndexOrThrow(_stmt, "attendeesLimit")
                val _columnIndexOfAttendeesCount: Int = getColumnIndexOrThrow(_stmt, "attendeesCount")
                val _columnIndexOfStandbyLimit: Int = getColumnIndexOrThrow(_stmt, "standbyLimit")
                val _columnIndexOfStandbyCount: Int = getColumnIndexOrThrow(_stmt, "standbyCount")
                val _columnIndexOfIsReservationRequired: Int = getColumnIndexOrThrow(_stmt, "isReservationRequired")
                val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                val _columnIndexOfRatingsCount: Int = getColumnIndexOrThrow(_stmt, "ratingsCount")
                val _columnIndexOfIsFavourite: Int = getColumnIndexOrThrow(_stmt, "isFavourite")
                val _result: MutableList<ClassesDetails> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ClassesDetails
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClassesTypeId: Long
                    _tmpClassesTypeId = _stmt.getLong(_columnIndexOfClassesTypeId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpStartDate: Instant
                    val _tmpStartDate_text: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate_text = null
                    } else {
                        _tmpStartDate_text = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate_converted: Instant? = _converters.stringToInstant(_tmpStartDate_text)
                    if (_tmpStartDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmpStartDate_converted
                    }
                    val _tmpEndDate: Instant
                    val _tmpEndDate_text: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate_text = null
                    } else {
                        _tmpEndDate_text = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpEndDate_converted: Instant? = _converters.stringToInstant(_tmpEndDate_text)
                    if (_tmpEndDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpEndDate = _tmpEndDate_converted
                    }
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpClubZone: String?
                    if (_stmt.isNull(_columnIndexOfClubZone)) {
                        _tmpClubZone = null
                    } else {
                        _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                    }
                    val _tmpTrainerId: Long?
                    if (_stmt.isNull(_columnIndexOfTrainerId)) {
                        _tmpTrainerId = null
                    } else {
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                    }
                    val _tmpTrainerName: String?
                    if (_stmt.isNull(_columnIndexOfTrainerName)) {
                        _tmpTrainerName = null
                    } else {
                        _tmpTrainerName = _stmt.getText(_columnIndexOfTrainerName)
                    }
                    val _tmpTrainerPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfTrainerPhotoUrl)) {
                        _tmpTrainerPhotoUrl = null
                    } else {
                        _tmpTrainerPhotoUrl = _stmt.getText(_columnIndexOfTrainerPhotoUrl)
                    }
                    val _tmpAttendeesLimit: Int?
                    if (_stmt.isNull(_columnIndexOfAttendeesLimit)) {
                        _tmpAttendeesLimit = null
                    } else {
                        _tmpAttendeesLimit = _stmt.getLong(_columnIndexOfAttendeesLimit).toInt()
                    }
                    val _tmpAttendeesCount: Int
                    _tmpAttendeesCount = _stmt.getLong(_columnIndexOfAttendeesCount).toInt()
                    val _tmpStandbyLimit: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyLimit)) {
                        _tmpStandbyLimit = null
                    } else {
                        _tmpStandbyLimit = _stmt.getLong(_columnIndexOfStandbyLimit).toInt()
                    }
                    val _tmpStandbyCount: Int
                    _tmpStandbyCount = _stmt.getLong(_columnIndexOfStandbyCount).toInt()
                    val _tmpIsReservationRequired: Boolean
                    _tmpIsReservationRequired = _stmt.getLong(_columnIndexOfIsReservationRequired).toInt() != 0
                    val _tmpRating: Double?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating)
                    }
                    val _tmpRatingsCount: Long?
                    if (_stmt.isNull(_columnIndexOfRatingsCount)) {
                        _tmpRatingsCount = null
                    } else {
                        _tmpRatingsCount = _stmt.getLong(_columnIndexOfRatingsCount)
                    }
                    val _tmpIsFavourite: Boolean
                    _tmpIsFavourite = _stmt.getLong(_columnIndexOfIsFavourite).toInt() != 0
                    _item = ClassesDetails(_tmpId,_tmpClassesTypeId,_tmpClubId,_tmpName,_tmpDescription,_tmpPhotoUrl,_tmpStartDate,_tmpEndDate,_tmpClubName,_tmpClubZone,_tmpTrainerId,_tmpTrainerName,_tmpTrainerPhotoUrl,_tmpAttendeesLimit,_tmpAttendeesCount,_tmpStandbyLimit,_tmpStandbyCount,_tmpIsReservationRequired,_tmpRating,_tmpRatingsCount,_tmpIsFavourite)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns active bookings, each joined with the family member it refers to.
         */
        @JvmStatic
        fun bookingsWithFamilyMembersLambda(_connection: SQLiteConnection): List<BookingWithFamilyMember> {
            // The LEFT JOIN keeps bookings whose relationId is NULL or matches no DbFamilyMember
            // row, with firstName, lastName and photoUrl NULL for them. DbClassBooking.id is
            // aliased bookingId so the mapper can find it by that name. DbClasses is not read, so
            // bookings of deleted classes are not filtered out.
            val _sql: String = """SELECT
    DbClassBooking.id AS bookingId,
    DbClassBooking.classesId,
    DbClassBooking.relationId,
    DbClassBooking.isStandby,
    DbClassBooking.standbyPosition,
    DbFamilyMember.firstName,
    DbFamilyMember.lastName,
    DbFamilyMember.photoUrl
 FROM DbClassBooking
 LEFT JOIN DbFamilyMember ON DbFamilyMember.id = DbClassBooking.relationId
 WHERE DbClassBooking.isCanceled = 0 AND DbClassBooking.isEnabled = 1"""
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The looked-up names include the alias bookingId. photoUrl here is the family
                // member's column, because it is the only photoUrl selected.
                val _columnIndexOfBookingId: Int = getColumnIndexOrThrow(_stmt, "bookingId")
                val _columnIndexOfClassesId: Int = getColumnIndexOrThrow(_stmt, "classesId")
                val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relationId")
                val _columnIndexOfIsStandby: Int = getColumnIndexOrThrow(_stmt, "isStandby")
                val _columnIndexOfStandbyPosition: Int = getColumnIndexOrThrow(_stmt, "standbyPosition")
                val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
                val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _result: MutableList<BookingWithFamilyMember> = mutableListOf()
                while (_stmt.step()) {
                    val _item: BookingWithFamilyMember
                    val _tmpBookingId: Long
                    _tmpBookingId = _stmt.getLong(_columnIndexOfBookingId)
                    val _tmpClassesId: Long
                    _tmpClassesId = _stmt.getLong(_columnIndexOfClassesId)
                    // relationId is nullable and read only after an isNull check.
                    val _tmpRelationId: Long?
                    if (_stmt.isNull(_columnIndexOfRelationId)) {
                        _tmpRelationId = null
                    } else {
                        _tmpRelationId = _stmt.getLong(_columnIndexOfRelationId)
                    }
                    // isStandby decodes any non-zero value as true.
                    val _tmpIsStandby: Boolean
                    _tmpIsStandby = _stmt.getLong(_columnIndexOfIsStandby).toInt() != 0
                    // standbyPosition is nullable; it is narrowed to Int after the null check.
                    val _tmpStandbyPosition: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyPosition)) {
                        _tmpStandbyPosition = null
                    } else {
                        _tmpStandbyPosition = _stmt.getLong(_columnIndexOfStandbyPosition).toInt()
                    }
                    // The names are null both when the booking has no relationId and when
                    // relationId points to no DbFamilyMember row. The result does not tell these
                    // two cases apart, apart from relationId itself.
                    val _tmpFirstName: String?
                    if (_stmt.isNull(_columnIndexOfFirstName)) {
                        _tmpFirstName = null
                    } else {
                        _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
                    }
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.getText(_columnIndexOfLastName)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    // A positional constructor call with eight arguments, in select-list order.
                    _item = BookingWithFamilyMember(_tmpBookingId,_tmpClassesId,_tmpRelationId,_tmpIsStandby,_tmpStandbyPosition,_tmpFirstName,_tmpLastName,_tmpPhotoUrl)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns only the club and start time of live classes in [from, to). There are no joins,
         * so a class is listed even when its type or club row is missing.
         */
        @JvmStatic
        fun classesStartsLambda(from: Instant, to: Instant, dao: DbClassesDao_NewDB_Impl, _connection: SQLiteConnection): List<ClassesStart> {
            // There is no ORDER BY, so rows come back in whatever order SQLite produces. Callers
            // that need chronological order must sort the list themselves.
            val _sql: String = """SELECT DbClasses.clubId, DbClasses.startDate FROM DbClasses WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ? AND DbClasses.startDate < ?"""
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _result: MutableList<ClassesStart> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ClassesStart
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpStartDate: Instant
                    val _tmpStartDate_text: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate_text = null
                    } else {
                        _tmpStartDate_text = _stmt.getText(_columnIndexOfStartDate)
                    }
                    // A NULL or unconvertible startDate fails the whole emission, as in the detail
                    // queries.
                    val _tmpStartDate_converted: Instant? = _converters.stringToInstant(_tmpStartDate_text)
                    if (_tmpStartDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmpStartDate_converted
                    }
                    _item = ClassesStart(_tmpClubId,_tmpStartDate)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns the club and start of live classes in [from, to) that have an active booking.
         */
        @JvmStatic
        fun bookedClassesStartsLambda(from: Instant, to: Instant, dao: DbClassesDao_NewDB_Impl, _connection: SQLiteConnection): List<ClassesStart> {
            // Uses the same membership test as upcomingBookedLambda, so a class with several
            // bookings yields one ClassesStart. Unlike that query, it has both bounds and no ORDER
            // BY.
            val _sql: String = """SELECT DbClasses.clubId, DbClasses.startDate FROM DbClasses WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= ? AND DbClasses.startDate < ?
     AND DbClasses.id IN (SELECT DbClassBooking.classesId FROM DbClassBooking WHERE DbClassBooking.isCanceled = 0 AND DbClassBooking.isEnabled = 1)"""
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _result: MutableList<ClassesStart> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ClassesStart
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpStartDate: Instant
                    val _tmpStartDate_text: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate_text = null
                    } else {
                        _tmpStartDate_text = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate_converted: Instant? = _converters.stringToInstant(_tmpStartDate_text)
                    if (_tmpStartDate_converted == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmpStartDate_converted
                    }
                    _item = ClassesStart(_tmpClubId,_tmpStartDate)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns the ids of class types that carry a tag, reading the tag link table alone.
         */
        @JvmStatic
        fun classesTypeIdsWithTagLambda(tagId: Long, _connection: SQLiteConnection): List<Long> {
            // DISTINCT collapses repeats: if type 12 is linked to tag 5 by two non-deleted rows,
            // 12 appears once. Links whose isDeleted is not 0 are ignored. There is no ORDER BY,
            // so the order of the ids is not fixed.
            val _sql: String = "SELECT DISTINCT DbClassesTypeTag.classesTypeId FROM DbClassesTypeTag WHERE DbClassesTypeTag.isDeleted = 0 AND DbClassesTypeTag.tagId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, tagId)
                val _result: MutableList<Long> = mutableListOf()
                while (_stmt.step()) {
                    // The single selected column is read by position 0.
                    _result.add(_stmt.getLong(0))
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
