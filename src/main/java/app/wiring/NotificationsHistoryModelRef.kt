package app.wiring

import app.dispatch2.DispatchFunction
import app.mapping4.ModelMapper
import app.navigation.cacheSubscribeBuffered
import app.notifications.ChipAll
import app.notifications.ChipNone
import app.notifications.ChipSelected
import app.notifications.mapping.NotificationEventMapper
import app.notifications.mapping.NotificationMapperAdapter
import com.talsatro.nortevan.appmodel.AppEvent
import app.output.AppModelOutput
import dh.f0_2
import io.reactivex.Observable

fun notificationsHistoryModel(output: AppModelOutput, events: Observable<AppEvent>) = output.notificationsOutput.run {
    // The notification list depends on the current time as well as the stored notifications, so it
    // changes as time moves.
    val notifications = Observable.l(notificationsS, output.timeS, ModelMapper(15)).cacheSubscribeBuffered()
    // Screen state joins the timed notifications, the active filter and the mapped status.
    val state = Observable.k(
        notifications,
        filterS,
        f0_2(statusS, NotificationMapperAdapter(11, NotificationEventMapper(13)), 3).cacheSubscribeBuffered(),
        DispatchFunction(16)).cacheSubscribeBuffered()
    // One command stream per chip event: all, selected and none.
    val commands = Observable.C(
        f0_2(events.F(ChipAll::class.java), NotificationMapperAdapter(12, NotificationEventMapper(14)), 3),
        f0_2(events.F(ChipSelected::class.java), NotificationMapperAdapter(13, NotificationEventMapper(15)), 3),
        f0_2(events.F(ChipNone::class.java), NotificationMapperAdapter(14, NotificationEventMapper(16)), 3))
    state to commands
}
