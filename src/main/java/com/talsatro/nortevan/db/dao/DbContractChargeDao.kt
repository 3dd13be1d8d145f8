package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbContractCharge
import io.reactivex.Observable
import io.reactivex.Single

/** The charges of the member's contracts, as the server last sent them. */
@Dao
interface DbContractChargeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(charges: List<DbContractCharge>)

    @Query("DELETE FROM DbContractCharge")
    fun clear()

    /** Emits again after every write to DbContractCharge; earliest due date first, undated last. */
    @Query("SELECT * FROM DbContractCharge ORDER BY dueDate IS NULL, dueDate ASC, id ASC")
    fun contractChargesS(): Observable<List<DbContractCharge>>

    @Query("SELECT * FROM DbContractCharge ORDER BY dueDate IS NULL, dueDate ASC, id ASC")
    fun loadContractCharges(): Single<List<DbContractCharge>>
}
