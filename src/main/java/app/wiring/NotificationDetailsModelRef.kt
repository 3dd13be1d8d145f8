package app.wiring

import app.output.AppModelOutput
import app.wiring.readers.g6.notificationCenter
import app.wiring.readers.g6.selectedNotification
import app.wiring.readers.g6.timeS
import io.reactivex.Observable
import notifications.NotificationLambdas
import rx.shareReplay
import transforms.TransformFunction
import tuples.TupleCombiners

/**
 * Builds the notification details model; it produces no outputs.
 */
fun notificationDetailsModel(output: AppModelOutput, events: Observable<*>): Pair<Observable<*>, Observable<*>> {
    val now = output.timeS
    // The selected notification is paired with the current time, so a change to either one
    // produces new details.
    val selectedWithNotifications = Observable.combineLatest(output.notificationCenter.selectedNotification, now, TupleCombiners(17))
    val detailsMapper = NotificationLambdas(7)
    val detailsFunction = TransformFunction(17, detailsMapper)
    val notificationDetails = shareReplay(selectedWithNotifications.map(detailsFunction))
    return Pair(notificationDetails, Observable.empty<Any>())
}
