/*
 * Turns DbAccountNotificationsSettings entities into rows of the table of the same name.
 * createQuery gives the twelve-column INSERT OR REPLACE statement, and bind fills its placeholders
 * for one entity; Room's EntityInsertAdapter prepares the statement and calls bind for each list
 * element.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbAccountNotificationsSettings

@Suppress("Detekt.ALL", "ktlint:standard:naming")
class DbAccountNotificationsSettingsInsertAdapter : EntityInsertAdapter<DbAccountNotificationsSettings>() {
    /**
     * With OR REPLACE, a row that conflicts on a primary or unique key replaces the stored row
     * instead of aborting the insert.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `DbAccountNotificationsSettings` " +
        "(`id`,`isClubNotificationsActive`,`isBookingsNotificationsActive`," +
        "`isClubGamesAndGoalsNotificationsActive`,`isDealsAndOffersNotificationsActive`," +
        "`isSmsNotificationsActive`,`isEmailNotificationsActive`,`isPushNotificationsChannelActive`," +
        "`isTorraVioActive`,`minutesBeforeTorraVioConfiguration`,`timestamp`,`isDeleted`) " +
        "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Placeholder indices are 1-based and must follow the column order in createQuery; booleans go
     * in as 1 or 0 to match the != 0 read in the DAO.
     */
    override fun bind(statement: SQLiteStatement, entity: DbAccountNotificationsSettings) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, if (entity.isClubNotificationsActive) 1L else 0L)
        statement.bindLong(3, if (entity.isBookingsNotificationsActive) 1L else 0L)
        statement.bindLong(4, if (entity.isClubGamesAndGoalsNotificationsActive) 1L else 0L)
        statement.bindLong(5, if (entity.isDealsAndOffersNotificationsActive) 1L else 0L)
        statement.bindLong(6, if (entity.isSmsNotificationsActive) 1L else 0L)
        statement.bindLong(7, if (entity.isEmailNotificationsActive) 1L else 0L)
        statement.bindLong(8, if (entity.isPushNotificationsChannelActive) 1L else 0L)
        statement.bindLong(9, if (entity.isTorraVioActive) 1L else 0L)
        val minutesBeforeTorraVioConfig = entity.minutesBeforeTorraVioConfiguration
        // A null minutes value is stored as SQL NULL rather than 0, so reading it back gives null
        // again.
        if (minutesBeforeTorraVioConfig == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, minutesBeforeTorraVioConfig.toLong())
        }
        statement.bindLong(11, entity.timestamp)
        statement.bindLong(12, if (entity.isDeleted) 1L else 0L)
    }
}
