package com.talsatro.nortevan.db.unencrypted

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.checkin.qr.CheckInQrCodeView
import app.checkin.qr.FamilyMemberHolder
import app.contracts.MultiTypeAdapter
import app.navigation.BaseViewHolder
import app.notifications.NotificationsHistoryView
import app.obrobex.ObroBexDialog
import com.talsatro.nortevan.home.tiles.ClassesToRateIcons
import com.talsatro.nortevan.pt.trainer.availability.FreeSlotsList

/*
 * The row holders and views that [DispatchingFunction]'s cases hand out or read, under the names
 * the cases use.
 */

/** A family member's row of the check-in QR code screen. */
internal fun CheckInQrCodeView.FamilyMemberCheckInViewHolder(itemView: View): BaseViewHolder = FamilyMemberHolder(this, itemView)

/** A notification's row of the notifications history screen. */
internal fun NotificationsHistoryView.NotificationViewHolder(itemView: View): BaseViewHolder =
    app.notifications.NotificationViewHolder(this, itemView)

/** The rating stars that lead the classes-to-rate icons: the row's layout shows them as they are. */
internal fun ClassesToRateIcons.RatingStarsViewHolder(itemView: View): BaseViewHolder = object : BaseViewHolder(itemView) {}

/** A class photo among the classes-to-rate icons. */
internal fun ClassesToRateIcons.ClassPhotoViewHolder(itemView: View): BaseViewHolder = app.classes.ui.ClassPhotoViewHolder(itemView)

/** The counter of the classes left over among the classes-to-rate icons. */
internal fun ClassesToRateIcons.TrainersNumberViewHolder(itemView: View): BaseViewHolder = app.classes.ui.TrainersNumberViewHolder(itemView)

/** The dialog the view shows, which it keeps to itself. */
internal val ObroBexDialog.dialog: AlertDialog
    get() = ObroBexDialog::class.java.getDeclaredField("dialog").apply { isAccessible = true }.get(this) as AlertDialog

/** The adapter of the free slots list, which the list keeps to itself. */
internal val FreeSlotsList.slotsAdapter: MultiTypeAdapter
    get() = FreeSlotsList::class.java.getDeclaredField("adapter").apply { isAccessible = true }.get(this) as MultiTypeAdapter

/** A tap on the profile's save button: the save event with the form's current fields. */
internal fun app.profile.edit.EditProfileView.onTriggered(@Suppress("UNUSED_PARAMETER") click: Unit): Any =
    app.profile.edit.SaveUserAccount(
        app.profile.edit.EditProfileView::class.java.getDeclaredMethod("getUserAccountData")
            .apply { isAccessible = true }.invoke(this) as app.profile.edit.UserAccountData
    )

/** A slot row of the personal trainings sheet. */
internal fun app.torrerex.TrainingsView.SheetBinder(itemView: View): BaseViewHolder = app.torrerex.TorreRexSlotViewHolder(this, itemView)
