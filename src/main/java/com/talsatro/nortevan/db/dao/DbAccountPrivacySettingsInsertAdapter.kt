/*
 * Maps DbAccountPrivacySettings entities onto the six-column INSERT OR REPLACE statement, where a
 * row that conflicts on a primary or unique key replaces the stored one. bind fills the 1-based
 * placeholders in the column order of createQuery, storing each boolean as 1 or 0 so the DAO's !=
 * 0 read restores it.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbAccountPrivacySettings

@Suppress("Detekt.ALL", "ktlint:standard:naming")
class DbAccountPrivacySettingsInsertAdapter : EntityInsertAdapter<DbAccountPrivacySettings>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `DbAccountPrivacySettings` " +
        "(`id`,`showUserClassBookings`,`showUserOnPerfectScoreLeaderboard`," +
        "`showUserOnClubGamesLeaderboards`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: DbAccountPrivacySettings) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, if (entity.showUserClassBookings) 1L else 0L)
        statement.bindLong(3, if (entity.showUserOnPerfectScoreLeaderboard) 1L else 0L)
        statement.bindLong(4, if (entity.showUserOnClubGamesLeaderboards) 1L else 0L)
        statement.bindLong(5, entity.timestamp)
        statement.bindLong(6, if (entity.isDeleted) 1L else 0L)
    }
}
