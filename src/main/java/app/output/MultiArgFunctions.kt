/*
 * Bundles many small lambdas into one class: the caseIndex passed to the constructor picks a
 * branch, and each call casts its untyped arguments to the types that branch expects. A wrong
 * index or argument type therefore fails at run time with a ClassCastException rather than at
 * compile time. Two-argument branches pair values with the contents of OptionalValue holders,
 * filter and sum bought products, and build booking summaries and overlap info. Others count and
 * collect attribute markers into a shared ArrayAccumulator, or keep per-contract maps of charges
 * and payment links. The last branches turn edited profile data into a local user state and an
 * account update event.
 */
package app.output

import app.booking.BookingOrder
import app.contexts.Attribute
import app.data.functions.chargesOfContract
import app.data.functions.chargesWithPaymentLinks
import app.navigation.OptionalValue
import app.torrerex.OverlappingInfo
import app.profile.edit.LocalUserState
import app.profile.edit.UserAccountData
import app.result.ActionResult
import app.results.BookingCancelled
import app.results.BookingState2
import app.results.BookingWithId
import app.support.findForSlot
import app.threading.ArrayAccumulator
import app.threading.AttributeMarker
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.Account
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.BoughtProduct
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.ContractPaymentLink
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateContractPaymentLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.UpdateAccountParams
import torrerex.booking.BookingState
import torrerex.booking.FullSummary
import java.io.File
import java.math.BigDecimal
import java.time.LocalDate

