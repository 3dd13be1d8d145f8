/*
 * Builds the reminder-settings screen from a layout, with a list of TorraVioItem rows, a loader
 * and a permission dialog, and subscribes user actions to the stream exposed as eventS.
 * Construction throws unless every required child view is found. After that, accept takes
 * TorraVioScreenState snapshots and copies their items into listItems, the list the adapter reads.
 * Save clicks and both dialog event kinds pass through MappingFunction kinds 3, 4 and 5, and row
 * clicks arrive through TorraVioViewHolder.
 */
package app.torravio

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.navigation.subscribeWith
import app.notifications.settings.ReminderSettingsLambda
import app.support.ListUpdater
import app.support.ViewUtils
import app.support.createListAdapter
import app.wiring.EventSink
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import app.core.TaggedDelegate
import confirmdialog.ConfirmDialogFactory
import confirmdialog.ContractDetailsPresenter
import dialog.NotificationsEvent
import dialog.ReferralsEvent
import screens.BoughtProductsBinding

class TorraVioSettingsView(context: Context) : ConstraintLayout(context, null), EventSink {
    private val eventSubject = dg.e_2()
    /**
     * The adapter is built on this list and accept updates it in place rather than replacing it.
     */
    private val listItems = ArrayList<TorraVioItem>()
    private val permissionDialog = ContractDetailsPresenter(context, true)
    val binding: BoughtProductsBinding

    override val eventS: dg.e_2<Any> get() = eventSubject

    init {
        ViewUtils.inflate(this, R.layout.class_reminder_settings_screen, true)
        // These lookups only check presence; the views are not kept, but a missing one still
        // aborts construction.
        la.l9_2.a(this, R.id.appBarLayout) as AppBarLayout? ?: throw missingViewError(R.id.appBarLayout)
        la.l9_2.a(this, R.id.disclaimerText) as TextView? ?: throw missingViewError(R.id.disclaimerText)
        val loader = (la.l9_2.a(this, R.id.loader) ?: throw missingViewError(R.id.loader)) as FrameLayout
        val loaderDelegate = TaggedDelegate(17, loader)
        val reminderSettingsSaveButton = (la.l9_2.a(this, R.id.reminderSettingsSaveButton) ?: throw missingViewError(R.id.reminderSettingsSaveButton)) as Button
        val remindersRecycler = (la.l9_2.a(this, R.id.remindersRecycler) ?: throw missingViewError(R.id.remindersRecycler)) as RecyclerView
        val toolbar = (la.l9_2.a(this, R.id.toolbar) ?: throw missingViewError(R.id.toolbar)) as Toolbar
        binding = BoughtProductsBinding(loaderDelegate, reminderSettingsSaveButton, remindersRecycler, toolbar)
        ViewUtils.setupToolbar(toolbar)
        remindersRecycler.setHasFixedSize(true)
        val adapter = createListAdapter(listItems, true, app.companies.MappingFunction(28, this))
        remindersRecycler.setAdapter(adapter)
        // Kind 3 drops the lambda's return value, so each save click maps to
        // NotificationsUpdateResult.
        dh.f0_2(
            ViewUtils.clicks(reminderSettingsSaveButton),
            MappingFunction(ReminderSettingsLambda(24), 3),
            3
        ).subscribeWith(getEventS())
        val dialogEvents = permissionDialog.events
        // Referral dialog events map to AlarmSettingsEvent (kind 4), notification dialog events to
        // AlarmSettingsResult (kind 5), and both streams are merged into eventS.
        val referralsEvents = dh.f0_2(
            dialogEvents.ofType(ReferralsEvent::class.java),
            MappingFunction(ReminderSettingsLambda(25), 4),
            3
        )
        val notificationsEvents = dh.f0_2(
            dialogEvents.ofType(NotificationsEvent::class.java),
            MappingFunction(ReminderSettingsLambda(26), 5),
            3
        )
        pg.g_2.merge(referralsEvents, notificationsEvents).subscribeWith(getEventS())
    }

    /**
     * Names the missing id by its resource name in the exception message.
     */
    private fun missingViewError(id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * A null state acts like an empty one: no rows, loader hidden, dialog cleared.
     */
    override fun accept(value: Any?) {
        val state = value as TorraVioScreenState?
        val stateList = state?.items ?: emptyList()
        ListUpdater.update(listItems, stateList)
        // The list is refreshed whole, since no item-level change is reported.
        binding.recycler.adapter?.notifyDataSetChanged()
        (binding.loader.delegate as FrameLayout).setVisibility(
            if (state?.isInProgress == true) View.VISIBLE else View.GONE
        )
        // Not showing and wanted opens the dialog, showing and wanted leaves it, and any other
        // case passes null, including a null state.
        val showDialog = state?.showPermissionDialog == true
        if (!permissionDialog.dialog.isShowing && showDialog) {
            permissionDialog.update(ConfirmDialogFactory)
        } else if (permissionDialog.dialog.isShowing && showDialog) {
            // The dialog is already visible.
        } else {
            permissionDialog.update(null)
        }
    }

    fun getToolbar(): Toolbar {
        return binding.toolbar as Toolbar
    }

    /**
     * The dialog is disposed before the superclass detaches, so it does not outlive the view.
     */
    override fun onDetachedFromWindow() {
        permissionDialog.dispose()
        super.onDetachedFromWindow()
    }
}
