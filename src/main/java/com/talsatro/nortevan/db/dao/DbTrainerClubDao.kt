/*
 * Declares the Room queries for trainer–club links: a replacing bulk insert, full and soft-deleted
 * cleanup, a per-club load, and the newest timestamp for one company. Room implements these in
 * DbTrainerClubDao_DB_Impl.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbTrainerClub
import io.reactivex.Maybe

@Dao
public interface DbTrainerClubDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public fun insertAll(trainers: List<DbTrainerClub>)

  @Query(value = "DELETE FROM DbTrainerClub")
  public fun clear()

  @Query(value = "DELETE FROM DbTrainerClub WHERE isDeleted = 1")
  public fun clearDeleted()

  @Query(value = "SELECT * FROM DbTrainerClub WHERE clubId = :clubId")
  public fun load(clubId: Long): Maybe<List<DbTrainerClub>>

  /**
   * Emits nothing when the company has no rows.
   */
  @Query(value = "SELECT MAX(timestamp) from DbTrainerClub where companyId = :companyId")
  public fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
