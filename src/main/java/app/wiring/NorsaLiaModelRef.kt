/*
 * Produces the NorsaLia pair: the current clubs filter mapped by ClubEventMapper case 14, and
 * ChooseClubs events mapped by case 15.
 */
package app.wiring

import app.clubs.details.CallbackAdapter
import app.clubs.details.ClubEventMapper
import app.norsalia.ChooseClubs
import com.talsatro.nortevan.appmodel.AppEvent
import app.output.AppModelOutput
import io.reactivex.Observable

fun norsaLiaModelImpl(output: AppModelOutput, events: Observable<AppEvent>) = output.clubsOutput.run {
    // The let chain only names the two streams; nothing is subscribed here.
    currentFilterS.map { ClubEventMapper(14)(it) }.let { initial ->
        events.ofType(ChooseClubs::class.java).map { ClubEventMapper(15)(it) }.let { nChooseClubs ->
            initial to nChooseClubs
        }
    }
}
