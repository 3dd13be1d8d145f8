package app.output

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.DbClub
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * The clubs chosen for purchases ([productsClubS]) and for personal trainings ([trainersClubS]),
 * each an OptionalValue of the club, empty until it is found among the clubs; and the clubs to
 * choose from ([checkInClubsS]).
 */
data class CheckInStatusOutput @JvmOverloads constructor(
    val productsClubS: pg.g_2<*>,
    val trainersClubS: pg.g_2<*>,
    val checkInClubsS: pg.g_2<*> = Observable.never<Any>(),
) {
    /** The id of the club chosen for trainers, as an OptionalValue. */
    val trainerClubS: Flowable<*> get() = idOf(trainersClubS)

    /** The club chosen for products, as an OptionalValue: the purchase models read the club itself. */
    val purchaseClubS: Flowable<*> get() = productsClubS.toFlowable(BackpressureStrategy.LATEST)

    private fun idOf(clubS: Observable<*>): Flowable<OptionalValue<Long>> =
        clubS.map { OptionalValue(((it as OptionalValue<*>).value as DbClub?)?.id) }.toFlowable(BackpressureStrategy.LATEST)
}
