package app.wiring

import app.clubs.details.CallbackAdapter
import app.clubs.details.ClubEventMapper
import app.norsalia.ChooseClubs
import com.talsatro.nortevan.appmodel.AppEvent
import app.output.AppModelOutput
import io.reactivex.Observable

fun norsaLiaModelImpl(output: AppModelOutput, events: Observable<AppEvent>) = output.clubsOutput.run {
    // Returns the initial filter stream and the ChooseClubs command stream as a pair. The two are
    // not combined.
    currentFilterS.map(CallbackAdapter(9, ClubEventMapper(14))).let { initial ->
        events.ofType(ChooseClubs::class.java).map(CallbackAdapter(10, ClubEventMapper(15))).let { nChooseClubs ->
            initial to nChooseClubs
        }
    }
}
