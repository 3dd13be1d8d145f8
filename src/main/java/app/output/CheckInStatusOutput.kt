package app.output

import io.reactivex.Flowable

/**
 * The clubs chosen for check-in, personal trainings and purchases: the check-in club shown
 * ([selectedCheckInClubS], an OptionalValue of the club) and the clubs where the member can check in
 * ([checkInClubsS]). [trainerClubS] carries the id of the club chosen for trainers and
 * [purchaseClubS] the club chosen for products, each as an OptionalValue.
 */
data class CheckInStatusOutput @JvmOverloads constructor(
    val selectedCheckInClubS: pg.g_2<*>,
    val checkInClubsS: pg.g_2<*>,
    val trainerClubS: Flowable<*> = Flowable.never<Any>(),
    val purchaseClubS: Flowable<*> = Flowable.never<Any>(),
)
