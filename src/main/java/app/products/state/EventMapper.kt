/*
 * Applies one conversion, fixed at construction by kind, turning a products-screen value into a
 * flag, tab, action, app event or event list. Several kinds share a Deque of ids and change it in
 * place: kind 11 pushes onto the front, kind 9 removes the head, and kinds 2 and 14 test how many
 * entries remain.
 */
package app.products.state

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.profile.products.Products.ProductsTab
import com.nortevan.perfectgymgo2.babelgroup.R

import java.util.Deque

import app.injection.ensureInitialized
import app.injection.provideApplication
import app.classes.participants.InstagramLinkClicked
import app.instagram.OpenInstagramProfile
import app.instagram.RefreshRequested
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.OptionalValue
import app.navigation.ScreenHolder
import app.navigation.TextFormats
import app.refresh.ContractRefresh
import app.refresh.RefreshAll
import app.refresh.RefreshProducts
import app.snackbar.SnackBarEvent

// Small mapping functions of the products screen, the one applied is chosen by [kind].
class EventMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // True only for the available tab; any other tab gives false.
        0 -> (value as ProductsTab) == ProductsTab.AVAILABLE
        1 -> value as Boolean
        2 -> (value as Deque<*>).size > 1
        3 -> !(value as Boolean)
        4 -> AppEvent.User.Products.RedirectFromPayment
        5 -> !(value as Boolean)
        6 -> AppEvent.User.ChooseScreen(Screen.CLUB_FILTER)
        // Reads the screen held by ScreenHolder when called, not when the mapper is built.
        7 -> AppEvent.User.ChooseScreen(ScreenHolder.screen)
        8 -> value as Boolean
        9 -> {
            val deque = value as Deque<*>
            // poll returns null on an empty deque, so an empty input passes through unchanged.
            deque.poll()
            deque
        }
        10 -> (value as ValueChange).value
        11 -> {
            val (id, deque) = value as Pair<Long, Deque<Long>>
            // push adds at the front, so this id is the next one kind 9 removes.
            deque.push(id)
            deque
        }
        12 -> OptionalValue(value as Long)
        13 -> OptionalValue(null)
        // Unlike kind 2, true only for exactly one entry: size 1 gives true, size 2 false.
        14 -> (value as Deque<*>).size == 1
        15 -> AppEvent.User.Products.DismissPayment((value as DismissPayment).paymentId)
        // Both refresh events are emitted together, products first.
        16 -> listOf(AppEvent.User.Refresh(RefreshProducts), AppEvent.User.Refresh(ContractRefresh))
        17 -> AppEvent.User.Products.BuyProduct((value as ProductSelection).productId)
        18 -> {
            val retry = value as RetryPayment
            AppEvent.User.Products.RetryPayment(retry.productId, retry.paymentId)
        }
        19 -> (value as ChangeQuery).query
        20 -> ""
        21 -> {
            // Maps a tab title back to its tab
            val title = value as String
            ensureInitialized()
            // Falls back to the application when no activity context is held.
            val context = CurrentActivityHolder.context ?: provideApplication.application
            val available = context.getString(R.string.android_products_available, *emptyArray<Any>())
            // Any title other than the formatted available label maps to BOUGHT.
            if (title == TextFormats.format(available)) ProductsTab.AVAILABLE else ProductsTab.BOUGHT
        }
        22 -> SelectTab(value as ProductsTab)
        23 -> SnackBarEvent
        24 -> InstagramLinkClicked(value as String)
        25 -> AppEvent.User.Refresh(RefreshAll)
        26 -> AppEvent.User.Classes.ShowInstagramProfile((value as OpenInstagramProfile).link)
        27 -> RefreshRequested
        28 -> OpenInstagramProfile((value as InstagramLinkClicked).link)
        else -> (value as Int) == 6
    }
}
