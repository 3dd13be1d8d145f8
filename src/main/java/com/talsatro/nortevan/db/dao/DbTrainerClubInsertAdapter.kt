/*
 * Maps a DbTrainerClub onto the six columns of an INSERT OR REPLACE, so a new row that collides on
 * a uniqueness constraint replaces the existing row instead of failing.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTrainerClub

internal class DbTrainerClubInsertAdapter : EntityInsertAdapter<DbTrainerClub>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTrainerClub` (`id`,`timestamp`,`trainerId`,`clubId`,`companyId`,`isDeleted`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DbTrainerClub) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.trainerId)
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        // SQLite has no boolean type, so isDeleted is written as 1 or 0, the form the delete and
        // read queries test.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
    }
}
