/*
 * Dispatches on caseIndex to one of many small callbacks, each of which casts target to a specific
 * type and sometimes reads value as well. Most branches build UI events or selections from the
 * target's fields. Others pair a list-item layout with a ViewFactoryAdapter or ViewActionAdapter
 * that constructs the matching view holder. The rest act on views directly and return Unit.
 * Because each cast is unchecked, the caseIndex given at construction must match the target's
 * type, or invoke throws ClassCastException. The secondary constructor fixes caseIndex at 1, so it
 * simply calls the wrapped no-argument function.
 */
package app.companies

import android.os.RemoteException
import android.util.Log
import android.view.View
import app.appbar.AppBarOffset
import app.calendar.CalendarItem
import app.calendar.CalendarItemViewHolder
import app.calendar.SelectDay
import app.calendar.ViewActionAdapter
import app.callbacks.ReminderCallback
import app.torravio.TorraVioItem
import app.torravio.TorraVioSettingsView
import app.torravio.TorraVioViewHolder
import app.torravio.PeriodSelected
import app.clubs.details.ClubUrlViewHolder
import app.clubs.details.ContactViewHolder
import app.clubs.details.TrainerViewHolder
import app.databinding.TrainerDetailsBinding
import app.membership.EmailProvided
import app.membership.selection.MembershipSelected
import app.membership.selection.MembershipSelection
import app.navigation.ChooseScreenEvent
import app.prizeselection.PrizeSelected
import app.prizeselection.PrizeState
import app.referral.ReferralPrizeInput
import app.referral.prizes.PrizeViewHolder
import app.reminders.ReminderMapper
import app.reminders.tasks.ReminderFunction
import app.resetpassword.ViewFactoryAdapter
import app.support.ViewUtils
import app.viewbinding.AppBarBinding
import app.viewbinding.AvailableProductsBinding
import clubs.ui.ClubIdSource
import clubs.ui.ClubItemViewHolder
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.clubs.ClubListView
import com.talsatro.nortevan.clubs.details.ClassTagSelected
import com.talsatro.nortevan.clubs.details.ClubDetailsActivity
import com.talsatro.nortevan.clubs.details.ClubDetailsScreen
import com.talsatro.nortevan.clubs.details.OpenUrl
import com.talsatro.nortevan.clubs.details.PhotoViewHolder
import com.talsatro.nortevan.clubs.details.tab.ClubAboutView
import com.talsatro.nortevan.clubs.details.tab.ClubContactsView
import com.talsatro.nortevan.clubs.details.tab.ClubTrainersView
import com.talsatro.nortevan.clubs.map.MapView
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.LocationArea
import com.talsatro.nortevan.data.ReferralPrize
import com.talsatro.nortevan.data.ViewClassTag
import com.talsatro.nortevan.membership.views.MultipleMembershipsFoundView
import com.talsatro.nortevan.profile.referrals.tab.ReferralsPrizesView
import com.talsatro.nortevan.widget.CalendarView
import com.google.android.gms.internal.measurement.x_2
import com.nortevan.perfectgymgo2.babelgroup.R
import memberships.ui.MembershipItemViewHolder

/**
 * caseIndex selects the branch in invoke and target is the object that branch casts and uses, so
 * the two must be chosen together.
 */
@Suppress("UNCHECKED_CAST")
class MappingFunction(val caseIndex: Int, val target: Any?) : (Any?) -> Any? {
    /**
     * Wraps a no-argument function; invoke then ignores value and returns whatever that function
     * returns.
     */
    constructor(function: () -> Any?) : this(1, function)

