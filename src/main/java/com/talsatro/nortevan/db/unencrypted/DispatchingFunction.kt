/*
 * Runs one body per caseId on the captured object, with p1 as the call argument that each case
 * uses or ignores. Bodies build UI events such as clicks, selections and navigation, pair layout
 * ids with bound view-holder constructors, assemble reactive chains with error fallbacks, or run
 * side effects and return Unit or null. Case 1 chains into case 2 by creating a
 * DispatchingFunction(2, link) for its mapping step. If captured is not the type a case expects,
 * invoke fails with a ClassCastException. Any id not listed falls through to an
 * UpcomingClassEvent.
 */
package com.talsatro.nortevan.db.unencrypted

import app.data.functions.FunctionAdapter
import androidx.recyclerview.widget.RecyclerView
import callbacks.IndexedCallback
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.bottombar.BottomNavigationItemView
import com.talsatro.nortevan.checkin.qrcode.generator.CheckInGenerateQrCodeScreen
import com.talsatro.nortevan.checkin.qrcode.generator.FamilyMemberSelected
import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.BookClassesResponse
import com.talsatro.nortevan.data.CompanyItem
import com.talsatro.nortevan.data.ContractPaymentLink
import com.talsatro.nortevan.data.ContractPaymentStatus
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.data.FamilyMember
import com.talsatro.nortevan.data.GoalType
import com.talsatro.nortevan.data.NotificationItem
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.repo.ClassWithRelationIds
import com.talsatro.nortevan.data.repo.fetchers.createClassBookingInfo
import com.talsatro.nortevan.db.dao.DbFavouritesSettingsDao
import app.notifications.ChipSelected
import com.talsatro.nortevan.home.notifications.NotificationsHistoryScreen
import app.classes.ui.ClassesPhotoItem
import com.talsatro.nortevan.home.tiles.ClassesToRateIcons
import com.talsatro.nortevan.home.tiles.RatingStarsItem
import com.talsatro.nortevan.home.tiles.RestOfClassesItem
import app.classes.ui.UpcomingClassEvent
import app.classes.ui.UpcomingClassesItem
import com.talsatro.nortevan.profile.goal.wizard.GoalDetailsView
import com.talsatro.nortevan.pt.trainer.TrainerActivity
import com.talsatro.nortevan.pt.trainer.availability.FreeSlotsList
import com.talsatro.nortevan.pt.trainer.book.BookTorreRexScreen
import com.nortevan.perfectgymgo2.babelgroup.R
import app.obrobex.ObroBexDialog
import daily.DailyPreferences
import dialogs.DialogHolder
import functions.SelectorLambda
import goal.ActivityTypeAction
import goal.GoalTypeAction
import app.dispatch3.GoalWizardNavAction
import app.home.MenuSection
import java.time.Instant
import app.modules.ChooseModuleEvent
import app.navigation.OptionalValue
import app.profile.edit.EditProfileView
import app.result.ActionResult
import result.NoOpAction
import slots.GroupClicked
import slots.SlotClicked
import slots.SlotItem
import app.availability.SlotsGroup
import wizard.GoalWizardBinding

