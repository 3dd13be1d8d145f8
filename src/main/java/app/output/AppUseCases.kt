package app.output

import app.navigation.AccountHolder
import app.navigation.OptionalValue
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import io.reactivex.Observable

/** One of the app model's use cases, as the crash reporter's keys follow it. */
class TrackingUseCase(val trackingEvents: Observable<*>)

/**
 * What NorteVanApplication reports to the crash reporter from the app model: the signed-in account,
 * the selected club, the selected class's id, and the device's location.
 */
class AppUseCases(
    val exercisesUseCase: TrackingUseCase,
    val myClubsUseCase: TrackingUseCase,
    val classesUseCase: TrackingUseCase,
    val screenTrackingEvents: Observable<*>,
) {
    companion object {
        @JvmStatic
        fun of(output: AppModelOutput): AppUseCases = AppUseCases(
            TrackingUseCase(output.account.userAccountS.map { AccountHolder((it as OptionalValue<*>).value) }),
            TrackingUseCase(output.clubs.selectedClubDetailsS.map { AccountHolder((it as OptionalValue<*>).value) }),
            TrackingUseCase(output.classes.selectedClassS.map {
                OptionalValue(((it as OptionalValue<*>).value as? FullClassesDetailsWithBookings)?.details?.id)
            }),
            output.userLocationS.map { AccountHolder(it) },
        )
    }
}
