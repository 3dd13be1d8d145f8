/*
 * Declares the Room queries on the DbClassesParticipant table: a bulk upsert, deletes of all rows
 * or only rows flagged isDeleted, a live filtered stream, a one-shot load and the newest
 * timestamp.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbClassesParticipant
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * The participants of the classes (DbClassesParticipant), as the server lists them.
 */
@Suppress("unused")
@Dao
interface DbClassesParticipantsDao {
    /**
     * A row that clashes with a stored one on a unique key replaces it, so sending the same
     * participant again updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(participants: List<DbClassesParticipant>)

    @Query("DELETE FROM DbClassesParticipant")
    fun clear()

    @Query("DELETE FROM DbClassesParticipant WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * The live participants of the class [classesId]; empty while none are stored.
     */
    @Query("SELECT * FROM DbClassesParticipant WHERE classesId = :classesId AND isDeleted = 0")
    fun classParticipantsS(classesId: Long): Observable<List<DbClassesParticipant>>

    /**
     * Unlike classParticipantsS, this one-shot load also returns rows flagged isDeleted.
     */
    @Query("SELECT * FROM DbClassesParticipant WHERE classesId = :classesId")
    fun loadByClassId(classesId: Long): Maybe<List<DbClassesParticipant>>

    /**
     * On an empty table MAX yields NULL, so the Maybe completes with no value.
     */
    @Query("SELECT MAX(timestamp) FROM DbClassesParticipant")
    fun loadMaxTimestamp(): Maybe<Long>
}
