/*
 * Maps one value per call, chosen by kind: it unwraps action and state wrappers, wraps overlap
 * data in AccountHolder, builds AppEvent values and filters lists. Each branch casts param1 to the
 * type its kind expects, so the kind fixed at construction must match what the caller passes;
 * otherwise the cast throws. Pairs arrive as qh.h and are read through X and Y. FunctionAdapter
 * forwards many of its one-argument kinds here. The only state is kind.
 */
package app.torrerex

import app.facebook.FacebookDialogClick
import app.navigation.AccountHolder
import app.navigation.DynamicFeatureChecker
import app.navigation.ScreenHolder
import app.profile.edit.SaveUserAccount
import app.refresh.RefreshProducts
import app.trainings.OverlappingTrainingMapper
import app.wiring.readers.g3.X
import app.wiring.readers.g3.Y
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.Account
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.data.toAccount
import torrerex.booking.BookingState2
import torrerex.booking.CancelState
import torrerex.booking.ConfirmState
import torrerex.booking.FullSummary
import torrerex.booking.LoadingState
import torrerex.booking.PtCancelledEvent
import torrerex.booking.StartTorreRex

// One mapping function per kind; the kind picks the body.
class TorreRexMapper(val kind: Int) : ei.b_2<Any, Any?> {
    override fun invoke(param1: Any): Any? {
        when (kind) {
            0 -> {
                val overlappingInfo = param1 as OverlappingInfo
                val slot = overlappingInfo.slot
                return StartTorreRex(slot)
            }
            1 -> {
                val info = param1 as OverlappingInfo
                val overlappingPt = info.overlappingPt
                return AccountHolder(overlappingPt)
            }
            2 -> {
                val fullSummary = param1 as GenderCatalog
                // The input is only type-checked. The result is an Observable that emits
                // RefreshTrainings and then Refresh(RefreshProducts), in that order.
                return io.reactivex.Observable.just(AppEvent.User.PersonalTrainings.RefreshTrainings, AppEvent.User.Refresh(RefreshProducts))
            }
            3 -> {
                val pair = param1 as qh.h<*, *>
                // X must hold an AccountHolder and Y a DbAccount; both casts throw on any other
                // type.
                val training = pair.X as AccountHolder
                val account = pair.Y as DbAccount
                return OverlappingTrainingMapper.map(training, account)
            }
            4 -> {
                val it = param1 as ContractsRouteState
                return it.value
            }
            5 -> {
                val overlapping = param1 as OverlappingInfo
                val overlappingClass = overlapping.overlappingClass
                return AccountHolder(overlappingClass)
            }
            6 -> {
                val pair = param1 as qh.h<*, *>
                val accountHolder = pair.X as AccountHolder
                val account2 = pair.Y as DbAccount
                // The holder's value may be null. When it or its details are null, the result is
                // AccountHolder(null). Otherwise, a first name F and a class named C give
                // AccountHolder(ClassesOverlappingData(F, C)).
                val bookings = accountHolder.value as FullClassesDetailsWithBookings?
                val details = bookings?.details
                var ov: ClassesOverlappingData? = null
                if (details != null) {
                    ov = ClassesOverlappingData(account2.firstName, details.name)
                }
                return AccountHolder(ov)
            }
            7 -> {
                val fullBookings = param1 as List<*>
                // Keeps, in their original order, only the items that OverlapItemSelector accepts;
                // an empty list gives an empty list.
                return fullBookings.filter(OverlapItemSelector.INSTANCE)
            }
            8 -> {
                val res07 = param1 as OverlapAction
                return res07.value
            }
            9 -> {
                param1 as GoalDetailsState
                // The state's content is ignored; every GoalDetailsState maps to
                // LoadingState(true).
                return LoadingState(true)
            }
            10 -> {
                val res06 = param1 as BookingAction
                return res06.value
            }
            11 -> {
                val pair = param1 as qh.h<*, *>
                val bookingInfo = pair.X
                val stateHolder = pair.Y
                // No casts are made here, so pairs of other types give false instead of throwing.
                // Only a FullSummary in X together with a ConfirmState in Y gives true.
                return bookingInfo is FullSummary && stateHolder is ConfirmState
            }
            12 -> {
                val b = (param1 as qh.h<*, *>).X
                // Unlike kind 11, this throws when X is null or is not a FullSummary.
                return b as FullSummary
            }
            13 -> {
                val res04 = param1 as FullSummary
                val booking = res04.booking
                return AccountHolder(booking)
            }
            14 -> {
                val res03 = param1 as BookedTorreRex
                return AppEvent.User.PersonalTrainings.BookingFinished(res03)
            }
            15 -> {
                val res02 = param1 as TrainingAction
                return res02.value
            }
            16 -> {
                val res01 = param1 as List<DynamicFeature>
                // The list's element type is not checked by this cast. The answer is whatever
                // DynamicFeatureChecker reports for PAYMENTS_PRODUCTS.
                return DynamicFeatureChecker.isEnabled(res01, DynamicFeature.PAYMENTS_PRODUCTS)
            }
            17 -> {
                val it0 = param1 as CancelState
                // Kinds 17 and 18 return the runtime class rather than the state, so two different
                // states of the same subclass map to equal values.
                return it0.javaClass
            }
            18 -> {
                val it1 = param1 as BookingState2
                return it1.javaClass
            }
            19 -> {
                param1 as qh.p_2
                return AppEvent.User.PersonalTrainings.RefreshTrainings
            }
            20 -> {
                val slot1 = param1 as TorreRexSlot
                return AppEvent.User.Products.ShowProduct(slot1.productId, slot1.clubId)
            }
            21 -> {
                param1 as qh.p_2
                // ScreenHolder.PERSONAL_TRAININGS and 6 are passed as they are, whatever qh.p_2
                // value arrives.
                return AppEvent.User.ChooseScreen(ScreenHolder.PERSONAL_TRAININGS, 6)
            }
            22 -> {
                val res0c = param1 as GoalDetailsState
                // Kinds 22 and 23 ignore the state's content and both give an empty holder.
                return AccountHolder(null)
            }
            23 -> {
                val it2 = param1 as GoalDetailsState
                return AccountHolder(null)
            }
            24 -> {
                val res0a = param1 as OverlappingInfo
                val overlappingPt0 = res0a.overlappingPt
                return AccountHolder(overlappingPt0)
            }
            25 -> {
                val pt = param1 as BookedTorreRex
                // Only the booking's bookingId is carried into the event.
                return PtCancelledEvent(pt.bookingId)
            }
            26 -> {
                val facebookDisabledDialogClicked = param1 as FacebookDialogClick
                return AppEvent.User.FacebookDisabledDialogClicked
            }
            27 -> {
                param1 as qh.p_2
                return FacebookDialogClick
            }
            28 -> {
                val saveUserAccount = param1 as SaveUserAccount
                return saveUserAccount.data
            }
            else -> {
                val accountHolder = param1 as AccountHolder
                // Every kind outside 0–28 lands here. The holder's value must be a DbAccount or
                // null; a DbAccount is converted with toAccount, and null stays null inside a new
                // holder.
                val account = accountHolder.value as DbAccount?
                var account01: Account? = null
                if (account != null) {
                    account01 = account.toAccount()
                }
                return AccountHolder(account01)
            }
        }
    }
}
