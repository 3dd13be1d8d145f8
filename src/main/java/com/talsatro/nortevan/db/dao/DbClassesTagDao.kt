/*
 * Declares the DbClassesTag operations: a bulk upsert, two reads that return only live tags
 * reached from a club's live classes through live type-to-tag links, a max-timestamp lookup, and
 * two deletes. The implementing class repeats this SQL word for word, so a change to a query here
 * has to be matched there.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbClassesTag
import java.time.Instant

@Dao
interface DbClassesTagDao {
    /**
     * REPLACE means an incoming tag that clashes with a stored row on a key or unique constraint
     * overwrites that row instead of failing the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(classes: List<DbClassesTag>)

    @Query(
        """SELECT *
            FROM DbClassesTag
            WHERE DbClassesTag.isDeleted = 0
            AND DbClassesTag.id
            IN (
                SELECT DISTINCT DbClassesTypeTag.tagId
                FROM DbClassesTypeTag
                WHERE DbClassesTypeTag.isDeleted = 0
                AND DbClassesTypeTag.classesTypeId
                IN (
                    SELECT DbClasses.classesTypeId
                    FROM DbClasses
                    WHERE DbClasses.isDeleted = 0
                    AND DbClasses.startDate > :from
                    AND DbClasses.startDate < :to
                    AND DbClasses.clubId = :clubId)
                )"""
    )
    /**
     * Both date bounds are exclusive, so a class that starts exactly at from or exactly at to is
     * not counted.
     */
    fun classesTagsForPeriodS(clubId: Long, from: Instant, to: Instant): pg.g_2<List<DbClassesTag>>

    @Query(
        """SELECT *
            FROM DbClassesTag
            WHERE DbClassesTag.isDeleted = 0
            AND DbClassesTag.id
            IN (
                SELECT DISTINCT DbClassesTypeTag.tagId
                FROM DbClassesTypeTag
                WHERE DbClassesTypeTag.isDeleted = 0
                AND DbClassesTypeTag.classesTypeId
                IN (
                    SELECT DbClasses.classesTypeId
                    FROM DbClasses
                    WHERE DbClasses.isDeleted = 0
                    AND DbClasses.clubId = :clubId)
                    )"""
    )
    fun load(clubId: Long): pg.e_2<List<DbClassesTag>>

    @Query("SELECT MAX(timestamp) from DbClassesTag")
    fun loadMaxTimestamp(): pg.e_2<Long>

    @Query("DELETE FROM DbClassesTag")
    fun clear()

    @Query("DELETE FROM DbClassesTag WHERE isDeleted = 1")
    fun clearDeleted()
}
