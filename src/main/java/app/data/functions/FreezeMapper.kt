/*
 * Maps single stream values for the contract freeze and charge pipelines, with kind choosing the
 * conversion. Some kinds turn events into Unit or fixed booleans used as progress signals. Others
 * check or wrap result URLs, or build a not-logged-in error message. The rest filter and reshape
 * maps from keys to ContractCharge collections by due date, payment status or id. Every kind casts
 * its input first, so an input of another type throws ClassCastException.
 */
package app.data.functions

import app.output.PaymentLinkResult
import android.content.ContextWrapper
import app.navigation.TextFormats
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.ContractFreezeLink
import com.talsatro.nortevan.data.DbContractCharge
import com.talsatro.nortevan.data.PaymentStatus
import com.nortevan.perfectgymgo2.babelgroup.R
import app.result.ActionResult
import app.result.AuthFailure
import app.result.ErrorResult
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import app.support.toLocalDate
import app.booking2.LazyFactory
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.OptionalValue
import app.navigation.isPresent
import app.navigation.isValidUrl
import app.wiring.Injector

class FreezeMapper(@JvmField val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            p as AppEvent.User.Account.Contract.CheckContractFreezeAvailable
            Unit
        }
        1 -> {
            p as Boolean
            false
        }
        2 -> {
            p as AppEvent.User.Account.Contract.FreezeContract
            Unit
        }
        3 -> {
            p as Unit
            true
        }
        // True when the result's url, cast to String, passes isValidUrl.
        4 -> ((p as ActionResult).url as String).isValidUrl()
        5 -> {
            p as ErrorResult
            false
        }
        6 -> {
            p as AuthFailure
            false
        }
        7 -> {
            p as Long
            // Initializes Injector before it is used for the application fallback; the string
            // resource is formatted with an empty argument array.
            Injector.ensureInitialized()
            val args = arrayOf<Any?>()
            // Prefer the current context, fall back to the application.
            var context: ContextWrapper? = CurrentActivityHolder.context
            if (context == null) {
                context = Injector.provideApplication.application
            }
            val message = TextFormats.getString(args, args.size, context, R.string.android_error_not_logged)
            ErrorResult(message)
        }
        // Keeps only the link's url; no other part of the link is carried over.
        8 -> ActionResult((p as ContractFreezeLink).url)
        9 -> ((p as ActionResult).url as String).isValidUrl()
        10 -> PaymentLinkResult((p as ActionResult).url as String)
        11 -> {
            p as Unit
            true
        }
        12 -> (p as Map<*, *>).entries
        // Takes the entry values produced by kind 12, casts each to ActionResult and sorts them
        // with ResultComparator(1).
        13 -> (p as Set<Map.Entry<*, *>>).map { it.value as ActionResult }.sortedWith(ResultComparator(1))
        14 -> p as List<*>
        15 -> ((p as Pair<*, *>).second as OptionalValue<*>).orNull()
        16 -> (p as OptionalValue<*>).orNull()
        17 -> (p as Pair<*, *>).let { (first, second) -> even(first as Map<*, *>, second as Map<*, *>) }
        18 -> (p as OptionalValue<*>).orNull()
        19 -> (p as Pair<*, *>).let { (first, second) -> even(first as Map<*, *>, second as Map<*, *>) }
        20 -> {
            p as Long
            Injector.ensureInitialized()
            val args = arrayOf<Any?>()
            // Prefer the current context, fall back to the application.
            var context: ContextWrapper? = CurrentActivityHolder.context
            if (context == null) {
                context = Injector.provideApplication.application
            }
            val message = TextFormats.getString(args, args.size, context, R.string.android_error_not_logged)
            ErrorResult(message)
        }
        // Keeps per key only charges due strictly before currentDate; charges without a due date
        // are dropped, and both members of the pair must be non-null.
        21 -> (p as Pair<Map<Any?, Iterable<ContractCharge>>?, LocalDate?>).let { (charges, currentDate) ->
            charges!!.map { (key, values) ->
                key to values.filter {
                    val dueDate = it.dueDate
                    val date = currentDate!!
                    dueDate != null && dueDate.isBefore(date)
                }
            }.toMap()
        }
        22 -> (p as Pair<Map<Any?, Iterable<ContractCharge>>?, LocalDate?>).let { (charges, currentDate) ->
            charges!!.map { (key, values) ->
                key to values.filter {
                    val dueDate = it.dueDate
                    val date = currentDate!!
                    // Skip charges that are already overdue.
                    if (dueDate != null && dueDate.isBefore(date)) return@filter false
                    // Keep charges due before the same day next month.
                    val nextDueDate = it.dueDate
                    // Example: for a current date on the 10th, the kept window runs from the 10th
                    // through the 9th of next month, and a dueDate equal to currentDate is kept.
                    val monthLater = date.plusMonths(1L)
                    return@filter nextDueDate != null && nextDueDate.isBefore(monthLater)
                }
            }.toMap()
        }
        23 -> (p as Map<Any?, Iterable<ContractCharge>>).map { (key, charges) ->
            key to (charges.map { it.dueDate }.firstOrNull()?.let { mostEarlyDueDate ->
                // Keep only the charges due on that date.
                charges.filter { it.dueDate == mostEarlyDueDate }
            } ?: emptyList())
        }.toMap()
        // The Set collapses repeated ids of NothingToPay charges into one per key.
        24 -> (p as Map<Any?, Iterable<ContractCharge>>).map { (key, charges) ->
            key to charges
                .filter { it.paymentStatus == PaymentStatus.NothingToPay }
                .map { it.id }
                .toSet()
        }.toMap()
        // Drops database charges that have no due date.
        25 -> (p as List<DbContractCharge>).filter { it.dueDate != null }
        26 -> (p as Map<Any?, Iterable<ContractCharge>>)
            .map { (key, charges) -> key to charges.map { it.id } }.toMap()
        // Converts the instant to a calendar date in the ZoneId taken from the injected time zone
        // factory's lazy value.
        27 -> (p as Instant).toLocalDate(((Injector.provideTimeZone() as LazyFactory).arg as Lazy<*>).value as ZoneId)
        28 -> (p as Map<Any?, Iterable<ContractCharge>>).map { (key, charges) -> key to charges.map { it.id } }.toMap()
        else -> (p as List<*>).isNotEmpty()
    }
}
