/*
 * Declares the operations on tracking services: bulk insert, two clears, the newest timestamp as a
 * Maybe, and TrackingService lookups for all services or one id.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbTrackingService
import com.talsatro.nortevan.data.TrackingService
import io.reactivex.Maybe
import pg.g_2

public interface DbTrackingServiceDao {
  public fun trackingServicesS(): g_2<List<TrackingService>>

  public fun trackingServiceForIdS(trackingServiceId: Long): g_2<TrackingService>

  public fun insertAll(trackingServices: List<DbTrackingService>)

  public fun clear()

  public fun clearDeleted()

  public fun loadMaxTimestamp(): Maybe<Long>
}
