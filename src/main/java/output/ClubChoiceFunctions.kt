package output

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * The club ids the products screens choose, picked by [kind]: 0 the club of a product shown, 1 the
 * club chosen on the products screens, 2 the home club of the selected membership.
 */
class ProductsMappers(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> (input as AppEvent.User.Products.ShowProduct).clubId
        1 -> (input as AppEvent.User.Products.ChooseClub).clubId
        else -> (input as RemoteAccountDetails).homeClubId
    }
}

/**
 * Looks the chosen club id (the first value) up in the list of clubs (the second): an
 * OptionalValue of the club, empty while the list does not have it. [kind] 2 is the products
 * club, 3 the trainers club.
 */
class ClubsCombiners(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(clubId: Any, clubs: Any): Any =
        OptionalValue((clubs as List<*>).filterIsInstance<DbClub>().firstOrNull { it.id == clubId })
}

/**
 * What a change of the chosen club asks of the app, picked by [kind]: 24 (a new products club) and
 * 25 (a new trainers club) pass the club id on unchanged, as nothing at the call site tells what
 * they asked for; the products and trainers models follow the chosen clubs themselves.
 */
class ClubsMappers(val kind: Int) : Function<Any, Any> {

    override fun apply(input: Any): Any = input
}

/** The routes taken when the products club changes; the accounts flow only names it. */
object ProductsClubRoutes

/** The routes taken when the trainers club changes; the accounts flow only names it. */
object TrainersClubRoutes
