/*
 * Implements one Function1 whose behaviour is picked by caseIndex, fixed at construction, while
 * FunctionReferenceImpl keeps the bound receiver, name and signature. Each invoke casts p1 and
 * that receiver to the types the chosen case expects. The case then does one of these: forwards
 * the argument to a receiver method, builds a view holder from a View, maps a screen event or
 * state to a navigation event, or scrolls or selects a date in a list or calendar. Mapping cases
 * return null where no event applies. A mismatch between caseIndex, receiver and argument type
 * shows up as a ClassCastException at call time, not at construction.
 */
package app.output

import android.os.RemoteException
import android.util.Log
import android.view.View
import app.activitydetails.ActivityAction
import app.activitydetails.ActivityDetailsView
import app.activitydetails.Cancel
import app.activitydetails.Confirm
import app.activitydetails.NoAction
import app.activitydetails.Start
import app.availability.SlotsHeader
import app.booking.BookedTrainingsView
import app.booking.CancelEvent
import app.booking.Cancelling
import app.booking.PanelHidden
import app.booking.PanelNone
import app.booking.SimpleItemViewHolder
import app.clubs.selection.ClubsSelectionEvent
import app.contract.payment.StatusActive
import app.contract.payment.StatusCancelled
import app.contract.payment.StatusClosed
import app.contract.payment.StatusDone
import app.contract.payment.StatusError
import app.contract.payment.StatusExpired
import app.contract.payment.StatusHidden
import app.contract.payment.StatusKind
import app.contract.payment.StatusNone
import app.contract.payment.StatusPending
import app.contract.payment.StatusRetry
import app.contracts.Booked
import app.contracts.Free
import app.contracts.NoSlot
import app.contracts.Selected
import app.contracts.SlotState
import app.timeline.FilterEvent
import app.flow.FilterView
import app.timeline.Initial
import app.flow.Save
import app.timeline.SelectActivitiesFilter as Select
import goal.screen.GoalAction
import app.goal.GoalAnswerAction
import app.goal.GoalSkipAction
import goal.screen.GoalStepAction
import goal.screen.GoalUpdateAction
import app.home.HomeScreen
import app.home.MenuActivities
import app.home.MenuClubs
import app.home.MenuDashboard
import app.home.MenuDivider
import app.home.MenuFeedback
import app.home.MenuFooter
import app.home.MenuGoals
import app.home.MenuHeader
import app.home.MenuHelp
import app.home.MenuHome
import app.home.MenuItem
import app.home.MenuKind
import app.home.MenuLegal
import app.home.MenuLogout
import app.home.MenuNews
import app.home.MenuNotifications
import app.home.MenuProfile
import app.home.MenuRate
import app.home.MenuReferral
import app.home.MenuSection
import app.home.MenuSeparator
import app.home.MenuSettings
import app.home.MenuShare
import app.home.MenuShop
import app.home.MenuSpacer
import app.home.MenuTitle
import app.home.MenuTrainers
import app.navigation.ActivitiesFilter
import app.navigation.ActivitiesRefresh
import app.navigation.BookTorreRexEvent
import app.navigation.ChooseActivitiesFilter
import app.navigation.ChooseBookedPtEvent
import app.navigation.ChooseBuyProducts
import app.navigation.ChooseCheckIn
import app.navigation.ChooseClasses
import app.navigation.ChooseClassesDetails
import app.navigation.ChooseClubSelection
import app.navigation.ChooseClubs
import app.navigation.ChooseClubsList
import app.navigation.ChooseContractDetails
import app.navigation.ChooseContractDetailsKey
import app.navigation.ChooseMembershipsEvent
import app.navigation.ChooseNotificationEvent
import app.navigation.ChoosePerfectScoreEvent
import app.navigation.ChoosePushNotificationHistory
import app.navigation.ChooseRateClass
import app.navigation.ChooseSelectActivities
import app.navigation.ContractDetailsDismissPayment
import app.navigation.ContractDetailsFreezeContract
import app.navigation.ContractDetailsHideDialog
import app.navigation.ContractDetailsPayClicked
import app.navigation.ContractDetailsPayOutstanding
import app.navigation.ContractDetailsPayOutstandingAndUpComing
import app.navigation.ContractDetailsRedirectFromPaymentGate
import app.navigation.ContractDetailsRefresh
import app.navigation.ContractDetailsRetryPayment
import app.navigation.DetailsActivityCancelKey
import app.navigation.DetailsActivityConfirmKey
import app.navigation.DetailsActivityStartKey
import app.navigation.DetailsClassBookingUnbooking
import app.navigation.EndGoalEvent
import app.navigation.GoalRefresh
import app.navigation.HomeBookTorreRexKey
import app.navigation.HomeChooseAlarmSettings
import app.navigation.HomeChooseBookedPersonalTrainings
import app.navigation.HomeChooseClubDetails
import app.navigation.HomeChooseCoursesBooking
import app.navigation.HomeChooseFacilityBookingEvent
import app.navigation.MarkNotificationsAsRead
import app.navigation.OpenGoalScreen
import app.navigation.OpenSetGoalScreenEvent
import app.navigation.PtBuyProductKey
import app.navigation.PtCancelClassBookingKey
import app.navigation.PtCancelPtBooking
import app.navigation.PtChooseBooking
import app.navigation.PtSelectSlot
import app.navigation.PtTrainersChooseClubEvent
import app.navigation.PtTrainersChooseTrainerEvent
import app.navigation.PtTrainersRefreshEvent
import app.navigation.RefreshContracts
import app.navigation.RefreshDashboard
import app.navigation.RefreshNotificationsHistory
import app.navigation.RefreshPersonalTrainings
import app.navigation.SaveUserAccount
import app.navigation.ScreenEventMapper
import app.navigation.SelectActivities
import app.navigation.SendReferralCodeEvent
import app.navigation.SetGoalEvent
import app.notifications.ChipAll
import app.notifications.ChipKind
import app.notifications.ChipNone
import app.notifications.ChipSelected
import app.notifications.NotificationsHistoryView
import app.torrerex.SheetCollapsed
import app.torrerex.SheetDismissed
import app.torrerex.SheetEmpty
import app.torrerex.SheetExpanded
import app.torrerex.SheetHalf
import app.torrerex.SheetHidden
import app.torrerex.SheetInfo
import app.torrerex.SheetLink
import app.torrerex.SheetPromo
import app.torrerex.SheetToggle
import app.torrerex.SlotClicked
import app.torrerex.TrainingsAction
import app.torrerex.TrainingsView
import com.talsatro.nortevan.db.unencrypted.SheetBinder
import app.profile.edit.BannerClosed
import app.profile.edit.BannerHidden
import app.profile.edit.BannerKind
import app.profile.edit.BannerNone
import app.profile.edit.BannerPhoto
import app.profile.edit.PhotoPicked
import app.profile.filter.ActivitiesFilterEvent
import app.profile.filter.ActivitiesFilterScreen
import goal.screen.TileKind
import trainer.ReminderKind
import trainer.ReminderNone
import trainer.ReminderOff
import trainer.ReminderOn
import trainer.SelectDay
import trainer.SelectSlot
import app.support.firstVisiblePosition
import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.DbPendingPurchase
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import com.talsatro.nortevan.profile.goal.wizard.GoalDetailsView
import com.talsatro.nortevan.pt.trainer.availability.FreeSlotsList
import com.talsatro.nortevan.widget.CalendarView
import com.talsatro.nortevan.widget.StartLayoutManager
import java.time.LocalDate
import kotlin.concurrent.withLock
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.abs