/** Two-argument functions, and the one-argument ones below; [caseIndex] selects which one is run. */
class MultiArgFunctions(val caseIndex: Int) : Function2<Any?, Any?, Any?>, (Any?) -> Any? {
    /**
     * The account streams' fetch triggers: 17 (the full contracts), 18 (the account settings) and 19
     * (the remote accounts) ask again, whatever the value.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        17, 18, 19 -> Unit
        else -> throw IllegalArgumentException("No one-argument function $caseIndex")
    }

    /**
     * Every index not listed, including negative ones and anything above 28, falls to the final
     * branch, which builds an account update event.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            // Puts the holder's content first and the Long second; branch 1 is the same with the
            // order swapped.
            0 -> {
                val x = p1 as Long
                val y = p2 as OptionalValue<*>
                y.value to x
            }
            1 -> {
                val x = p1 as Long
                val y = p2 as OptionalValue<*>
                x to y.value
            }
            2 -> {
                val x = p1 as List<BoughtProduct>
                val y = p2 as TorreRexSlot
                // Only products of the slot's product whose type is exactly "Active" are kept; an
                // empty list comes back when none match.
                x.filter { it.productId == y.productId && it.type == "Active" }
            }
            3 -> {
                // Destructuring needs a Triple in the order state, slot, products; the casts below
                // fail if the order differs.
                val (state, bookedSlot, products) = p1 as Triple<*, *, *>
                val bookings = p2 as List<BookedTorreRex>
                val s_ = state as BookingState2<*>
                val slot = bookedSlot as TorreRexSlot
                val boughtProducts = products as List<BoughtProduct>
                // States that are not a BookingWithId give a null id, so the details lookup below
                // is then matched against null.
                val id = (s_ as? BookingWithId<*>)?.bookingId as Long?
                val details = bookings.firstOrNull { it.bookingId == id }
                // Products with no quantity count as zero; quantities 2 and 3 give 5, which a
                // cancelled booking turns into 4, while 0 stays 0.
                val quantity = boughtProducts.sumOf { it.quantity?.currentQuantity ?: 0 }
                // A cancelled booking leaves one entry less, never below zero
                FullSummary(s_ as result.BookingState<*>, slot, details, if (s_ is BookingCancelled) (quantity).minus(1).coerceAtLeast(0) else quantity)
            }
            4 -> {
                val id = p1 as Long
                val bookedTrainings = p2 as List<BookedTorreRex>
                // Wraps the first booking with this id, or null when the list has none, so a
                // holder is always returned.
                OptionalValue(bookedTrainings.firstOrNull { it.bookingId == id })
            }
            5 -> {
                val count = p1
                val element = p2 as Attribute
                // Only markers change the count: a non-Int count starts at 1, so null becomes 2
                // and 3 becomes 4, while a count of exactly 0 is replaced by the marker itself;
                // other attributes leave the count unchanged.
                if (element is AttributeMarker<*>) {
                    val current = (count as? Int) ?: 1
                    if (current == 0) element else current + 1
                } else {
                    count
                }
            }
            6 -> {
                val found = p1 as AttributeMarker<*>?
                val element = p2 as Attribute
                // Keeps the first marker seen: once found is set, later elements are ignored.
                found ?: (element as? AttributeMarker<*>)
            }
            7 -> {
                val s = p1 as ArrayAccumulator
                val element = p2 as Attribute
                if (element is AttributeMarker<*>) {
                    // Each marker's value is computed from the accumulator's context and stored at
                    // the next free slot, with the marker stored at the same index; values and
                    // markers must have room for every marker, otherwise the write throws.
                    val value = element.update(s.context)
                    val index = s.count
                    s.values[index] = value
                    s.count = index + 1
                    s.markers[index] = element
                }
                // The same accumulator instance is returned, so a fold mutates one object instead
                // of copying it.
                s
            }
            8 -> {
                val s = p1 as AppEvent.User.Account.UpdateAccount
                val g = p2 as OptionalValue<*>
                s to g.value
            }
            9 -> {
                val f = p1 as File
                val k = p2 as OptionalValue<*>
                f to k.value
            }
            10 -> {
                val x = p1 as Pair<*, *>
                val result = p2 as List<*>
                // Drops the pair's first element and keeps its second next to the result list.
                x.second to result
            }
            11 -> {
                val c = p1 as AppEvent.User.Account.DiscoverRemoteAccount
                val s = p2 as OptionalValue<*>
                // The holder must contain a String or null; anything else throws here.
                val token = s.value as String?
                c to token
            }
            12 -> {
                val now = p1 as LocalDate
                val trainings = p2 as List<BookedTorreRex>
                // Bookings dated today or later are kept, since the check is >= now, then ordered
                // by BookingOrder(0); past ones are dropped.
                trainings.filter { it.date() >= now }.sortedWith(BookingOrder(0))
            }
            13 -> {
                val input = p1 as Int
                val i = p2 as Int
                i + input
            }
            14 -> {
                val rem = p1 as Long
                val map = p2 as Map<Long, Any?>
                // Removing a key that is absent returns a map equal to the input; branch 22 does
                // the same with the arguments in the same order.
                map - rem
            }
            15 -> {
                val charges = p1 as Map<Long, List<ContractCharge>>
                val contractId = p2 as Long
                // Branches 15 and 16 both delegate to chargesOfContract with the same argument
                // order.
                chargesOfContract(charges, contractId)
            }
            16 -> {
                val charges = p1 as Map<Long, List<ContractCharge>>
                val contractId = p2 as Long
                chargesOfContract(charges, contractId)
            }
            17 -> {
                val charges = p1 as Map<Long, List<ContractCharge>>
                val u = p2 as Long
                // A contract without charges yields an empty list rather than null.
                charges[u] ?: emptyList<ContractCharge>()
            }
            18 -> {
                val u = p1 as Long
                val paymentLinks = p2 as Map<Long, Any?>
                // A missing key and a key mapped to null both give an empty holder.
                OptionalValue(paymentLinks[u])
            }
            19 -> {
                val link = p1 as ActionResult
                val k = p2 as Map<Long, ActionResult>
                // The result's value must be a ContractPaymentLink; the new link replaces any
                // earlier one stored for the same contract.
                val contractId = (link.value as ContractPaymentLink).contractId
                k + (contractId to link)
            }
            20 -> {
                val paymentLinks = p1 as Map<Long, Any?>
                val charges = p2 as Map<Long, List<ContractCharge>>
                // Branches 20 and 21 take the payment links first and pass them second to
                // chargesWithPaymentLinks.
                chargesWithPaymentLinks(charges, paymentLinks)
            }
            21 -> {
                val paymentLinks = p1 as Map<Long, Any?>
                val charges = p2 as Map<Long, List<ContractCharge>>
                chargesWithPaymentLinks(charges, paymentLinks)
            }
            22 -> {
                val u = p1 as Long
                val map = p2 as Map<Long, Any?>
                map - u
            }
            23 -> {
                val u = p1 as Map<Long, Any?>
                val b = p2 as Long
                // Same lookup as branch 18, but with the map first and the key second.
                OptionalValue(u[b])
            }
            24 -> {
                val charges = p1 as Map<Long, List<ContractCharge>>
                val contractId = p2 as Long
                // Charges of the contract that were paid have nothing left to pay
                val updated = charges.map { (key, value) ->
                    key to value.map { cc ->
                        if (cc.contractId == contractId && cc.paymentStatus == PaymentStatus.SucceedConfirmed) {
                            // Charges of other contracts, and charges in any other status, are
                            // passed through unchanged.
                            cc.copy(toPay = BigDecimal.ZERO, paymentStatus = PaymentStatus.NothingToPay)
                        } else cc
                    }
                }.toMap()
                // Returns the original map together with the updated map and the contract id,
                // shaped as (charges, (updated, contractId)).
                charges to (updated to contractId)
            }
            25 -> {
                val chargesIds = p1 as List<Long>
                val clubId = p2 as Long
                // Combines the club id, a fixed link template and the chosen charge ids into the
                // request parameters.
                GenerateContractPaymentLinkParams(
                    clubId,
                    "https://api.example/contract/payment/PAYMENT_LINK_ID",
                    chargesIds
                )
            }
            26 -> {
                val accumulator = p1 as Pair<*, *>
                val state = p2 as BookingState
                // Drops the accumulator's first element and pairs its second with the new state.
                accumulator.second to state
            }
            27 -> {
                val selectedSlot = p1 as TorreRexSlot
                val (trainings, classes) = p2 as Pair<*, *>
                // Looks up, for the selected slot, a matching booked training and a matching
                // class; either may be null.
                OverlappingInfo(
                    selectedSlot,
                    findForSlot(selectedSlot, trainings as List<*>) as BookedTorreRex?,
                    findForSlot(selectedSlot, classes as List<*>) as FullClassesDetailsWithBookings?
                )
            }
            28 -> {
                val data = p1 as UserAccountData
                val holder = p2 as OptionalValue<*>
                // If the holder is empty the account stays null and LocalUserState(null) is
                // returned; null first and last names become empty strings, and the other fields
                // are copied as given.
                val account = (holder.value as Account?)?.copy(
                    firstName = data.firstName.orEmpty(),
                    lastName = data.lastName.orEmpty(),
                    nickName = data.nickName,
                    phoneNumber = data.phoneNumber,
                    birthdate = data.birthdate,
                    gender = data.gender,
                    instagramUrl = data.instagramUrl
                )
                LocalUserState(account)
            }
            else -> {
                val a = p1 as UserAccountData
                val user = p2 as LocalUserState
                // Unlike the branch above, a null phone number is sent as an empty string; the
                // photo file is null when no photo was picked.
                AppEvent.User.Account.UpdateAccount(
                    UpdateAccountParams(
                        firstName = a.firstName.orEmpty(),
                        lastName = a.lastName.orEmpty(),
                        phone = a.phoneNumber.orEmpty(),
                        birthdate = a.birthdate,
                        gender = a.gender,
                        nickName = a.nickName,
                        instagram = a.instagramUrl
                    ),
                    user.pickedPhoto?.file
                )
            }
        }
    }
}
