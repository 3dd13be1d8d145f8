/*
 * Shows a trainer as two tabbed pages, availability and details, and passes their actions outward.
 * Setup links the tab strip to the one-of layout. It forwards three event types from the
 * availability tab, plus the overlap dialog's events, each through its own mapper, into eventS.
 * accept splits a TrainerState into a toolbar title, a details model, an availability model and an
 * overlap-dialog state; with a null state the tabs receive null and the dialog an empty list.
 * Detaching dismisses the dialog.
 */
package trainer

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.booking.overlap.OverlappingSessionsDialog
import app.booking.overlap.OverlappingSessionsState
import trainer.TrainerEventMappers as EventMappers
import app.events.EventSubject
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.forwardTo
import app.photo.PhotoDescriptionState
import app.support.colorOf
import app.support.inflateLayout
import app.support.setupTitle
import app.support.showTitle
import app.support.wireWithPager
import app.views.ViewLookup
import app.wiring.AppProviders
import app.wiring.EventSink
import availability.DaySelected
import app.availability.State
import availability.SelectDay as SelectDayEvent
import availability.SelectSlot as SelectSlotEvent
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.pt.trainer.availability.TrainerAvailabilityView
import com.talsatro.nortevan.pt.trainer.details.TrainerDetailsView
import com.talsatro.nortevan.widget.OneOfLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.nortevan.perfectgymgo2.babelgroup.R

class TrainerView(
    context: Context,
) : LinearLayout(context, null), EventSink {

    override val eventS = EventSubject<Any>()

    /**
     * Overlap dialog owned by this view: it is refreshed on each accept and dismissed on detach.
     */
    private val presenter = OverlappingSessionsDialog(context)

    val bottomNavigation: BottomNavigationBar

    val toolbar: Toolbar

    private val trainerAvailabilityTab: TrainerAvailabilityView

    private val trainerDetailsTab: TrainerDetailsView

    init {
        inflateLayout(R.layout.trainer_screen, true)
        // Children of the inflated layout stack from top to bottom.
        orientation = VERTICAL

        // every view of the layout is required, a missing one throws
        requireChildView(R.id.appBarLayout) as AppBarLayout
        bottomNavigation = requireChildView(R.id.bottomNavigation) as BottomNavigationBar
        val oneOfLayout = requireChildView(R.id.oneOfLayout) as OneOfLayout
        val tabLayout = requireChildView(R.id.tabLayout) as TabLayout
        toolbar = requireChildView(R.id.toolbar) as Toolbar
        trainerAvailabilityTab = requireChildView(R.id.trainerAvailabilityTab) as TrainerAvailabilityView
        trainerDetailsTab = requireChildView(R.id.trainerDetailsTab) as TrainerDetailsView

        setBackgroundColor(colorOf(R.color.windowBackground))
        toolbar.setupTitle(R.string.trainer_details_title)
        // Tab titles are given in order: availability first, details second.
        tabLayout.wireWithPager(
            pager = oneOfLayout,
            tabTitleRes1 = R.string.android_trainers_availability_tab_title,
            tabTitleRes2 = R.string.android_trainers_details_tab_title,
        )

        // ofType keeps only events of one class from the tab's stream; SelectSlotEvent and
        // SelectDayEvent are the availability package's classes under aliases, not the trainer
        // ones of the same name.
        trainerAvailabilityTab.eventS.ofType(DaySelected::class.java)
            .map(EventMappers.daySelected)
            .forwardTo(eventS)
        trainerAvailabilityTab.eventS.ofType(SelectSlotEvent::class.java)
            .map(EventMappers.slotSelected)
            .forwardTo(eventS)
        trainerAvailabilityTab.eventS.ofType(SelectDayEvent::class.java)
            .map(EventMappers.selectDay)
            .forwardTo(eventS)

        presenter.eventSubject.map(EventMappers.overlappingDialogDismiss).forwardTo(eventS)
    }

    private fun requireChildView(id: Int): View =
        ViewLookup.findChildView(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun accept(value: Any?) {
        val state = value as TrainerState?
        val trainerName = state?.displayName ?: run {
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>()
            val resourceContext = CurrentActivityHolder.activity
                ?: AppProviders.provideApplication.application
            resourceContext.getString(R.string.trainer_details_title, *args)
        }
        toolbar.showTitle(trainerName)
        trainerDetailsTab.showTrainer(
            state?.let {
                PhotoDescriptionState(
                    photoUrl = it.photoUrl,
                    displayName = it.displayName,
                    position = it.position,
                    description = it.description,
                )
            },
        )
        trainerAvailabilityTab.showState(
            state?.let {
                // Only today, busy flag, free slots and availability go to the tab.
                State(
                    today = it.today,
                    isBusy = it.isBusy,
                    freeSlots = it.freeSlots,
                    trainerAvailability = it.trainerAvailability,
                )
            },
        )
        // Called on every render, so the dialog always receives the current overlap list, which is
        // empty when the state is null.
        presenter.updateDialog(
            OverlappingSessionsState(
                state?.classOverlappingInfo ?: emptyList(),
            ),
        )
    }

    override fun onDetachedFromWindow() {
        // Dismissed before the superclass detach, so an open dialog does not stay on screen after
        // this view leaves the window.
        presenter.dismissDialog()
        super.onDetachedFromWindow()
    }
}
