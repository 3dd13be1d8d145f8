/*
 * Supplies one Function1 whose branch is picked by kind, used as a map step in event streams. Some
 * branches ignore the input and return a fixed event, Unit or an empty list. Others cast the input
 * to the type expected for that kind, then extract a field or wrap it in an event. Each cast
 * relies on the calling stream carrying exactly that type, so a mismatch throws
 * ClassCastException.
 */
package app.screens

import app.classes.filter.ActionWrapper
import app.classes.filter.ApplyFilters
import app.classes.filter.DisabledRouteState
import app.classes.filter.FilterInput
import app.classes.filter.FilterSelection
import app.classes.filter.FilterState
import app.classes.filter.FilterValue
import app.classes.filter.ResetFilters
import app.navigation.ScreenHolder
import app.products.CategoryId
import app.products.ProductId
import app.products.state.ChangeQuery
import app.products.state.FilterRequest
import app.products.state.ItemSelection
import app.products.state.OnLoad
import app.products.state.ProductSelection
import com.talsatro.nortevan.appmodel.AppEvent.User
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbFavouritesSettings
import dialog.EnableNotifications
import dialog.InitReferrals

// Several small mapping functions, picked by kind.
class EventMapper(val kind: Int) : Function1<Any?, Any?> {
  /**
   * Any kind above 28, or a negative kind, falls to the FilterInput branch.
   */
  override fun invoke(it: Any?): Any? = when (kind) {
    0 -> Unit
    1 -> FilterRequest
    2 -> OnLoad
    3 -> ChangeQuery(
    (it as CharSequence).toString()
    )
    4 -> ProductSelection((it as ProductId).id)
    5 -> ItemSelection((it as CategoryId).id)
    6 -> EnableNotifications
    7 -> InitReferrals
    8 -> Unit
    9 -> (it as FilterValue).route
    10 -> {
      // Toggles bestClubId in a new list: [1, 2] with 2 gives [1], with 3 gives [1, 2, 3]; the
      // input list is not modified.
      val (bestClubId, clubIds) = it as Pair<Long, List<Long>>
      clubIds.toMutableList().apply {
        if (clubIds.contains(bestClubId)) remove(bestClubId) else add(bestClubId)
      }
    }
    11 -> {
      // Kinds 11, 12 and 14 each overwrite one flag of the settings via copy and keep all other
      // fields.
      val (allCategoriesSelected, settings) = it as Pair<Boolean, DbFavouritesSettings>
      settings.copy(allCategoriesSelected = allCategoriesSelected)
    }
    12 -> {
      val (filterOnlyForSelectedClubs, settings) = it as Pair<Boolean, DbFavouritesSettings>
      settings.copy(filterOnlyForSelectedClubs = filterOnlyForSelectedClubs)
    }
    13 -> (it as FilterState).route
    14 -> {
      val (allActivitySelected, settings) = it as Pair<Boolean, DbFavouritesSettings>
      settings.copy(allActivitySelected = allActivitySelected)
    }
    // Clubs become their ids in the same order.
    15 -> (it as List<DbClub>).map { it.id }
    16 -> User.Classes.SetFavouritesFilter(it as DbFavouritesSettings)
    17 -> User.SelectClubIdList(it as List<Long>)
    18 -> User.ChooseScreen(ScreenHolder.HomeWithProfile)
    19 -> emptyList<Any>()
    20 -> (it as FilterSelection).route
    21 -> (it as DisabledRouteState).isDisabled
    22 -> !(it as Boolean)
    23 -> emptyList<Any>()
    24 -> it as Boolean
    // The set becomes a list in its iteration order.
    25 -> (it as Set<*>).toList()
    26 -> ResetFilters
    27 -> ApplyFilters
    28 -> FilterValue((it as ActionWrapper).value)
    else -> FilterState((it as FilterInput).route)
  }
}
