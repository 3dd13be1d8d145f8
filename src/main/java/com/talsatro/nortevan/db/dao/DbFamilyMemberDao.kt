package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbFamilyMember
import io.reactivex.Observable
import io.reactivex.Single

/** The member's family relations, per company of the member's memberships. */
@Dao
interface DbFamilyMemberDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(familyMembers: List<DbFamilyMember>)

    @Query("DELETE FROM DbFamilyMember")
    fun clear()

    /** The family members of the company [companyId], ordered by name; again after every write. */
    @Query("SELECT * FROM DbFamilyMember WHERE companyId = :companyId ORDER BY firstName, lastName, id")
    fun familyMembersS(companyId: Long): Observable<List<DbFamilyMember>>

    /** Every stored family member, of every company. */
    @Query("SELECT * FROM DbFamilyMember ORDER BY firstName, lastName, id")
    fun allFamilyMembersS(): Observable<List<DbFamilyMember>>

    @Query("SELECT * FROM DbFamilyMember ORDER BY firstName, lastName, id")
    fun loadFamilyMembers(): Single<List<DbFamilyMember>>
}
