/*
 * Binds a DbTrainer to the twelve placeholders of an INSERT OR REPLACE on DbTrainer. Inserting a
 * colliding key therefore overwrites that row with the entity's values.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTrainer

internal class DbTrainerInsertAdapter : EntityInsertAdapter<DbTrainer>() {
    /**
     * The placeholder order must match the bind indices below; the reads in DbTrainerDao_DB_Impl
     * select only five of these columns.
     */
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTrainer` (`id`,`timestamp`,`companyId`,`isDeleted`,`isActive`,`firstName`,`lastName`,`displayName`,`photoUrl`,`position`,`sex`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DbTrainer) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.companyId)
        // Booleans are stored as 1 or 0, which is what the queries test with isDeleted = 0,
        // isDeleted = 1 and isActive = 1.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindText(6, entity.firstName)
        statement.bindText(7, entity.lastName)
        statement.bindText(8, entity.displayName)
        // The nullable columns get an explicit bindNull. firstName, lastName, displayName,
        // position and sex are always bound as text.
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpPhotoUrl)
        }
        statement.bindText(10, entity.position)
        statement.bindText(11, entity.sex)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpDescription)
        }
    }
}
