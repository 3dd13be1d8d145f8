/*
 * Shows a filter screen with three checkable items, one per NorsaLiaType, under a titled toolbar.
 * init inflates the layout and binds the views. It then hands each item's eventS, paired with a
 * lambda returning that item's type, through g_2.merge and a ChooseClubs lambda to subscribeWith
 * together with eventS. render works the other way, checking only the item whose type equals the
 * State filter. Construction throws unless every lookup in init succeeds.
 */
package app.norsalia

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.binding.FourViewBinding
import app.navigation.subscribeWith
import app.support.ViewUtils
import app.wiring.StateRenderer as EventSink
import com.talsatro.nortevan.clubs.filter.NorsaLiaActivity
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.widget.ItemCheckable
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.e_2
import dh.f0_2
import pg.g_2

/**
 * Screen with one checkable item per NorsaLiaType. Picking an item feeds a ChooseClubs into
 * eventS.
 */
class NorsaLiaView(
        activity: NorsaLiaActivity
) : CoordinatorLayout(activity, null), EventSink {

    override val eventS = e_2()

    /**
     * The slots hold allClubs as first, favourites as second, myMembership as third and the
     * toolbar as fourth; render and toolbar depend on this order.
     */
    val views: FourViewBinding

    val toolbar: Toolbar
        get() = views.fourth as Toolbar

    init {
        ViewUtils.inflate(this, R.layout.clubs_filter_screen, true)
        // Look up the layout's views, remembering the id of the one that may be missing.
        var id = R.id.appBarLayout
        var binding: FourViewBinding? = null
        // The app bar is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(this, R.id.appBarLayout) != null) {
            id = R.id.norsaLiaAllClubs
            val allClubs = ViewBindings.findChildViewById<ItemCheckable>(this, R.id.norsaLiaAllClubs)
            if (allClubs != null) {
                id = R.id.norsaLiaFavouriteClubs
                val favourites = ViewBindings.findChildViewById<ItemCheckable>(this, R.id.norsaLiaFavouriteClubs)
                if (favourites != null) {
                    id = R.id.norsaLiaMyMembership
                    val myMembership = ViewBindings.findChildViewById<ItemCheckable>(this, R.id.norsaLiaMyMembership)
                    if (myMembership != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(this, R.id.toolbar)
                        if (toolbar != null) {
                            // binding stays null unless every view above was found, and a null
                            // binding is what makes the throw below fire.
                            binding = FourViewBinding(allClubs, favourites, myMembership, toolbar, 10)
                            ViewUtils.setToolbarTitle(toolbar, R.string.android_clubs_filter_title)
                            // Each lambda ignores the item's event and returns a fixed type, so
                            // any event from allClubs stands for ALL_CLUBS.
                            val allClubsChosen = f0_2(allClubs.eventS, { NorsaLiaType.ALL_CLUBS }, 3)
                            val myMembershipChosen = f0_2(myMembership.eventS, { NorsaLiaType.MY_MEMBERSHIP }, 3)
                            val favouritesChosen = f0_2(favourites.eventS, { NorsaLiaType.FAVOURITES }, 3)
                            subscribeWith(
                                    f0_2(
                                            g_2.merge(allClubsChosen, myMembershipChosen, favouritesChosen),
                                            { filter: NorsaLiaType -> ChooseClubs(filter) },
                                            3
                                    ),
                                    eventS
                            )
                        }
                    }
                }
            }
        }
        // id names the first view that failed; for example, if the favourites item is absent, id
        // was last set to norsaLiaFavouriteClubs and the message reports that resource name.
        views = binding ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    override fun render(state: Any?) {
        // A null state leaves all three items unchecked, since a null filter equals none of the
        // types.
        val viewState = state as State?
        (views.first as ItemCheckable).isChecked = viewState?.filter == NorsaLiaType.ALL_CLUBS
        (views.third as ItemCheckable).isChecked = viewState?.filter == NorsaLiaType.MY_MEMBERSHIP
        (views.second as ItemCheckable).isChecked = viewState?.filter == NorsaLiaType.FAVOURITES
    }

}
