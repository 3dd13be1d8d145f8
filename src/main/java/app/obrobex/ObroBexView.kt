/*
 * Inflates the company-unavailable layout into a frame, checks that its required child views
 * exist, and renders a State into them. Every user action leaves as an event on one subject. OK
 * clicks are wired at construction, while phone, email and map clicks are wired only once a state
 * with company info is shown. The universal flag chooses between the contact-button row and the OK
 * button. Company info fills the description and shows each contact icon only when its value is
 * present.
 */
package app.obrobex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.obrobex.ObroBexBinding as TrainerDetailsBinding
import app.events.EventSource
import app.events.EventSubject
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.OptionalValue
import app.navigation.TextFormats
import app.navigation.filterPresent
import app.navigation.subscribeWith
import app.support.clicks
import app.wiring.AppProviders
import app.wiring.CompletableViewListener
import com.nortevan.perfectgymgo2.babelgroup.R

class ObroBexView(context: Context) : FrameLayout(context, null), CompletableViewListener<State> {

    override val eventS: EventSource<Any> get() = eventSubject
    private val eventSubject = EventSubject<Any>()
    private val binding: TrainerDetailsBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_company_unavailable, this, false)
        addView(view)
        // Fails construction with the resource name of any required view absent from the layout,
        // so a layout mismatch surfaces at once.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.obroBexButtonsLay)
            ?: missingView(R.id.obroBexButtonsLay)
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.obroBexDescription)
            ?: missingView(R.id.obroBexDescription)
        val email = ViewBindings.findChildViewById<ImageView>(view, R.id.obroBexEmail)
            ?: missingView(R.id.obroBexEmail)
        val map = ViewBindings.findChildViewById<ImageView>(view, R.id.obroBexMap)
            ?: missingView(R.id.obroBexMap)
        val okButton = ViewBindings.findChildViewById<Button>(view, R.id.obroBexOkButton)
            ?: missingView(R.id.obroBexOkButton)
        val phone = ViewBindings.findChildViewById<ImageView>(view, R.id.obroBexPhone)
            ?: missingView(R.id.obroBexPhone)
        // The title and icon views must exist but are not kept in the binding.
        ViewBindings.findChildViewById<TextView>(view, R.id.obroBexTitle)
            ?: missingView(R.id.obroBexTitle)
        ViewBindings.findChildViewById<ImageView>(view, R.id.iconView)
            ?: missingView(R.id.iconView)
        binding = TrainerDetailsBinding(layout, description, email, map, okButton, phone)
        // OK clicks map to the OkClicked object and are subscribed only once, here.
        okButton.clicks()
            .map { OkClicked }
            .subscribeWith(eventS)
    }

    override fun accept(value: State?) {
        binding.showState(value)
    }

    private fun TrainerDetailsBinding.showState(state: State?) {
        // A null state leaves every view as it was. For example, isUniversal true hides the button
        // row and shows OK, and false does the reverse.
        state?.let { dialog ->
            layout.visibility = if (dialog.isUniversal) View.GONE else View.VISIBLE
            okButton.visibility = if (dialog.isUniversal) View.VISIBLE else View.GONE
        }
        state?.companyInfo?.let { data ->
            AppProviders.checkInitialized()
            // Falls back to the application context when no current context is held
            val appContext = CurrentActivityHolder.context ?: AppProviders.provideApplication.application
            // The company name fills the description template, and the result passes through
            // TextFormats.localizeDigits before display.
            description.text = TextFormats.localizeDigits(
                appContext.getString(R.string.android_company_not_using_app_description, data.companyName)
            )

            phone.visibility = if (data.homeClubPhone != null) View.VISIBLE else View.GONE
            // Clicks are wrapped in OptionalValue and filterPresent drops them while the phone is
            // null, so every PhoneClicked carries a real number.
            phone.clicks()
                .map { OptionalValue(data.homeClubPhone) }
                .filterPresent()
                .map(::PhoneClicked)
                .subscribeWith(eventS)

            // The email icon follows the phone pattern, emitting EmailClicked only with a non-null
            // address.
            email.visibility = if (data.homeClubEmail != null) View.VISIBLE else View.GONE
            email.clicks()
                .map { OptionalValue(data.homeClubEmail) }
                .filterPresent()
                .map(::EmailClicked)
                .subscribeWith(eventS)

            // The map icon follows the same pattern, emitting MapClicked with the club Location.
            map.visibility = if (data.homeClubLocation != null) View.VISIBLE else View.GONE
            map.clicks()
                .map { OptionalValue(data.homeClubLocation) }
                .filterPresent()
                .map(::MapClicked)
                .subscribeWith(eventS)
        }
    }

}
