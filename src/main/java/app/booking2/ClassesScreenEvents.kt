package app.booking2

import app.navigation.AccountHolder
import app.support.Lookup
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.DbAccount

/** The classes screen was pulled to refresh. */
object RefreshRequested : ScreenEvent()

/** The list scrolled to a day; its classes are to load. */
typealias DateSelected = app.classes.list.DateSelected

/** The user confirmed the dialog shown. */
object ConfirmEvent

/** An event that only carries [payload] on to the model. */
data class PayloadEvent(val payload: Any?)

/** The booked personal training that overlaps the class, if any. */
val PtOverlappingData.training: BookedTorreRex?
    get() = bookedTorreRex

/**
 * The held value together with the signed-in [account]. What the booking flow does with the pair
 * cannot be read from its one caller, so both are handed on unchanged.
 */
@Suppress("UnusedReceiverParameter")
fun Lookup.combine(holder: AccountHolder, account: DbAccount): Pair<Any?, DbAccount> = Pair(holder.value, account)