/**
 * Routes one of several function references through a single adapter.
 */
class ReceiverFunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * caseIndex is the only switch: any value outside 0 to 28, negative ones included, falls to
     * the last branch. The receiver read here is the one handed to the constructor and kept by the
     * base class. Every branch must yield a value for the Any? return type, so branches that only
     * have side effects end with Unit.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // Cases 0 to 3 pass the argument straight to a receiver method and return whatever it
            // returns. The List cast cannot check its element type at run time, so a wrong element
            // type fails only where an element is used.
            val orders = p1 as List<DbPendingPurchase>
            (receiver as INewNorteVanDb).saveDbPendingOrders(orders)
        }
        1 -> {
            // The email string goes to requestAccountDelete unchanged; no format check happens
            // here.
            val email = p1 as String
            (receiver as NorteVanApi).requestAccountDelete(email)
        }
        2 -> {
            val eventSettings = p1 as DbTorraVioDialogSettings
            (receiver as INewNorteVanDb).saveDbTorraVioSettings(eventSettings)
        }
        3 -> {
            val promptSettings = p1 as DbRateAppPromptSettings
            (receiver as INewNorteVanDb).saveRateAppPromptSettings(promptSettings)
        }
        4 -> {
            val event = p1 as FilterEvent
            // The mapping branches cast receiver to ScreenEventMapper only as a type check, which
            // throws if it is anything else. The result comes from the when below, not from a
            // receiver method.
            receiver as ScreenEventMapper
            // The when has no else, so it must cover every FilterEvent: Initial and the imported
            // Select match by equality, and any Save instance matches by type.
            when (event) {
                Initial -> ActivitiesRefresh
                Select -> ChooseSelectActivities
                is Save -> ActivitiesFilter
            }
        }
        5 -> {
            // View-holder branches build an inner class of the receiver, so each holder is tied to
            // that receiver instance.
            val view = p1 as View
            (receiver as FilterView).ViewHolder(view)
        }
        6 -> {
            val tableIds = p1 as Set<Int>
            // The receiver must be this tracker type or the cast throws before any wrapper is
            // touched.
            val tracker = receiver as androidx.room.l_2
            // The values are copied to a list while tracker.e is held. The lock is therefore
            // released before any outbound call, and the loop works on a snapshot that is
            // unaffected by wrappers added or removed meanwhile.
            val wrappers = tracker.e.withLock { tracker.d.values.toList() }
            for (wrapper: androidx.room.x_2 in wrappers) {
                // observedIds is indexed in step with wrapper.c, so position i of one pairs with
                // position i of the other.
                val observedIds = wrapper.b
                // Names of the observed tables whose ids were invalidated
                val names: Set<String> = when (observedIds.size) {
                    // A wrapper with no ids can never match.
                    0 -> emptySet()
                    // With one id the prepared set wrapper.d is returned as it is instead of
                    // building a new set.
                    1 -> if (tableIds.contains(observedIds[0])) {
                        wrapper.d
                    } else {
                        emptySet()
                    }
                    else -> buildSet {
                        for (i in observedIds.indices) {
                            if (tableIds.contains(observedIds[i])) {
                                add(wrapper.c[i])
                            }
                        }
                    }
                }
                // Wrappers with no matching name are skipped without touching their client.
                if (names.isNotEmpty()) {
                    // The client is read from wrapper.a.Z through a cast that throws if it holds
                    // another type.
                    val client = wrapper.a.Z as androidx.room.r_2
                    // When client.e is set, this wrapper is passed over and the loop moves on to
                    // the next one.
                    if (client.e.get()) {
                        continue
                    }
                    try {
                        // The ?. call does nothing when client.g is null; otherwise the names go
                        // out as an array together with client.f.
                        client.g?.K(names.toTypedArray(), client.f)
                    } catch (ex: RemoteException) {
                        // The exception is logged and not rethrown, so one failing wrapper does
                        // not stop the remaining wrappers from being processed.
                        Log.w("ROOM", "Cannot broadcast invalidation", ex)
                    }
                }
            }
            Unit
        }
        7 -> {
            val action = p1 as ActivityAction
            receiver as ScreenEventMapper
            // Each of the three activity actions maps to its own key; NoAction yields null.
            when (action) {
                Cancel -> DetailsActivityCancelKey
                Confirm -> DetailsActivityConfirmKey
                Start -> DetailsActivityStartKey
                NoAction -> null
            }
        }
        8 -> {
            val view = p1 as View
            (receiver as ActivityDetailsView).StatItemViewHolder(view)
        }
        9 -> {
            val cancel = p1 as CancelEvent
            receiver as ScreenEventMapper
            // PanelHidden and PanelNone match by equality. For Cancelling, the wrapped event is
            // converted by toNavigation called on ScreenEventMapper itself rather than on the
            // receiver.
            when (cancel) {
                PanelHidden -> PtChooseBooking
                PanelNone -> null
                is Cancelling -> ScreenEventMapper.toNavigation(cancel.event)
            }
        }
        10 -> {
            val view = p1 as View
            // The receiver is cast only as a check here. SimpleItemViewHolder is built from the
            // view alone, unlike case 11, which creates an inner holder of the receiver.
            receiver as BookedTrainingsView
            SimpleItemViewHolder(view)
        }
        11 -> {
            val view = p1 as View
            (receiver as BookedTrainingsView).BookedTrainingViewHolder(view)
        }
        12 -> {
            // Cases 12 and 14 ignore the event's content: once the casts pass, every event yields
            // the same navigation object.
            p1 as ActivitiesFilterEvent
            receiver as ScreenEventMapper
            ChooseActivitiesFilter
        }
        13 -> {
            val view = p1 as View
            (receiver as ActivitiesFilterScreen).ActivityFilterViewHolder(view)
        }
        14 -> {
            p1 as ClubsSelectionEvent
            receiver as ScreenEventMapper
            ChooseClubSelection
        }
        15 -> {
            val state = p1 as SlotState
            receiver as ScreenEventMapper
            // Selected matches by type and the other three by equality; NoSlot produces null.
            when (state) {
                is Selected -> ChooseContractDetails
                Free -> ChooseContractDetailsKey
                Booked -> RefreshContracts
                NoSlot -> null
            }
        }
        16 -> {
            val kind = p1 as ReminderKind
            receiver as ScreenEventMapper
            // Both ReminderNone and any SelectDay give null; SelectSlot matches by type whatever
            // its contents.
            when (kind) {
                ReminderOff -> ChooseBookedPtEvent
                ReminderOn -> RefreshPersonalTrainings
                is SelectSlot -> PtSelectSlot
                ReminderNone, is SelectDay -> null
            }
        }
        17 -> {
            val status = p1 as StatusKind
            receiver as ScreenEventMapper
            // Every payment status except StatusPending maps to its own contract-details event;
            // StatusPending gives null.
            when (status) {
                StatusCancelled -> ContractDetailsFreezeContract
                StatusActive -> ContractDetailsPayOutstanding
                StatusDone -> ContractDetailsPayOutstandingAndUpComing
                StatusClosed -> ContractDetailsRetryPayment
                StatusHidden -> ContractDetailsDismissPayment
                StatusError -> ContractDetailsRedirectFromPaymentGate
                StatusRetry -> ContractDetailsRefresh
                StatusExpired -> ContractDetailsHideDialog
                StatusNone -> ContractDetailsPayClicked
                StatusPending -> null
            }
        }
        18 -> {
            val date = p1 as LocalDate
            (receiver as FreeSlotsList).run {
                // binding and adapter resolve against the FreeSlotsList receiver inside run.
                val recyclerView = binding.recyclerView
                val recyclerViewPosition = recyclerView.firstVisiblePosition()
                val currentList = adapter.currentList
                // The target is the first SlotsHeader whose date equals the argument. A result of
                // -1 means the date has no header, and nothing scrolls.
                val newPosition: Int = currentList.indexOfFirst {
                    it is SlotsHeader && it.date == date
                }
                if (newPosition != -1) {
                    // The 32-row threshold picks the scroll style. With the first visible row at
                    // 10 and the header at 40, the difference is 30, so the list animates. A
                    // header at 50 differs by 40 and is jumped to, which requires the layout
                    // manager to be a StartLayoutManager or the cast throws.
                    if (abs(newPosition - recyclerViewPosition) < 32) {
                        recyclerView.smoothScrollToPosition(newPosition)
                    } else {
                        // Too far for a smooth scroll, jump straight to the header
                        (recyclerView.layoutManager as StartLayoutManager).scrollToPositionWithOffset(newPosition, 0)
                    }
                }
            }
            Unit
        }
        19 -> {
            // The date goes to the calendar's selectDate unchanged, and its result is the return
            // value.
            val date = p1 as LocalDate
            (receiver as CalendarView).selectDate(date)
        }
        20 -> {
            val action = p1 as TrainingsAction
            receiver as ScreenEventMapper
            // Unlike most mapping cases, this when has an else, so TrainingsAction kinds not
            // listed also give null. SheetPromo and SheetInfo share PtCancelPtBooking, and
            // SheetLink passes its url to ScreenEventMapper.toNavigation.
            when (action) {
                SheetHidden -> RefreshPersonalTrainings
                is SheetPromo -> PtCancelPtBooking
                is SheetInfo -> PtCancelPtBooking
                is SheetDismissed -> null
                is SheetExpanded -> ChooseClassesDetails
                is SheetLink -> ScreenEventMapper.toNavigation(action.url)
                is SheetHalf -> null
                is SlotClicked -> PtCancelClassBookingKey
                is SheetToggle -> if (action.state.enabled) DetailsClassBookingUnbooking else null
                // SheetEmpty and SheetCollapsed match by equality, unlike the type checks above.
                SheetEmpty -> PtBuyProductKey
                SheetCollapsed -> null
                else -> null
            }
        }
        21 -> {
            val view = p1 as View
            (receiver as TrainingsView).SheetBinder(view)
        }
        22 -> {
            val bannerKind = p1 as BannerKind
            receiver as ScreenEventMapper
            // Only a PhotoPicked banner produces an event, SaveUserAccount; every other kind,
            // listed or not, gives null.
            when (bannerKind) {
                is PhotoPicked -> SaveUserAccount
                BannerClosed, BannerHidden, is BannerPhoto, BannerNone -> null
                else -> null
            }
        }
        23 -> {
            val menuKind = p1 as MenuKind
            receiver as ScreenEventMapper
            // Every menu kind is listed and there is no else. MenuItem and MenuSection match by
            // type, the rest by equality. The six kinds MenuSeparator, MenuDivider, MenuHeader,
            // MenuSpacer, MenuFooter and MenuTitle give null.
            when (menuKind) {
                MenuClubs -> ChooseCheckIn
                MenuHelp -> HomeChooseFacilityBookingEvent
                MenuHome -> HomeChooseAlarmSettings
                MenuLegal -> ChooseRateClass
                MenuLogout -> HomeChooseClubDetails
                MenuNews -> ChooseClasses
                is MenuItem -> HomeBookTorreRexKey
                MenuProfile -> ChooseMembershipsEvent
                is MenuSection -> ChooseClubs
                MenuRate -> HomeChooseCoursesBooking
                MenuSettings -> ChoosePerfectScoreEvent
                MenuShare -> ChooseBuyProducts
                MenuShop -> BookTorreRexEvent
                MenuTrainers -> ChooseClubsList
                MenuFeedback -> HomeChooseBookedPersonalTrainings
                MenuNotifications -> ChoosePushNotificationHistory
                MenuSeparator, MenuDivider, MenuHeader -> null
                MenuReferral -> SendReferralCodeEvent
                MenuActivities -> SelectActivities
                MenuGoals -> OpenGoalScreen
                MenuDashboard -> RefreshDashboard
                MenuSpacer, MenuFooter, MenuTitle -> null
            }
        }
        24 -> {
            val view = p1 as View
            (receiver as HomeScreen).CompanyViewHolder(view)
        }
        25 -> {
            val goalAction = p1 as GoalAction
            receiver as ScreenEventMapper
            // Three goal actions match by equality and GoalAnswerAction by type; none of them
            // yields null.
            when (goalAction) {
                GoalUpdateAction -> EndGoalEvent
                GoalStepAction -> GoalRefresh
                GoalSkipAction -> OpenSetGoalScreenEvent
                is GoalAnswerAction -> SetGoalEvent
            }
        }
        26 -> {
            val tileKind = p1 as TileKind
            receiver as ScreenEventMapper
            // Only an Empty tile gives null; Card matches by type, while Header and Link match by
            // equality.
            when (tileKind) {
                is TileKind.Empty -> null
                is TileKind.Card -> PtTrainersChooseTrainerEvent
                TileKind.Header -> PtTrainersRefreshEvent
                TileKind.Link -> PtTrainersChooseClubEvent
            }
        }
        27 -> {
            val chipKind = p1 as ChipKind
            receiver as ScreenEventMapper
            // ChipSelected matches by type; ChipAll and ChipNone match by equality, and no chip
            // kind yields null.
            when (chipKind) {
                is ChipSelected -> ChooseNotificationEvent
                ChipAll -> RefreshNotificationsHistory
                ChipNone -> MarkNotificationsAsRead
            }
        }
        28 -> {
            val view = p1 as View
            (receiver as NotificationsHistoryView).NotificationViewHolder(view)
        }
        else -> {
            // Any caseIndex not handled above lands here. An unexpected index therefore fails with
            // a ClassCastException unless p1 is a View and the receiver a GoalDetailsView.
            val view = p1 as View
            (receiver as GoalDetailsView).ViewHolder(view)
        }
    }
}
