/*
 * Small conversion steps for the booking, cancelling and account flows, picked by variant. They
 * read fields out of events, turn decisions into booleans or screen states, match booking results
 * to trainings, read SQLite query rows and compare selected accounts. Each call casts the input
 * and returns a new value, with no state kept between calls. Any variant outside 0 to 28, negative
 * ones included, falls through to reading the contract of a ChooseContract event.
 */
package torrerex.booking

import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.RemoteAccountDetails
import app.navigation.OptionalValue
import result.BookingState
import result.Completed
import result.FailedBookingState
import result.Loaded
import result.SucceededBookingState

/** Mapping functions of the booking, cancelling and account flows, selected by [variant]. */
@Suppress("UNCHECKED_CAST")
class BookingMapper(val variant: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any =
        when (variant) {
            0 -> (input as Start).slot
            1 -> {
                // Flattens a nested pair, so ((1, "a"), [x]) becomes Triple(1, "a", [x]).
                val (pair, list) = input as Pair<Pair<Any?, Any?>, List<Any?>>
                Triple(pair.first, pair.second, list)
            }
            2 -> {
                input as AppEvent.User.PersonalTrainings
                BookingInProgress
            }
            // Variants 3 and 4 are exact opposites, so as filters they send each decision down
            // exactly one path.
            3 -> (input as BookingDecision).confirmed
            4 -> !(input as BookingDecision).confirmed
            5 -> {
                input as BookingDecision
                BookingDismissed
            }
            6 -> (input as CancelBookingRequest).bookingId
            7 -> {
                val (result, training) = input as Pair<BookingState<*>, BookedTorreRex>
                // A failed state must carry a non-null value or !! throws; any Number is widened
                // to Long, so an Int value of 42 matches bookingId 42L.
                val bookingId = when (result) {
                    is FailedBookingState -> (result.value!! as Number).toLong()
                    is SucceededBookingState -> (result.value as Number).toLong()
                }
                bookingId == training.bookingId
            }
            8 -> {
                input as AppEvent.User.PersonalTrainings
                CancellationInProgress
            }
            9 -> (input as CancelDecision).confirmed
            10 -> {
                val (result, training) = input as Pair<BookingState<*>, BookedTorreRex>
                CancellationSummary(result, training)
            }
            11 -> !(input as CancelDecision).confirmed
            12 -> {
                input as CancelDecision
                CancellationDismissed
            }
            // Moves to the next row and returns true while a row is available.
            13 -> (input as SQLiteStatement).step()
            14 -> {
                val statement = input as SQLiteStatement
                // Steps the statement to its end, reading column 0 of each row as Long and
                // narrowing it to Int; no rows gives an empty list.
                buildList {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            15 -> (input as Loaded<*>).value as DbAccount
            16 -> {
                input as Completed
                Unit
            }
            17 -> {
                // Picks the first selected account of each list, or null when a list has none
                // selected.
                val (firstAccounts, secondAccounts) =
                    input as Pair<List<RemoteAccountDetails>, List<RemoteAccountDetails>>
                Pair(
                    firstAccounts.firstOrNull { it.isSelected },
                    secondAccounts.firstOrNull { it.isSelected }
                )
            }
            18 -> {
                val (first, second) = input as Pair<RemoteAccountDetails?, RemoteAccountDetails?>
                // Both null gives false, while one null and one account with an id gives true.
                first?.id != second?.id
            }
            19 -> {
                input as Pair<*, *>
                // Variants 16, 19, 21, 24, 26 and 27 only check the input type and return Unit,
                // turning the input into a bare trigger.
                Unit
            }
            20 -> (input as AppEvent.System.PhotoPicked).photo
            21 -> {
                input as RemoteAccountDetails
                Unit
            }
            22 -> {
                input as Unit
                OptionalValue(null)
            }
            23 -> {
                val account = (input as OptionalValue<RemoteAccountDetails>).value
                // An empty optional stays empty; otherwise only the account id is kept.
                OptionalValue(account?.id)
            }
            24 -> {
                input as AppEvent.User.Refresh
                Unit
            }
            25 -> (input as AppEvent.User.Account.DiscoverRemoteAccount).account
            26 -> {
                input as AppEvent.User.Account.ValidateUserProfile
                Unit
            }
            27 -> {
                input as String
                Unit
            }
            28 -> (input as Loaded<*>).value as List<*>
            else -> (input as AppEvent.User.Account.Contract.ChooseContract).contract
        }
}
