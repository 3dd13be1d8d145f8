/*
 * Builds the class-participants model as a pair. The first part is a state stream over class
 * details, participants and the current user. The second is a command stream mapped from the two
 * Instagram-related screen events.
 */
package app.wiring

import app.classes.participants.InstagramEvent
import app.classes.participants.ShowInstagramProfile
import app.mapping2.CombinerFunction
import app.navigation.cacheSubscribeBuffered
import app.products.state.EventMapper
import app.products.state.LambdaAdapter
import com.talsatro.nortevan.appmodel.AppEvent
import app.output.AppModelOutput
import io.reactivex.Observable

fun classesParticipantsModelImpl(output: AppModelOutput, events: Observable<AppEvent>) = output.classesOutput.run {
    // combineLatest emits nothing until each of the three sources has emitted at least once. After
    // that it emits again on any change.
    val state = Observable.combineLatest(classDetailsS, participantsS, output.userOutput.userS, CombinerFunction(26)).cacheSubscribeBuffered()
    // ofType drops every other event type. The two mapped streams are interleaved in arrival
    // order.
    val commands = Observable.merge(
        events.ofType(InstagramEvent::class.java).map(LambdaAdapter(14, EventMapper(25))),
        events.ofType(ShowInstagramProfile::class.java).map(LambdaAdapter(15, EventMapper(26))))
    state to commands
}
