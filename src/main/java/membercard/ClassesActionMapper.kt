/*
 * A function object whose behaviour is fixed by the constructor index. Indexes 0 to 28 each cast
 * the input to the type that branch expects, then return an event, a flag or an extracted value.
 * Any other index checks the dynamic feature list for family booking. Some branches force-unwrap a
 * value and rely on a paired predicate having been true first: 1 before 2, 3 before 4, 20 before
 * 21 and 24 before 25.
 */
package membercard

import app.booking.state.BookingAction
import app.booking.state.StartBooking
import app.booking.state.StartCancelling
import app.booking2.ClassesDetailsClosed
import app.booking2.ClassesDetailsSelected
import app.booking2.ClassesDetailsShown
import app.booking2.OverlapChecked
import app.booking2.OverlapDialogConfirmed
import app.booking2.OverlapDialogShown
import app.booking2.PtOverlappingData
import app.navigation.OptionalValue
import app.navigation.isFeatureEnabled
import app.support.isFavourite
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.BookingWithFamilyMember
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.Trainer
import trainerdetails.TrainerDetailsItem

/** Mapping functions for the member card, trainer and classes streams, chosen by [index]. */
@Suppress("UNCHECKED_CAST")
class ClassesActionMapper(val index: Int) : (Any?) -> Any? {

    /**
     * Each outer cast fails at runtime with ClassCastException on a wrong input type. The generic
     * Pair arguments are not checked, so mismatched contents only fail when used. Negative indexes
     * and indexes above 28 fall through to the feature check.
     */
    override fun invoke(o: Any?): Any? = when (index) {
        0 -> MemberCardsEvent
        1 -> {
            val (trainer, favourites) = o as Pair<Trainer?, Set<Long>>
            // A null trainer always gives false here, whatever the favourites set holds.
            trainer != null && !isFavourite(trainer, favourites)
        }
        2 -> {
            // The !! throws NullPointerException on a null trainer, so this branch must only
            // receive pairs that branch 1 accepted.
            val trainer = (o as Pair<Trainer?, Set<Long>>).first!!
            AppEvent.User.Trainers.AddToFavourites(trainer.id)
        }
        3 -> {
            val (trainer, favourites) = o as Pair<Trainer?, Set<Long>>
            trainer != null && isFavourite(trainer, favourites)
        }
        4 -> {
            // As with branch 2, a null trainer throws, so this depends on branch 3 returning true.
            val trainer = (o as Pair<Trainer?, Set<Long>>).first!!
            AppEvent.User.Trainers.RemoveFromFavourites(trainer.id)
        }
        5 -> {
            val (trainer, favourites) = o as Pair<Trainer?, Set<Long>>
            // The state is built even without a trainer, in which case every text field is null.
            trainer2.TrainerState(
                trainer?.photoUrl,
                trainer?.displayName,
                trainer?.position,
                trainer?.description,
                isFavourite(trainer, favourites)
            )
        }
        6 -> ClassesDetailsSelected
        7 -> ClassesDetailsClosed
        8 -> ClassesDetailsShown
        9 -> (o as BookingWithFamilyMember).firstName
        10 -> OptionalValue((o as OverlapDialogShown).message)
        11 -> (o as BookingAction).isConfirmed
        12 -> (o as OverlapChecked).result
        13 -> AppEvent.User.ChooseScreen(Screen.SETTINGS_CLASS_REMINDER)
        14 -> (o as DbTorraVioDialogSettings).showReminderDialog
        15 -> true
        // An OptionalValue carrying null, the counterpart of the message wrapped by branch 10.
        16 -> OptionalValue<String>(null)
        17 -> AppEvent.User.Classes.ChooseClassesDetailsForBooking(o as Long)
        18 -> AppEvent.User.Classes.HideOverlappingDialog
        19 -> AppEvent.User.ChooseScreen(Screen.CLASSES_FILTER)
        20 -> {
            val (classesId, optionalDetails) = o as Pair<Long?, OptionalValue<FullClassesDetailsWithBookings>>
            // True only when details are present and their id equals classesId. For example,
            // classesId 42 with details id 42 gives true, while a null classesId against details
            // id 42 gives false.
            optionalDetails.isPresent() && classesId == optionalDetails.value?.details?.id
        }
        // The !! throws when the optional is empty, so this must only follow a true result from
        // branch 20.
        21 -> (o as Pair<*, OptionalValue<FullClassesDetailsWithBookings>>).second.value!!
        22 -> OptionalValue((o as PtOverlappingData).bookedTorreRex)
        23 -> StartBooking(o as FullClassesDetailsWithBookings, null)
        24 -> {
            val (classesId, optionalDetails) = o as Pair<Long?, OptionalValue<FullClassesDetailsWithBookings>>
            // Same test as branch 20, paired with the unwrap in branch 25.
            optionalDetails.isPresent() && classesId == optionalDetails.value?.details?.id
        }
        25 -> (o as Pair<*, OptionalValue<FullClassesDetailsWithBookings>>).second.value!!
        26 -> {
            val (_, bookedTorreRex) = o as PtOverlappingData
            // True when the second component of the overlap data is null.
            bookedTorreRex == null
        }
        27 -> {
            val (details, _) = o as PtOverlappingData
            StartCancelling(details, null)
        }
        28 -> BookingAction((o as OverlapDialogConfirmed).confirmed)
        else -> isFeatureEnabled(o as List<DynamicFeature>, DynamicFeature.FAMILY_BOOKING)
    }
}
