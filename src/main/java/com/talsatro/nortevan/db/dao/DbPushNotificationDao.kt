/*
 * Declares the Room queries over DbPushNotification: reads skip rows with isDeleted = 1,
 * Observable reads re-emit when the table changes, inserts replace on key conflict, and deletes
 * drop flagged, all or older rows.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbPushNotification
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbPushNotificationDao {
  @Query("""SELECT * FROM DbPushNotification WHERE isDeleted = 0 ORDER BY DbPushNotification.sentDate""")
  fun pushNotificationsS(): Observable<List<DbPushNotification>>

  @Query("""SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = :id""")
  fun load(id: Long): Maybe<DbPushNotification>

  /**
   * A list of at most one row, which is empty while the id is missing or flagged deleted.
   */
  @Query("""SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = :id LIMIT 1""")
  fun pushNotificationS(id: Long): Observable<List<DbPushNotification>>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertAll(notifications: List<DbPushNotification>)

  @Query("""SELECT MAX(timestamp) from DbPushNotification""")
  fun loadMaxTimestamp(): Maybe<Long>

  @Query("""UPDATE DbPushNotification SET isRead = 1 WHERE id = :id""")
  fun markAsRead(id: Long)

  @Query("""UPDATE DbPushNotification SET isRead = 1""")
  fun markAllAsRead()

  /**
   * Counts every unread row whatever its isDeleted flag; COUNT always yields a number, 0 for an
   * empty table.
   */
  @Query("""SELECT COUNT(*) FROM DbPushNotification WHERE isRead = 0""")
  fun loadUnreadNotificationsNumber(): Maybe<Int>

  @Query("""DELETE FROM DbPushNotification WHERE isDeleted = 1""")
  fun clearDeleted()

  @Query("""DELETE FROM DbPushNotification""")
  fun clear()

  @Query("""DELETE FROM DbPushNotification WHERE sentDate <= :threshold""")
  fun clearOutdated(threshold: String)
}
