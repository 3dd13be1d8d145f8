package app.wiring

import app.clubs.details.CallbackAdapter
import app.clubs.details.ClubEventMapper
import app.norsalia.ChooseClubs
import com.talsatro.nortevan.appmodel.AppEvent
import app.output.AppModelOutput
import dh.f0_2
import io.reactivex.Observable

fun norsaLiaModelImpl(output: AppModelOutput, events: Observable<AppEvent>) = output.clubsOutput.run {
    // Returns the initial filter stream and the ChooseClubs command stream as a pair. The two are
    // not combined.
    f0_2(currentFilterS, CallbackAdapter(9, ClubEventMapper(14)), 3).let { initial ->
        f0_2(events.F(ChooseClubs::class.java), CallbackAdapter(10, ClubEventMapper(15)), 3).let { nChooseClubs ->
            initial to nChooseClubs
        }
    }
}
