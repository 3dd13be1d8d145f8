/*
 * Screen view for one tracking integration. It inflates its layout, checks that every required
 * child is present, and turns back clicks, remove clicks and dialog results into screen events on
 * eventS. Each accept call repaints the whole screen from a ContractsRouteState. A null state
 * gives empty text, the accent color and a null dialog request. The activities list is one mutable
 * list shared with the recycler adapter: it is updated in place and then refreshed. The dialog
 * helper is disposed when the view is detached.
 */
package app.tracking

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.LocalizedContext
import app.common.capitalized
import app.common.subscribeTo
import app.core.LoaderBinding
import app.databinding.IntegrationDetailsScreenBinding
import app.di.Dependencies
import app.di.StateView
import app.dialogs.AlertDialogs
import app.dialogs.dialogRequest
import app.events.EventStream
import app.events.EventSubject
import app.rx.mergeEvents
import app.support.activitiesAdapter
import app.support.clickEvents
import app.support.configureList
import app.support.inflate
import app.support.loadImage
import app.support.update
import com.talsatro.nortevan.profile.integrations.details.IntegrationDetailsActivity
import com.talsatro.nortevan.widget.SadButton
import com.nortevan.perfectgymgo2.babelgroup.R

class IntegrationDetailsView(
    context: IntegrationDetailsActivity,
) : ConstraintLayout(context, null, 0), StateView<ContractsRouteState?> {

    /**
     * Every user event this view emits goes through here, because the init block subscribes the
     * click and dialog streams to it.
     */
    override val eventS: EventStream = EventSubject()

    private val views: IntegrationDetailsScreenBinding
    private val dialogs = AlertDialogs(context, true)

    /**
     * The adapter holds this same list, so accept must change it in place rather than replace it.
     */
    private val activities: MutableList<ServiceActivityConfiguration> = mutableListOf()

    init {
        // Inflation has to come first, because the child lookups below search this view's
        // hierarchy.
        inflate(R.layout.integration_details_screen, true)
        // Every required child has to be present, otherwise the missing ID is reported
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
        // The header is only checked for presence and is not kept in the binding.
        requireChild<TextView>(R.id.integrationDetailsActivitiesHeader)
        views = IntegrationDetailsScreenBinding(
            requireChild<RecyclerView>(R.id.integrationDetailsActivitiesRecycler),
            requireChild<ImageButton>(R.id.integrationDetailsBackButton),
            requireChild<TextView>(R.id.integrationDetailsDescription),
            requireChild<FrameLayout>(R.id.integrationDetailsHeader),
            requireChild<ImageView>(R.id.integrationDetailsLogo),
            requireChild<TextView>(R.id.integrationDetailsName),
            requireChild<SadButton>(R.id.integrationDetailsRemoveButton),
            LoaderBinding(requireChild<FrameLayout>(R.id.loader)),
        )
        views.backButton.clickEvents().map { IntegrationDetailsScreen.Event.BackButtonClicked }
            .subscribeTo(eventS)
        // Any dialog event other than DialogDismissed counts as confirming the removal.
        mergeEvents(
            views.removeButton.clickEvents().map { IntegrationDetailsScreen.Event.RemoveButtonClicked },
            dialogs.events.map { if (it == dialog.DialogDismissed) IntegrationDetailsScreen.Event.RemovalCancelled else IntegrationDetailsScreen.Event.RemovalConfirmed },
        ).subscribeTo(eventS)
        views.activitiesRecycler.setHasFixedSize(true)
        views.activitiesRecycler.configureList()
        // The adapter gets the shared activities list, so later in-place updates reach it.
        views.activitiesRecycler.adapter = activitiesAdapter(activities, true, FunctionDispatcher(0, this))
    }

    override fun accept(state: ContractsRouteState?) {
        // Views
        views.apply {
            logo.loadImage(state?.trackingService?.logoUrl, size = 600)
            // Color.parseColor throws IllegalArgumentException for a malformed service color.
            // Without a service, the status bar and header use the accent color.
            val color = state?.trackingService?.let { Color.parseColor(it.color) }
                ?: context.getColor(R.color.colorAccent)
            (context as Activity).window.statusBarColor = color
            headerPlaceholder.setBackgroundColor(color)
            name.text = state?.trackingService?.type ?: ""
            description.text = state?.trackingService?.description
            activities.update(state?.activitiesConfigurations ?: emptyList())
            // The adapter is not told which rows changed, so the whole list is redrawn after each
            // update.
            activitiesRecycler.adapter?.notifyDataSetChanged()
            // Alert dialogs
            dialogs.accept(
                if (state?.isDisconnectDialogVisible == true) {
                    // The confirmation text names the service type, or is empty without a service.
                    Dependencies.checkInitialized()
                    val args = arrayOf<Any>(state.trackingService?.type ?: "")
                    val stringContext = LocalizedContext.context ?: Dependencies.provideApplication.context
                    dialogRequest(
                        stringContext.getString(R.string.android_integration_details_remove_confirmation, *args)
                    )
                } else null
            )
            // The loader shows only while isInProgress is true, and a null state hides it.
            loader.root.visibility = if (state?.isInProgress == true) View.VISIBLE else View.GONE
            Dependencies.checkInitialized()
            val args = arrayOf<Any>(state?.trackingService?.type ?: "")
            val stringContext = LocalizedContext.context ?: Dependencies.provideApplication.context
            // The remove label is built from the service type and capitalized on every accept.
            val removeLabel = stringContext
                .getString(R.string.android_integration_details_button_remove, *args)
                .capitalized()
            // The text and the leading close icon are set again on every accept.
            removeButton.binding.label.apply {
                text = removeLabel
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_close, 0, 0, 0)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The dialog helper is disposed on every detach, before the superclass handles detaching.
        dialogs.dispose()
        super.onDetachedFromWindow()
    }
}