    /**
     * value is read only by branches 2, 14, 19, 22 and 26, each of which casts it to its own
     * expected type; every other branch ignores it.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val screen: FindMembershipCompaniesView = target as FindMembershipCompaniesView
                // Pairs the company item layout with an adapter that creates CompanyViewHolder for
                // this screen; the string arguments name the holder constructor and its JVM
                // signature.
                return Pair(R.layout.find_membership_company_item, ViewFactoryAdapter(1, screen, CompanyViewHolder::class.java, "<init>", "<init>(Lcom/talsatro/nortevan/membership/find/companies/FindMembershipCompaniesScreen;Landroid/view/View;)V", 0, 16))
            }
            1 -> {
                val function = target as () -> Any?
                return function()
            }
            2 -> {
                val mapper: ReminderMapper = target as ReminderMapper
                // value must be the DbTorraVio the callback is built for.
                val reminder: DbTorraVio = value as DbTorraVio
                // The ReminderFunction binds the mapper to this single reminder before it is
                // wrapped in the callback.
                val mediatorCallback = ReminderFunction(mapper, reminder)
                return ReminderCallback(2, mediatorCallback)
            }
            3 -> {
                val binding: TrainerDetailsBinding = target as TrainerDetailsBinding
                // Reads the email input's text at the moment of the call, not when this function
                // was created.
                return EmailProvided(ViewUtils.text(binding.emailInput))
            }
            4 -> {
                val view: ReferralsPrizesView = target as ReferralsPrizesView
                return Pair(R.layout.prize_item, ViewFactoryAdapter(1, view, PrizeViewHolder::class.java, "<init>", "<init>(Lcom/talsatro/nortevan/profile/referrals/tab/ReferralsPrizesView;Landroid/view/View;)V", 0, 22))
            }
            5 -> {
                val prize: ReferralPrize = target as ReferralPrize
                // Only the prize id goes into the input, not the whole prize.
                return ReferralPrizeInput(prize.id)
            }
            6 -> {
                val state: PrizeState = target as PrizeState
                // The selection event carries the state's selectedId as read at invoke time.
                return PrizeSelected(state.selectedId)
            }
            7 -> {
                val view: ClubListView = target as ClubListView
                // Selectable club rows get ClubItemViewHolder instances built by the adapter for
                // this list view.
                return Pair(R.layout.club_item_selectable, ViewFactoryAdapter(1, view, ClubItemViewHolder::class.java, "<init>", "<init>(Lcom/talsatro/nortevan/clubs/ClubListView;Landroid/view/View;)V", 0, 24))
            }
            8 -> {
                val holder: ClubItemViewHolder = target as ClubItemViewHolder
                // The club id is read from the holder each time the function runs.
                return ClubIdSource(holder.clubId)
            }
            9 -> {
                val view: MultipleMembershipsFoundView = target as MultipleMembershipsFoundView
                // Same layout-and-holder pairing as the other list branches, here for the
                // membership items.
                return Pair(R.layout.multiple_memberships_found_item, ViewFactoryAdapter(1, view, MembershipItemViewHolder::class.java, "<init>", "<init>(Lcom/talsatro/nortevan/membership/views/MultipleMembershipsFoundView;Landroid/view/View;)V", 0, 26))
            }
            10 -> {
                val view: CalendarView = target as CalendarView
                return Pair(R.layout.calendar_item, ViewFactoryAdapter(1, view, CalendarItemViewHolder::class.java, "<init>", "<init>(Lcom/talsatro/nortevan/widget/CalendarView;Landroid/view/View;)V", 0, 28))
            }
            11 -> {
                val item: CalendarItem = target as CalendarItem
                // Turns the tapped calendar item into a day selection for its date.
                return SelectDay(item.localDate)
            }
            12 -> {
                // Returns target unchanged whatever value is, acting as a constant function; case
                // 27 does the same.
                return target
            }
            13 -> {
                val activity: ClubDetailsActivity = target as ClubDetailsActivity
                // Asks Android to rebuild the options menu. Unit is returned so the function still
                // yields a value.
                activity.invalidateOptionsMenu()
                return Unit
            }
            14 -> {
                val binding: AppBarBinding = target as AppBarBinding
                val offset: AppBarOffset = value as AppBarOffset
                // The app bar expands only when the offset is exactly 0 and collapses for any
                // other offset: offset 0 expands it, while offset -120 collapses it.
                binding.appBarLayout.setExpanded(offset.offset == 0)
                return Unit
            }
            15 -> {
                val screen: ClubDetailsScreen = target as ClubDetailsScreen
                // Photo items use ViewActionAdapter rather than ViewFactoryAdapter, with the same
                // constructor-name arguments.
                return Pair(R.layout.photo_item, ViewActionAdapter(1, screen, PhotoViewHolder::class.java, "<init>", "<init>(Lcom/talsatro/nortevan/clubs/details/ClubDetailsScreen;Landroid/view/View;)V", 0, 3))
            }
            16 -> {
                val view: ClubAboutView = target as ClubAboutView
                return Pair(R.layout.url_icon_item, ViewActionAdapter(1, view, ClubUrlViewHolder::class.java, "<init>", "<init>(Lcom/talsatro/nortevan/clubs/details/tab/ClubAboutView;Landroid/view/View;)V", 0, 6))
            }
            17 -> {
                val binding: AvailableProductsBinding = target as AvailableProductsBinding
                // Lifts the line limit to the description's current line count. This relies on the
                // view already being laid out, since lineCount is 0 before that.
                binding.descriptionView.maxLines = binding.descriptionView.lineCount
                // Swaps the read-more control for read-less so that only the collapse action is
                // offered.
                binding.readMoreView.visibility = View.GONE
                binding.readLessView.visibility = View.VISIBLE
                return Unit
            }
            18 -> {
                val holder: ClubUrlViewHolder = target as ClubUrlViewHolder
                // Emits the URL stored in the holder as an event to open it.
                return OpenUrl(holder.url)
            }
            19 -> {
                val tag: ViewClassTag = target as ViewClassTag
                val id: Long = value as Long
                // value must be a Long id, and the event joins that id with the tag captured in
                // target.
                return ClassTagSelected(id, tag)
            }
            20 -> {
                val view: ClubContactsView = target as ClubContactsView
                return Pair(R.layout.contact_item, ViewActionAdapter(1, view, ContactViewHolder::class.java, "<init>", "<init>(Lcom/talsatro/nortevan/clubs/details/tab/ClubContactsView;Landroid/view/View;)V", 0, 8))
            }
            21 -> {
                val view: ClubTrainersView = target as ClubTrainersView
                return Pair(R.layout.trainer_item, ViewActionAdapter(1, view, TrainerViewHolder::class.java, "<init>", "<init>(Lcom/talsatro/nortevan/clubs/details/tab/ClubTrainersView;Landroid/view/View;)V", 0, 10))
            }
            22 -> {
                val serializer = target as xe.g0_2
                val exception = value as a2.c_2
                // Logs the corruption with the exception attached before producing a replacement
                // value.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
                // The replacement is a new xe.f0_2 whose first argument comes from the serializer
                // and whose other two are null.
                return xe.f0_2(serializer.a.a(null), null, null)
            }
            23 -> {
                val selection: MembershipSelection = target as MembershipSelection
                return MembershipSelected(selection.membershipId)
            }
            24 -> {
                // Reads the visible region of the map through its projection.
                val map = target as com.google.android.gms.maps.GoogleMap
                val bounds = map.projection.visibleRegion.latLngBounds
                // Each corner of the bounds becomes a Location, taking latitude first and
                // longitude second; southwest and northeast together define the area.
                val southwestLocation = Location(bounds.southwest.latitude, bounds.southwest.longitude)
                val northeastLocation = Location(bounds.northeast.latitude, bounds.northeast.longitude)
                return LocationArea(southwestLocation, northeastLocation)
            }
            25 -> {
                val view: MapView = target as MapView
                // The camera moves only when a last location is known; with none, nothing happens
                // and Unit is still returned.
                view.lastLocation?.let { view.moveCamera(it, 50_000.0) }
                return Unit
            }
            26 -> {
                val screen: Screen = target as Screen
                // Compares by identity, not equality, so this is true only when the event's screen
                // is this exact Screen instance. value must be a ChooseScreenEvent, or the cast
                // throws.
                return (value as ChooseScreenEvent).screen === screen
            }
            27 -> {
                return target
            }
            28 -> {
                val view: TorraVioSettingsView = target as TorraVioSettingsView
                // Checkable reminder-setting rows get TorraVioViewHolder instances through a
                // ViewActionAdapter.
                return Pair(R.layout.item_checkable, ViewActionAdapter(1, view, TorraVioViewHolder::class.java, "<init>", "<init>(Lcom/talsatro/nortevan/profile/settings/reminders/TorraVioSettingsScreen;Landroid/view/View;)V", 0, 20))
            }
            else -> {
                // Any caseIndex not matched above, meaning negatives and anything from 29 up,
                // lands here and needs a TorraVioItem target.
                val item: TorraVioItem = target as TorraVioItem
                return PeriodSelected(item.period)
            }
        }
    }
}
