/*
 * Declares Room queries over DbClasses and the tables joined to it; Room generates the
 * implementation from the annotations. Writes arrive as whole batches through insertAll. Every
 * DbClasses read except loadMaxTimestampByClub skips rows whose isDeleted is 1, so a class is
 * hidden by flagging it, not by deleting its row. The ClassesDetails queries share one SELECT and
 * differ only in their WHERE clause: a date range, a club list, one club and type, one id, or
 * booked classes. Three of those filters each have a blocking List form, an Observable form that
 * re-runs when a read table changes, and a COUNT(*) form; where a time window is given it is
 * half-open, start included and end excluded.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.BookingWithFamilyMember
import com.talsatro.nortevan.data.ClassesDetails
import com.talsatro.nortevan.data.ClassesStart
import com.talsatro.nortevan.data.DbClasses
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * The classes of every club (DbClasses) and the views the screens read: ClassesDetails joins a class with its type, club, trainer, rating and favourite flag. Dates are compared as the zoned text RoomConverters stores.
 */
@Suppress("unused")
@Dao
interface DbClassesDao {
    /**
     * REPLACE deletes the stored row that clashes and inserts the new one, so every field is
     * overwritten, including isDeleted; a server batch can therefore hide or restore a class.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(classes: List<DbClasses>)

    /**
     * Removes every class, live or flagged deleted; all the ClassesDetails, count and start
     * queries then return nothing.
     */
    @Query("DELETE FROM DbClasses")
    fun clear()

