/*
 * Builds the notifications-history model. Notifications combined with the time source form the
 * list, which is then combined with the filter and the mapped status to give the screen state.
 * Three screen events (pull to refresh, an item clicked and mark all read) each map to a command,
 * and the merged commands are returned beside the state.
 */
package app.wiring

import app.notifications.mapping.DispatchFunction
import app.mapping4.ModelMapper
import app.navigation.cacheSubscribeBuffered
import app.notifications.ChipSelected
import app.notifications.NotificationsUiEvent
import app.notifications.mapping.NotificationEventMapper
import app.notifications.mapping.NotificationMapperAdapter
import com.talsatro.nortevan.appmodel.AppEvent
import app.output.AppModelOutput
import app.wiring.readers.g6.filterS
import app.wiring.readers.g6.statusS
import app.wiring.readers.g6.timeS
import io.reactivex.Observable

fun notificationsHistoryModel(output: AppModelOutput, events: Observable<AppEvent>) = output.notificationsOutput.run {
    // The list is recomputed whenever the notifications or the time source emits, once both have
    // emitted.
    val notifications = Observable.combineLatest(notificationsS, output.timeS, ModelMapper(15)).cacheSubscribeBuffered()
    // State emits only after the list, the filter and the mapped status have each emitted once.
    val state = Observable.combineLatest(
        notifications,
        filterS,
        statusS.map(NotificationMapperAdapter(11, NotificationEventMapper(13))).cacheSubscribeBuffered(),
        DispatchFunction(16)).cacheSubscribeBuffered()
    // One command stream per screen event: pull to refresh, a notification picked, mark all read.
    val commands = Observable.merge(
        events.ofType(NotificationsUiEvent.PullToRefresh::class.java).map(NotificationMapperAdapter(12, NotificationEventMapper(14))),
        events.ofType(NotificationsUiEvent.NotificationItemClicked::class.java).map { ChipSelected(it.item.id) }
            .map(NotificationMapperAdapter(13, NotificationEventMapper(15))),
        events.ofType(NotificationsUiEvent.AllNotificationsAreReadClicked::class.java).map(NotificationMapperAdapter(14, NotificationEventMapper(16))))
    state to commands
}
