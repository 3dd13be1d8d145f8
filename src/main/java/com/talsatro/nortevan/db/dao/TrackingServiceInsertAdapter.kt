/*
 * Binds a DbTrackingService to an INSERT OR REPLACE into DbTrackingService, so a row with an
 * existing id is overwritten. The eleven placeholders follow the column list in createQuery by
 * position, so both must change together.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTrackingService
import com.talsatro.nortevan.data.TrackingServiceConnectionDetails

internal class TrackingServiceInsertAdapter : EntityInsertAdapter<DbTrackingService>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTrackingService` (`id`,`timestamp`,`isDeleted`,`type`,`description`,`color`,`iconUrl`,`logoUrl`,`authMethod`,`authUrl`,`redirectUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: DbTrackingService) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.timestamp)
    // Booleans are stored as integers, true as 1 and false as 0.
    val _tmp: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(3, _tmp.toLong())
    statement.bindText(4, entity.type)
    statement.bindText(5, entity.description)
    statement.bindText(6, entity.color)
    statement.bindText(7, entity.iconUrl)
    statement.bindText(8, entity.logoUrl)
    // The three auth columns come from the nested connection details. When the details are absent,
    // all three are bound as NULL, and the DAO reads them back as null authMethod, authUrl and
    // redirectUrl.
    val _tmpConnectionDetails: TrackingServiceConnectionDetails? = entity.connectionDetails
    if (_tmpConnectionDetails != null) {
      statement.bindText(9, _tmpConnectionDetails.authMethod)
      statement.bindText(10, _tmpConnectionDetails.authUrl)
      statement.bindText(11, _tmpConnectionDetails.redirectUrl)
    } else {
      statement.bindNull(9)
      statement.bindNull(10)
      statement.bindNull(11)
    }
  }
}