    /**
     * Only removes rows the detail, count and start queries already skip, so their results do not
     * change. loadMaxTimestampByClub counts flagged rows, however, so its result can drop after
     * this runs.
     */
    @Query("DELETE FROM DbClasses WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * The live classes of the club, for the fetcher that merges server data.
     */
    @Query("SELECT * FROM DbClasses WHERE clubId = :clubId AND isDeleted = 0")
    fun loadByClub(clubId: Long): Maybe<List<DbClasses>>

    /**
     * Counts deleted rows too. With no rows for the club the Maybe completes empty.
     */
    @Query("SELECT MAX(timestamp) FROM DbClasses WHERE clubId = :clubId")
    fun loadMaxTimestampByClub(clubId: Long): Maybe<Long>

    /**
     * The classes starting in [from, to) in every club, ordered by start.
     */
    @Query("""SELECT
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
     AND DbClasses.startDate >= :from AND DbClasses.startDate < :to
 ORDER BY DbClasses.startDate""")
    /**
     * rating and ratingsCount come from DbClassesTypesRatingSummary. ORDER BY clubId IS NULL sorts
     * a row for this club (0) ahead of a club-wide row (1): with summaries for club 7 at 4.5 and
     * for no club at 4.0, a class in club 7 gets 4.5 and a class in club 9 gets 4.0. Deleted
     * summaries are skipped, both columns are NULL when nothing matches, and the two subqueries
     * use the same filter and order. The INNER JOINs drop a class whose type or club row is
     * absent, while the LEFT JOIN leaves trainerName and trainerPhotoUrl NULL when there is no
     * trainer row.
     */
    fun loadClassesDetailsInRange(from: Instant, to: Instant): List<ClassesDetails>

    /**
     * Room re-runs this query and emits a new list whenever any table it reads changes (DbClasses,
     * DbClassesType, DbClub, DbTrainer, DbClassesTypesRatingSummary or DbFavouriteClassType), so
     * marking a type as favourite refreshes every row of that type.
     */
    @Query("""SELECT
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
     AND DbClasses.startDate >= :from AND DbClasses.startDate < :to
 ORDER BY DbClasses.startDate""")
    /**
     * from and to are bound when the Observable is built; showing another range needs a new
     * subscription.
     */
    fun classesDetailsInRangeS(from: Instant, to: Instant): Observable<List<ClassesDetails>>

    /**
     * Uses the same WHERE as the range queries but none of their joins, so a class whose
     * DbClassesType or DbClub row is missing is counted here yet left out of the lists; the count
     * can exceed the list size.
     */
    @Query("""SELECT COUNT(*) FROM DbClasses WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= :from AND DbClasses.startDate < :to""")
    /**
     * Half-open window: with from at midnight Monday and to at midnight Tuesday, a class starting
     * exactly at midnight Tuesday is counted for the next day, not this one.
     */
    fun countInRange(from: Instant, to: Instant): Int

    /**
     * The classes starting in [from, to) in the clubs [clubIds], ordered by start.
     */
    @Query("""SELECT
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
     AND DbClasses.startDate >= :from AND DbClasses.startDate < :to
     AND DbClasses.clubId IN (:clubIds)
 ORDER BY DbClasses.startDate""")
    /**
     * Room expands clubIds into one placeholder per id, next to the from and to bindings. The
     * result is ordered by start time across all the given clubs, not grouped by club.
     */
    fun loadClassesDetailsInClubs(clubIds: List<Long>, from: Instant, to: Instant): List<ClassesDetails>

    /**
     * Same SQL as loadClassesDetailsInClubs, kept live: the club list and window stay fixed for
     * the subscription, while changes to any joined table trigger a fresh list.
     */
    @Query("""SELECT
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
     AND DbClasses.startDate >= :from AND DbClasses.startDate < :to
     AND DbClasses.clubId IN (:clubIds)
 ORDER BY DbClasses.startDate""")
    /**
     * Each emission is the complete list for the clubs and window, not a difference from the
     * previous one.
     */
    fun classesDetailsInClubsS(clubIds: List<Long>, from: Instant, to: Instant): Observable<List<ClassesDetails>>

    /**
     * An empty clubIds list expands to IN (), which SQLite evaluates as false, so the count is 0
     * and the matching list queries return nothing.
     */
    @Query("""SELECT COUNT(*) FROM DbClasses WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= :from AND DbClasses.startDate < :to
     AND DbClasses.clubId IN (:clubIds)""")
    /**
     * A club id repeated in clubIds does not double the count, because IN only tests membership.
     */
    fun countInClubs(clubIds: List<Long>, from: Instant, to: Instant): Int

    /**
     * The classes of one classes type in one club starting in [from, to), ordered by start.
     */
    @Query("""SELECT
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
     AND DbClasses.startDate >= :from AND DbClasses.startDate < :to
     AND DbClasses.clubId = :clubId AND DbClasses.classesTypeId = :classesTypeId
 ORDER BY DbClasses.startDate""")
    /**
     * With both clubId and classesTypeId fixed, every returned row carries the same rating,
     * ratingsCount and isFavourite, since those subqueries depend only on type and club.
     */
    fun loadClassesDetailsOfTypeInClub(clubId: Long, classesTypeId: Long, from: Instant, to: Instant): List<ClassesDetails>

    /**
     * Observed form of the type-in-club query: a change to attendeesCount or standbyCount on any
     * class re-runs it, so the seat numbers stay current while subscribed.
     */
    @Query("""SELECT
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
     AND DbClasses.startDate >= :from AND DbClasses.startDate < :to
     AND DbClasses.clubId = :clubId AND DbClasses.classesTypeId = :classesTypeId
 ORDER BY DbClasses.startDate""")
    /**
     * Emits on subscription and after each change to a read table, even when the rows for this
     * club and type did not change.
     */
    fun classesDetailsOfTypeInClubS(clubId: Long, classesTypeId: Long, from: Instant, to: Instant): Observable<List<ClassesDetails>>

    /**
     * Counts the rows the two queries above would list, apart from classes their INNER JOINs drop.
     */
    @Query("""SELECT COUNT(*) FROM DbClasses WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= :from AND DbClasses.startDate < :to
     AND DbClasses.clubId = :clubId AND DbClasses.classesTypeId = :classesTypeId""")
    /**
     * For a club with three live classes of the type in the window plus one flagged deleted, the
     * result is 3.
     */
    fun countOfTypeInClub(clubId: Long, classesTypeId: Long, from: Instant, to: Instant): Int

    /**
     * Returns a list rather than a single item: it is empty while the class is missing or deleted.
     */
    @Query("""SELECT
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
     AND DbClasses.id = :classesId""")
    /**
     * No date filter, so a past class is still returned while its row exists with isDeleted 0. The
     * list empties when the flag turns to 1 or the type or club row is missing, and refills if
     * that changes back.
     */
    fun classDetailsS(classesId: Long): Observable<List<ClassesDetails>>

    /**
     * The classes starting at or after [from] that the member or a family member has a live booking for.
     */
    @Query("""SELECT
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
     AND DbClasses.startDate >= :from
     AND DbClasses.id IN (SELECT DbClassBooking.classesId FROM DbClassBooking WHERE DbClassBooking.isCanceled = 0 AND DbClassBooking.isEnabled = 1)
 ORDER BY DbClasses.startDate""")
    /**
     * IN (subquery) only tests membership, so a class booked by the member and two family members
     * appears once, not three times. A booking counts when isCanceled is 0 and isEnabled is 1;
     * isStandby is not checked, so standby bookings count too. There is no upper bound on
     * startDate, and changes to DbClassBooking also re-run the query.
     */
    fun upcomingBookedClassesDetailsS(from: Instant): Observable<List<ClassesDetails>>

    /**
     * The live bookings of the member (relationId null) and of their family members, with the family member's names.
     */
    @Query("""SELECT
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
 WHERE DbClassBooking.isCanceled = 0 AND DbClassBooking.isEnabled = 1""")
    /**
     * The LEFT JOIN keeps every live booking: the member's own (relationId NULL) and any whose
     * family-member row is absent come back with null firstName, lastName and photoUrl. No
     * DbClasses condition applies, so bookings for past or flagged classes are included.
     */
    fun bookingsWithFamilyMembersS(): Observable<List<BookingWithFamilyMember>>

    /**
     * When each live class starting in [from, to) starts, and in which club: what the calendar marks days with.
     */
    @Query("""SELECT DbClasses.clubId, DbClasses.startDate FROM DbClasses WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= :from AND DbClasses.startDate < :to""")
    /**
     * One row per class with no DISTINCT, so two classes starting at the same time in one club
     * give two identical rows. Only DbClasses is read, so only changes to that table re-emit.
     */
    fun classesStartsS(from: Instant, to: Instant): Observable<List<ClassesStart>>

    @Query("""SELECT DbClasses.clubId, DbClasses.startDate FROM DbClasses WHERE DbClasses.isDeleted = 0
     AND DbClasses.startDate >= :from AND DbClasses.startDate < :to
     AND DbClasses.id IN (SELECT DbClassBooking.classesId FROM DbClassBooking WHERE DbClassBooking.isCanceled = 0 AND DbClassBooking.isEnabled = 1)""")
    /**
     * Also reads DbClassBooking, so canceling or disabling the last live booking of a class
     * removes its start from the next emission.
     */
    fun bookedClassesStartsS(from: Instant, to: Instant): Observable<List<ClassesStart>>

    /**
     * The classes types that carry the tag [tagId].
     */
    @Query("SELECT DISTINCT DbClassesTypeTag.classesTypeId FROM DbClassesTypeTag WHERE DbClassesTypeTag.isDeleted = 0 AND DbClassesTypeTag.tagId = :tagId")
    fun classesTypeIdsWithTagS(tagId: Long): Observable<List<Long>>
}