/** Function object shared by several lambdas; [caseId] selects the body that runs on [captured]. */
class DispatchingFunction(
    val caseId: Int,
    val captured: Any?,
) : (Any?) -> Any? {

    /**
     * Sets caseId 20 with the item view as captured, so each invoke turns that view's tag into a
     * module event.
     */
    constructor(bar: BottomNavigationBar, view: BottomNavigationItemView) : this(20, view)

    /**
     * Sets caseId 12 with target as captured, so each invoke calls j(null) on it.
     */
    constructor(target: el.d_2, other: el.c_2) : this(12, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> RoomNorteVanDb.saveFavouritesSettings(
            captured as DbFavouritesSettings,
            p1 as DbFavouritesSettingsDao
        )
        1 -> {
            val fetchStatus = captured as (Any, Any?) -> pg.p_2<*>
            // p1 must be a Pair whose first element is an ActionResult holding a
            // ContractPaymentLink and whose second is an OptionalValue.
            val (first, second) = p1 as Pair<*, *>
            val link = first as ActionResult
            // An empty OptionalValue throws a NullPointerException here, before any fetch starts.
            val owner = (second as OptionalValue<*>).value!!
            val single = fetchStatus(owner, (link.value as ContractPaymentLink).paymentId)
            // Each emitted status goes through case 2, which rebuilds it with the original link's
            // ids.
            val mapped = (single as io.reactivex.Single<Any>).map(FunctionAdapter(DispatchingFunction(2, link), 0))
            // Errors from the fetch or the mapping do not propagate; the value from
            // SelectorLambda(5) replaces them.
            mapped.onErrorReturn(SelectorLambda(5))
        }
        2 -> {
            val link = (captured as ActionResult).value as ContractPaymentLink
            // For example, a link with paymentId 7 and contractId 3 plus status s gives
            // ActionResult(ContractPaymentStatus(7, s, 3)).
            ActionResult(ContractPaymentStatus(link.paymentId, p1 as PaymentStatus, link.contractId))
        }
        3 -> createClassBookingInfo(
            captured as ClassWithRelationIds,
            p1 as BookClassesResponse
        )
        4 -> {
            (captured as TrainerActivity).invalidateOptionsMenu()
            Unit
        }
        // Cases 5 to 8 call the captured factory, emit NoOpAction on success through
        // toSingleDefault, and map errors through their own SelectorLambda (15, 17, 16, 18). Only
        // case 6 passes p1, as an Instant.
        5 -> (captured as () -> pg.a_2)().toSingleDefault<Any>(NoOpAction).onErrorReturn(SelectorLambda(15))
        6 -> (captured as (Instant) -> pg.a_2)(p1 as Instant).toSingleDefault<Any>(NoOpAction).onErrorReturn(SelectorLambda(17))
        7 -> (captured as () -> pg.a_2)().toSingleDefault<Any>(NoOpAction).onErrorReturn(SelectorLambda(16))
        8 -> (captured as () -> pg.a_2)().toSingleDefault<Any>(NoOpAction).onErrorReturn(SelectorLambda(18))
        // The layout manager must be a LinearLayoutManager. The result is RecyclerView.NO_POSITION
        // (-1) when no item is visible.
        9 -> ((captured as RecyclerView).layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()
        10 -> {
            val list = captured as FreeSlotsList
            // p1 is an adapter position; an index outside currentList throws an
            // IndexOutOfBoundsException.
            SlotClicked((list.slotsAdapter.currentList[p1 as Int] as SlotItem).key())
        }
        11 -> GroupClicked((captured as SlotsGroup).groupKey)
        12 -> {
            (captured as el.d_2).j(null)
            Unit
        }
        13 -> {
            val source = captured as pg.g_2<*>
            val enabled = p1 as Boolean
            val current = io.reactivex.Observable.just<Any>(enabled)
            // Only when enabled is the source followed by its mapped emissions.
            val next = if (enabled) {
                dh.f0_2(dh.n0_2(source, 3), SelectorLambda(IndexedCallback(15)), 3)
            } else {
                dh.z_2.X
            }
            // concat emits the enabled flag first and subscribes to next only after that single
            // value completes.
            io.reactivex.Observable.concat(current, next)
        }
        14 -> {
            val screen = captured as BookTorreRexScreen
            // The constructor reference is bound to this screen, so every binder it creates
            // belongs to that screen instance.
            R.layout.personal_training_slot_item to screen::SheetBinder
        }
        15 -> {
            (captured as DialogHolder).dialog.dismiss()
            Unit
        }
        16 -> (captured as EditProfileView).onTriggered(p1 as Unit)
        17 -> {
            (captured as ObroBexDialog).dialog.dismiss()
            Unit
        }
        18 -> MenuSection((captured as CompanyItem).remoteAccountId)
        19 -> {
            val preferences = captured as DailyPreferences
            val mutablePreferences = p1 as f2.b_2
            val countKey = DailyPreferences.countKey
            var count = 0L
            // Each set preference keeps only today's entry; the number of such sets is stored under countKey.
            for (entry in mutablePreferences.asMap().entries) {
                if (entry.value is Set<*>) {
                    val key = entry.key as f2.e_2<Any>
                    val value = entry.value as Set<*>
                    val today = preferences.dayKey(System.currentTimeMillis())
                    // For example, a set {d1, today} becomes {today} and counts once, while a set
                    // {d1} without today is removed entirely.
                    if (value.contains(today)) {
                        mutablePreferences[key] = java.util.Set.of(today)
                        count += 1L
                        continue
                    }
                    mutablePreferences.remove(key)
                }
            }
            // If no set holds today, countKey is removed instead of storing 0. With two matching
            // sets it stores 2.
            if (count == 0L) {
                mutablePreferences.remove(countKey)
            } else {
                mutablePreferences[countKey] = count
            }
            // The result is null because this body only edits mutablePreferences in place.
            null
        }
        20 -> {
            val view = captured as BottomNavigationItemView
            // A missing tag throws a NullPointerException, and a tag that is not a Module name
            // makes valueOf throw an IllegalArgumentException.
            ChooseModuleEvent(Module.valueOf(view.tag!!.toString()))
        }
        21 -> {
            val screen = captured as NotificationsHistoryScreen
            // Pairs the notification row layout with a constructor reference bound to this screen.
            R.layout.notification_item to screen::NotificationViewHolder
        }
        22 -> ChipSelected((captured as NotificationItem).id)
        23 -> {
            // The goalDetails view must be a GoalDetailsView; its current target and name are read
            // at the moment of invocation.
            val view = (captured as GoalWizardBinding).goalDetails as GoalDetailsView
            GoalWizardNavAction(view.goalTarget, view.goalName)
        }
        24 -> ActivityTypeAction(captured as ActivityType)
        25 -> GoalTypeAction(captured as GoalType)
        26 -> {
            val screen = captured as CheckInGenerateQrCodeScreen
            // Pairs the family-member row layout with a constructor reference bound to this
            // screen.
            R.layout.family_member_check_in_item to screen::FamilyMemberCheckInViewHolder
        }
        27 -> FamilyMemberSelected((captured as FamilyMember).relationId)
        28 -> {
            val icons = captured as ClassesToRateIcons
            // p1 is a position in icons.items, and the item's class picks both the layout and the
            // view-holder constructor. Any other item type throws an IllegalArgumentException.
            when (icons.items[p1 as Int]) {
                is RatingStarsItem -> R.layout.classes_rating_stars_item to icons::RatingStarsViewHolder
                is ClassesPhotoItem -> R.layout.classes_rating_class_photo_item to icons::ClassPhotoViewHolder
                is RestOfClassesItem -> R.layout.classes_rating_rest_of_classes_item to icons::TrainersNumberViewHolder
                else -> throw IllegalArgumentException("No row for ${icons.items[p1]}")
            }
        }
        else -> UpcomingClassEvent((captured as UpcomingClassesItem).id)
    }
}
