/*
 * Binds a DbTrainerClub to an INSERT OR REPLACE into DbTrainerClub, matching the six placeholders
 * to the column list in order, so a row with an existing id is overwritten.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTrainerClub

internal class TrainerClubInsertAdapter : EntityInsertAdapter<DbTrainerClub>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTrainerClub` (`id`,`timestamp`,`trainerId`,`clubId`,`companyId`,`isDeleted`) VALUES (?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: DbTrainerClub) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.timestamp)
    statement.bindLong(3, entity.trainerId)
    statement.bindLong(4, entity.clubId)
    statement.bindLong(5, entity.companyId)
    // isDeleted true is stored as 1, false as 0.
    val _tmp: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(6, _tmp.toLong())
  }
}
