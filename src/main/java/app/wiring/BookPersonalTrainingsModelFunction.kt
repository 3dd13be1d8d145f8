package app.wiring

import app.booking.state.Idle
import app.mapping4.ModelMapper
import app.navigation.OptionalValue
import app.output.AppModelOutput
import app.torrerex.AtTheClubAction
import app.torrerex.BuyProductDialogAction
import app.torrerex.DialogAction
import app.torrerex.ScreenEvent
import app.torrerex.SlotClicked
import app.torrerex.TorreRexMapper
import app.wiring.readers.g3.membership
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.TorreRexSlot
import dialog.DialogConfirmed
import io.reactivex.Observable
import result.BookingState
import torrerex.booking.BookingDismissed
import torrerex.booking.BookingInProgress
import torrerex.booking.CancellationDismissed
import torrerex.booking.ClassesRouteState
import torrerex.booking.ConfirmTorreRex
import torrerex.booking.FullSummary
import torrerex.booking.PtBookingUpdate
import torrerex.booking.SlotBookingMapper

/**
 * The personal trainings screen (BookTorreRexActivity): the free slots of the start time chosen on
 * the trainer page; a tapped slot asks for confirmation, a confirmed one is booked (Book) and the
 * server's answer shows as the summary, or as the missing-product dialog, whose Buy opens the
 * slot's product (ShowProduct).
 */
object BookPersonalTrainingsModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>> {

    /** The booking flow's step, the slot it books and the event a step sends to the app. */
    private data class Flow(val state: ClassesRouteState, val slot: TorreRexSlot?, val effect: Any?)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(output: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val pt = output.pt
        // Each booking's outcome, which the model holds as an OptionalValue (empty before any).
        val bookingResultS = (pt.getLastBookingResultS() as Observable<OptionalValue<*>>).filter { it.isPresent() }.map { it.get() as BookingState<*> }
        val inputs = Observable.merge(events.map { (it as? SlotClicked)?.torreRexSlot ?: it }, bookingResultS)
        val flowS = rxutils.replayShared(inputs.scan(Flow(BookingDismissed, null, null)) { flow, input ->
            val state = flow.state
            val slot = flow.slot
            when {
                input is TorreRexSlot -> Flow(ConfirmTorreRex(input), input, null)
                input is DialogAction && state is ConfirmTorreRex && input.event == DialogConfirmed ->
                    Flow(BookingInProgress, slot, SlotBookingMapper(state.slot, 0)(PtBookingUpdate(true)))
                input is DialogAction && state !is BookingInProgress -> Flow(BookingDismissed, slot, null)
                input is BookingState<*> && state == BookingInProgress && slot != null -> Flow(FullSummary(input, slot, null, 0), slot, null)
                input == BuyProductDialogAction.BuyProduct && slot != null -> Flow(BookingDismissed, slot, TorreRexMapper(20)(slot))
                input == AtTheClubAction.GotIt -> Flow(BookingDismissed, slot, null)
                else -> flow.copy(effect = null)
            }
        })
        val purchaseS = (output.membership.status as Observable<Any>).map { TorreRexMapper(16)(it) as Boolean }.startWith(false)
        val state = Observable.combineLatest(
            listOf(
                pt.personalTrainingsSlotsOfStartTimeS as Observable<Any>,
                pt.isPtLoadingInProgressS as Observable<Any>,
                flowS.map { it.state }.distinctUntilChanged(),
                purchaseS,
            )
        ) { (slots, busy, booking, purchase) ->
            ModelMapper.INSTANCE.apply(
                slots!!, busy!!, booking!!, OptionalValue(null), OptionalValue(null), CancellationDismissed, Idle, purchase!!
            )
        }
        val effects = flowS.filter { it.effect != null }.map { it.effect!! }
        return Pair(state, effects)
    }
}
