/*
 * Shows one club contact as a card with name, phone and email, and turns taps on the phone or
 * email text into events pushed to the contacts view's eventS. The click pipelines are built once
 * in init and reach the holder itself through ContactFunction. bind stores the current contact's
 * email and phone number, sizes the card, and sets the texts and accessibility descriptions.
 */
package app.clubs.details

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import arrays.CharArrayText
import bindings.ContactBinding
import com.talsatro.nortevan.clubs.details.tab.ClubContactsView
import com.talsatro.nortevan.data.ClubContact
import com.nortevan.perfectgymgo2.babelgroup.R
import common.Strings
import events.EventMapper
import app.wiring.AppProviders
import streams.FilterStream
import streams.MapStream
import app.support.ViewUtils
import app.navigation.BaseViewHolder
import ui.StreamUtils
import app.navigation.StringResolver
import views.ViewFinder

class ContactViewHolder(
    val clubContactsView: ClubContactsView,
    view: View
) : BaseViewHolder(view) {

    val binding: ContactBinding
    /**
     * These are set on each bind, so they hold the contact last bound to this holder.
     */
    var email: String? = null
    var phoneNumber: String? = null

    init {
        // A missing view throws NullPointerException naming the resource, so a layout without
        // these IDs fails as soon as the holder is created.
        val emailView = ViewFinder.find(view, R.id.contactEmail) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contactEmail))
        val nameView = ViewFinder.find(view, R.id.contactName) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contactName))
        val phoneView = ViewFinder.find(view, R.id.contactPhone) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contactPhone))
        // The divider is only checked for presence and is not kept in the binding.
        ViewFinder.find(view, R.id.divider)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider))

        binding = ContactBinding(
            view as ConstraintLayout,
            emailView,
            nameView,
            phoneView
        )

        // Email taps: map, filter and forward to the contacts view's event stream
        val emailClicks = StreamUtils.throttle(
            MapStream(ViewUtils.clicks(emailView), EventMapper(28, ContactFunction(this, 0)), 3)
        )
        // Throttled clicks pass this filter before the final map, where CallbackAdapter kind 0
        // casts the selector's result to DetailsEvent.
        val emailFiltered = FilterStream(emailClicks, EventMapper(29, SelectorFunction(6)), 0)
        StreamUtils.subscribeNext(
            MapStream(emailFiltered, CallbackAdapter(0, SelectorFunction(7)), 3),
            clubContactsView.eventS
        )

        // Phone taps: same pipeline with the phone mappers
        val phoneClicks = StreamUtils.throttle(
            MapStream(ViewUtils.clicks(phoneView), EventMapper(25, ContactFunction(this, 1)), 3)
        )
        // Unlike the email path, the last step here maps through EventMapper kind 27 rather than
        // CallbackAdapter.
        val phoneFiltered = FilterStream(phoneClicks, EventMapper(26, SelectorFunction(4)), 0)
        StreamUtils.subscribeNext(
            MapStream(phoneFiltered, EventMapper(27, SelectorFunction(5)), 3),
            clubContactsView.eventS
        )
    }

    override fun bind(item: Any) {
        val contact = item as ClubContact
        // Width -1 is MATCH_PARENT, used when the contacts view has exactly one entry. Otherwise
        // the card takes the card_item_width dimension, truncated to whole pixels.
        binding.rootView.layoutParams.width =
            if (clubContactsView.views.size == 1) -1
            else clubContactsView.resources.getDimension(R.dimen.card_item_width).toInt()

        email = contact.email
        phoneNumber = contact.phoneNumber

        val n = binding
        ViewUtils.setText(n.name, contact.name)
        ViewUtils.setText(n.phone, contact.phoneNumber)
        ViewUtils.setText(n.email, contact.email)

        // The phone number is split into characters and rejoined with SelectorFunction(3), so the
        // spoken label is built from separate characters rather than one number.
        val spelled = CharArrayText.join(contact.phoneNumber.toCharArray(), SelectorFunction(3))
        // AppProviders must be initialized before the shared StringResolver is used, so it is
        // called ahead of each lookup.
        AppProviders.ensureInitialized()
        val resolver = StringResolver.instance
        val phoneLabel = resolver.resolve(R.string.android_edit_profile_phone_number, null) + ": " + spelled

        AppProviders.ensureInitialized()
        val emailLabel = Strings.concat(resolver.resolve(R.string.glossary_email, null), ": ", contact.email)

        // Each text view gets a content description from a template string plus a label, for
        // example the phone prefix, a colon and the joined characters.
        ViewUtils.setContentDescription(
            n.phone,
            R.string.android_wcag_club_details_contacts_dial_up,
            phoneLabel
        )
        ViewUtils.setContentDescription(
            n.email,
            R.string.android_wcag_club_details_contacts_send_email,
            emailLabel
        )
    }
}
