/*
 * Builds the settings screen from its layout and turns user input into settings events on one
 * shared stream. The constructor inflates the layout and collects the required views into the
 * binding. It then routes units-picker results and the five section clicks through
 * SettingsEventMapper into events. Incoming routes go to accept, which shows or hides the privacy
 * section and hands the current units to the picker, and detaching dismisses the picker dialog.
 */
package settings

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.navigation.subscribeWith
import app.support.ViewUtils
import screen.ActivityEventSink as EventSink
import bindings.TrainerAvailabilityBinding
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.widget.Section
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import dh.f0_2
import units.UnitsPicker

class SettingsView : ConstraintLayout, EventSink<SettingsRoute> {
    /**
     * The constructor subscribes the mapped picker and section streams into this object through
     * eventS, which returns the same instance.
     */
    val events = dg.e_2<Any>()
    val unitsPicker: UnitsPicker
    val binding: TrainerAvailabilityBinding
    val toolbar: Toolbar
        get() = this.binding.toolbar as Toolbar

    override val eventS: dg.f_2<Any>
        get() = events

    fun getBottomNavigation(): BottomNavigationBar {
        return this.binding.bottomNavigation as BottomNavigationBar
    }

    /**
     * This is the only constructor, so the view is built from code with no attribute set; it
     * throws NullPointerException naming the first layout view it cannot find.
     */
    constructor(context: Context) : super(context, null, 0) {
        this.unitsPicker = UnitsPicker(context)
        ViewUtils.inflateLayout(this, R.layout.settings_screen, true)

        // Look up the layout's views; the id of the first missing one is reported
        var missingId = R.id.appBarLayout
        // Before each lookup, missingId is set to the view about to be sought, so a null result
        // falls through the nested ifs to the throw with that view's id; e.g. a missing
        // changeUnitsSection reports R.id.changeUnitsSection.
        if (la.l9_2.a(this, R.id.appBarLayout) as AppBarLayout? != null) {
            missingId = R.id.bottomNavigation
            val bottomNavigation = la.l9_2.a(this, R.id.bottomNavigation) as BottomNavigationBar?
            if (bottomNavigation != null) {
                missingId = R.id.changePasswordSection
                val changePasswordSection = la.l9_2.a(this, R.id.changePasswordSection) as Section?
                if (changePasswordSection != null) {
                    missingId = R.id.changeUnitsSection
                    val changeUnitsSection = la.l9_2.a(this, R.id.changeUnitsSection) as Section?
                    if (changeUnitsSection != null) {
                        missingId = R.id.classRemindersSection
                        val classRemindersSection = la.l9_2.a(this, R.id.classRemindersSection) as Section?
                        if (classRemindersSection != null) {
                            missingId = R.id.notificationsSection
                            val notificationsSection = la.l9_2.a(this, R.id.notificationsSection) as Section?
                            if (notificationsSection != null) {
                                missingId = R.id.privacySection
                                val privacySection = la.l9_2.a(this, R.id.privacySection) as Section?
                                if (privacySection != null) {
                                    missingId = R.id.toolbar
                                    val toolbarView = la.l9_2.a(this, R.id.toolbar) as Toolbar?
                                    if (toolbarView != null) {
                                        // The binding is assigned only once all seven views are
                                        // found, so toolbar and getBottomNavigation must not be
                                        // used before this point.
                                        this.binding = TrainerAvailabilityBinding(bottomNavigation, changePasswordSection, changeUnitsSection, classRemindersSection, notificationsSection, privacySection, toolbarView)

                                        ViewUtils.setTitleRes(this.toolbar, R.string.android_settings_title)
                                        // The !! holds because id 7 always returns ChangeUnits or
                                        // CloseUnitsPicker.
                                        this.unitsPicker.events.map { SettingsEventMapper(7)(it)!! }.subscribeWith(this.eventS)
                                        // Each section's clicks become a ChooseSettings for that
                                        // section: change password uses id 10, change units 11,
                                        // notifications 12, privacy 8 and class reminders 9.
                                        val changePasswordClicks = changePasswordSection.eventS.map { SettingsEventMapper(10)(it)!! }
                                        val changeUnitsClicks = changeUnitsSection.eventS.map { SettingsEventMapper(11)(it)!! }
                                        val notificationsClicks = notificationsSection.eventS.map { SettingsEventMapper(12)(it)!! }
                                        val privacyClicks = privacySection.eventS.map { SettingsEventMapper(8)(it)!! }
                                        // The five streams are merged, so clicks reach eventS in
                                        // the order they happen, whichever section they come from.
                                        io.reactivex.Observable.mergeArray(changePasswordClicks, changeUnitsClicks, notificationsClicks, privacyClicks, classRemindersSection.eventS.map { SettingsEventMapper(9)(it)!! }).subscribeWith(
                                            this.eventS)
                                        // Returning here skips the throw below, which is reached
                                        // only when some lookup returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the id for the error message.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each call sets the picker from this route alone, so no earlier route carries over into the
     * units state.
     */
    override fun accept(router: SettingsRoute) {
        if (router is ContractsRouteState) {
            val privacySection: View = this.binding.privacySection as Section
            // 0 and 8 are View.VISIBLE and View.GONE; routes other than ContractsRouteState leave
            // the privacy section as it was.
            privacySection.setVisibility(if (router.showPrivacy) 0 else 8)
        }

        // Any route other than ChangingUnitsScreenState passes null, so the picker gets null
        // whenever the screen leaves that state.
        val currentUnits: Units? = if (router is ChangingUnitsScreenState) router.currentUnits else null
        this.unitsPicker.update(currentUnits)
    }

    public override fun onDetachedFromWindow() {
        // The picker's dialog is dismissed before the view detaches, so it is not left showing
        // once the screen is gone.
        this.unitsPicker.dialog.dismiss()
        super.onDetachedFromWindow()
    }
}
