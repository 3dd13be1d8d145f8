/*
 * Converts one input value into one output value, with the conversion chosen by the integer kind
 * fixed at construction. Each kind is independent: it casts the untyped input to the type that
 * branch expects and throws ClassCastException if the input is of another type. The branches turn
 * click objects into intents, intents into AppEvent requests, and favourite state into add or
 * remove events. Others group and summarise slots, reduce account holders to an id and compare
 * charges. No state is kept between calls.
 */
package app.contracts

import app.contract.payment.PayOffClick
import app.navigation.AccountHolder
import app.torrerex.DayClick
import app.torrerex.RefreshSlotsClick
import app.torrerex.SlotClick
import app.remote.constructImageUrl
import app.requests.FetchRequest
import app.requests.ReloadRequest
import app.resources.ResourceUpdate
import app.resources.TrainingsResource
import app.sorting.ItemComparator
import app.support.durationLabel
import app.support.isFavourite
import app.support.toLocalDateTime2
import app.trainingintents.DismissOverlappingDialog
import app.trainingintents.RefreshRequested
import app.trainingintents.SelectDay
import app.trainingintents.SelectSlot
import app.wiring.appComponent
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.AccumulatedCharges
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.TorreRexGroupedSlots
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.Trainer
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import pg.g_2

// Shared mapping function; kind picks which conversion is applied.
@Suppress("UNCHECKED_CAST")
class EventMappers(val kind: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any =
        when (kind) {
            // Kinds 0 and 1 ignore the input and return a fixed object.
            0 -> Done

            1 -> Completed

            2 -> {
                ContractIdState((input as ContractClick).id)
            }

            3 -> {
                // Emits two events, in this order: the trainings refresh first, then the generic
                // refresh for TrainingsResource.
                g_2.just(AppEvent.User.PersonalTrainings.RefreshTrainings, AppEvent.User.Refresh(TrainingsResource))
            }

            4 -> {
                (input as SelectDay).date
            }

            5 -> {
                // Expects a bare LocalDate, such as the value kind 4 extracts from SelectDay.
                AppEvent.User.PersonalTrainings.LoadTrainingsForDate(input as LocalDate)
            }

            6 -> {
                AppEvent.User.PersonalTrainings.SelectSlot((input as SelectSlot).startDateTime.toString())
            }

            // True only when a trainer is present and is not among the favourite ids, so a null
            // trainer gives false. Kind 10 is the same check without the negation.
            7 -> {
                (input as Pair<Trainer?, Set<Long>>).let { (trainer, favourites) ->
                    trainer != null && trainer.isFavourite(favourites).not()
                }
            }

            8 -> {
                val (trainer , _) = input as Pair<Trainer?, Any?>

                // Requires a non-null trainer, because a null first element throws
                // NullPointerException here; the second element of the pair is ignored.
                AppEvent.User.Trainers.RemoveFromFavourites(trainer!!.id)
            }

            9 -> {
                val (trainer , _) = input as Pair<Trainer?, Any?>

                // Same precondition as kind 8: a null trainer throws.
                AppEvent.User.Trainers.AddToFavourites(trainer!!.id)
            }

            10 -> {
                (input as Pair<Trainer?, Set<Long>>).let { (trainer, favourites) ->
                    trainer != null && trainer.isFavourite(favourites)
                }
            }

            11 -> {
                AppEvent.User.Classes.HideOverlappingDialog
            }

            // Builds a map from start time to all slots sharing it. mutableMapOf keeps keys in the
            // order they first appear in the list.
            12 -> {
                (input as List<TorreRexSlot>)
                    .groupByTo(mutableMapOf(), TorreRexSlot::startDateTime)
            }

            // Empty groups are dropped first, so group[0] below always exists.
            13 -> {
                (input as Map<String, List<TorreRexSlot>>)
                    .values
                    .filter(List<TorreRexSlot>::isNotEmpty)
                    .map { group ->
                        val first = group.minByOrNull { it.durationInMinutes }
                        // Takes the shortest and longest durations in the group; for slots of 30
                        // and 60 minutes the two labels come from the 30 and 60 minute slots, and
                        // a single-slot group yields the same label twice.
                        val last = group.maxByOrNull { it.durationInMinutes }
                        // Start time, club name and club id are taken from the first slot of the
                        // group.
                        TorreRexGroupedSlots(
                            group[0].startDateTime,
                            first?.durationLabel() ?: "0",
                            last?.durationLabel() ?: "0",
                            group[0].clubName,
                            group[0].clubId
                        )
                    }
                    .sortedWith(ItemComparator(3))
            }

            // Interprets the instant in the application's configured zone rather than the device
            // default.
            14 -> {
                (input as Instant).toLocalDateTime2(appComponent.zoneId)
            }

            15 -> {
                RefreshRequested
            }

            16 -> {
                SelectSlot((input as SlotClick).startDateTime)
            }

            17 -> {
                SelectDay((input as DayClick).date)
            }

            18 -> {
                DismissOverlappingDialog
            }

            19 -> {
                ((input as List<Any?>).isNotEmpty())
            }

            20 -> {
                Unit
            }

            21 -> {
                Unit
            }

            // Keeps only the remote account id; a null account gives AccountHolder(null), and any
            // other account type throws ClassCastException.
            22 -> {
                (input as AccountHolder).let { accDet -> AccountHolder((accDet.account as RemoteAccountDetails?)?.id) }
            }

            23 -> {
                Unit
            }

            // Single-club holders map to a null id. Otherwise the account must be a non-null
            // ClubDetails, and a missing club yields null.
            24 -> {
                (input as AccountHolder).let { accDet -> if (accDet.isSingleClub) AccountHolder(null) else AccountHolder((accDet.account!! as ClubDetails).club?.companyId) }
            }

            25 -> !(input as Boolean)

            26 -> constructImageUrl(input as Long)

            27 -> {
                AppEvent.User.Account.Contract.CheckContractFreezeAvailable
            }

            // Any kind not listed, including negative values, falls to the charges check below. It
            // is true only when nothing is outstanding and something upcoming is positive;
            // compareTo ignores scale, so an outstanding 0.00 counts as zero. Outstanding 0.00
            // with upcoming 15.50 gives true, while outstanding 1.00 gives false.
            28 -> {
                AppEvent.User.Account.Contract.PayOffOutstandingAndUpcoming
            }

            else -> {
                (input as Pair<AccumulatedCharges, AccumulatedCharges>).let { (outstanding, upcoming) -> outstanding.toPay.compareTo(BigDecimal.ZERO) == 0 && upcoming.toPay > BigDecimal.ZERO }
            }

        }
}
