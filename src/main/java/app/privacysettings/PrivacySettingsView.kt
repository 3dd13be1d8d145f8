/*
 * Shows privacy settings: a loader, two checkable items for class bookings and the perfect score
 * board, and a save button. Each item's eventS is paired via f0_2 with a CheckableToggler, which
 * flips that item and yields its new check. A save click leads to a SavePrivacySettings built from
 * both items' current checks, subscribed with eventS. accept redraws the items from State, so
 * toggles are overwritten whenever a new state arrives. Construction throws unless every view is
 * found during init.
 */
package app.privacysettings

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.layout.SingleViewBinding
import app.layout.SixViewBinding
import app.navigation.OptionalValue
import app.navigation.materializeLatest
import app.navigation.sampleLatest
import app.navigation.subscribeWith
import app.support.ViewUtils
import app.wiring.EventSink
import com.talsatro.nortevan.widget.ItemCheckable
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.e_2
import dh.f0_2
import pg.g_2

class PrivacySettingsView(context: Context) : FrameLayout(context, null), EventSink {

    override val eventS = e_2()

    /**
     * The slots, first to sixth, are the loader binding, class bookings item, perfect score item,
     * save button, content layout and toolbar; CheckableToggler relies on the second and third.
     */
    val views: SixViewBinding

    val toolbar: Toolbar
        get() = views.sixth as Toolbar

    init {
        ViewUtils.inflate(this, R.layout.privacy_settings_screen, true)
        // Look up the layout's views, remembering the id of the one that may be missing.
        var id = R.id.appBarLayout
        var binding: SixViewBinding? = null
        // The app bar, scroll view and header text are checked for presence only and are not kept
        // in the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(this, R.id.appBarLayout) != null) {
            id = R.id.loader
            val loader = ViewBindings.findChildViewById<View>(this, R.id.loader)
            if (loader != null) {
                // The cast throws ClassCastException if the loader view is not a FrameLayout.
                val loaderBinding = SingleViewBinding(17, loader as FrameLayout)
                id = R.id.privacySettingsClassBookings
                val classBookings = ViewBindings.findChildViewById<ItemCheckable>(this, R.id.privacySettingsClassBookings)
                if (classBookings != null) {
                    id = R.id.privacySettingsItems
                    if (ViewBindings.findChildViewById<ScrollView>(this, R.id.privacySettingsItems) != null) {
                        id = R.id.privacySettingsPerfectScore
                        val perfectScore = ViewBindings.findChildViewById<ItemCheckable>(this, R.id.privacySettingsPerfectScore)
                        if (perfectScore != null) {
                            id = R.id.privacySettingsSaveButton
                            val saveButton = ViewBindings.findChildViewById<Button>(this, R.id.privacySettingsSaveButton)
                            if (saveButton != null) {
                                id = R.id.privacySettingsShowProfileHeader
                                if (ViewBindings.findChildViewById<TextView>(this, R.id.privacySettingsShowProfileHeader) != null) {
                                    id = R.id.privacySettingsView
                                    val privacySettingsView = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.privacySettingsView)
                                    if (privacySettingsView != null) {
                                        id = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<Toolbar>(this, R.id.toolbar)
                                        if (toolbar != null) {
                                            binding = SixViewBinding(loaderBinding, classBookings, perfectScore, saveButton, privacySettingsView, toolbar, 17)
                                            ViewUtils.setToolbarTitle(toolbar, R.string.android_settings_privacy_title)
                                            // Index 0 makes CheckableToggler flip the second slot,
                                            // class bookings. startWith seeds the stream with the
                                            // check the item had when wiring ran, so the pair
                                            // below has a value before any click.
                                            val classBookingsChecked = f0_2(classBookings.eventS, CheckableToggler(binding, 0), 3)
                                                    .startWith(OptionalValue(classBookings.isChecked))
                                            // Index 1 falls to CheckableToggler's else branch, the
                                            // third slot, perfect score.
                                            val perfectScoreChecked = f0_2(perfectScore.eventS, CheckableToggler(binding, 1), 3)
                                                    .startWith(OptionalValue(perfectScore.isChecked))
                                            // Pairs the latest class bookings and perfect score
                                            // values, for example true to false, once both streams
                                            // have a value.
                                            val settings = g_2.combineLatest(
                                                    materializeLatest(classBookingsChecked),
                                                    materializeLatest(perfectScoreChecked),
                                                    io.reactivex.functions.BiFunction<Any, Any, Pair<Any, Any>> { bookings, score -> bookings to score }
                                            )
                                            // Save clicks emit the pair of checks the items show,
                                            // rendered from State or toggled since.
                                            subscribeWith(
                                                    f0_2(sampleLatest(ViewUtils.clicks(saveButton), settings), { _: Any -> SavePrivacySettings(classBookings.isChecked to perfectScore.isChecked) }, 3),
                                                    eventS
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the last one set before a lookup returned null; for example, a missing save button
        // leaves it at privacySettingsSaveButton.
        views = binding ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    override fun accept(state: Any?) {
        val viewState = state as State?
        (views.fifth as ConstraintLayout).isVisible = viewState != null
        // With no state, the content layout is hidden and the loader and items keep whatever they
        // last showed.
        if (viewState == null) return
        val accountPrivacySettings = viewState.accountPrivacySettings
        ((views.first as SingleViewBinding).view as FrameLayout).isVisible = viewState.isInProgress
        // Checks are set from the account settings on every call, so a toggle that switched class
        // bookings on is undone if the next state still has showUserClassBookings false.
        val classBookings = views.second as ItemCheckable
        classBookings.isVisible = viewState.isClassesSettingEnabled
        classBookings.isChecked = accountPrivacySettings.showUserClassBookings
        val perfectScore = views.third as ItemCheckable
        // A hidden item still gets its check set, so a later save still carries its value.
        perfectScore.isVisible = viewState.isPerfectScoreSettingEnabled
        perfectScore.isChecked = accountPrivacySettings.showUserOnPerfectScoreLeaderboard
    }

}
