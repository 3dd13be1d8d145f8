/*
 * Provides the screen shown when exactly one membership is found. On creation it sets a title
 * built from a string resource plus fixed trailing characters. It also wires the start-now button
 * to emit OnClick. bindState loads the company logo with padding and builds a description of the
 * form prefix, name, then suffix. Only the company name is drawn in the accent color. A null
 * company gives an empty name and a null logo URL.
 */
package com.talsatro.nortevan.membership.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.nortevan.data.Company
import com.nortevan.perfectgymgo2.babelgroup.R
import databinding.OneMembershipFoundViewBinding
import events.EventSubject
import extensions.bindAndPadImageFromUrl
import extensions.click
import app.support.dpToPx
import app.support.inflateLayout
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.StringResolver
import util.pipeTo
import app.wiring.AppProviders
import wiring.ScreenView

class OneMembershipFoundView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), ScreenView<Company?, OneMembershipFoundView.Event> {

    override val eventS = EventSubject<Event>()

    private val binding: OneMembershipFoundViewBinding

    init {
        inflateLayout(R.layout.one_membership_found_view, true)
        binding = OneMembershipFoundViewBinding.bind(this)
        binding.run {
            AppProviders.stringResolver()
            val args = arrayOf<Any>()
            // Prefer the current activity's context, fall back to the application
            val localizedContext: Context = CurrentActivityHolder.current ?: AppProviders.provideApplication.application
            // The resolved title is followed by a space and a fixed character sequence.
            membershipFoundTitle.text = localizedContext.getString(R.string.android_membership_found_title, *args) + " \uD83D\uDC4D"
            membershipFoundStartNowButton.click().map { Event.OnClick }.pipeTo(eventS)
        }
    }

    override fun bindState(state: Company?) {
        binding.run {
            // The padding is 148 dp converted to pixels for the current display, and a null
            // iconUrl is passed through unchanged.
            membershipFoundCompanyLogo.bindAndPadImageFromUrl(state?.iconUrl, android.R.color.white, imagePadding = context.dpToPx(148))
            // A missing company or name gives an empty string, so the colored span below covers
            // zero characters.
            val name = state?.name ?: ""
            AppProviders.stringResolver()
            // The prefix gets a trailing space so the name does not touch it; its length is the
            // span start.
            val prefix = StringResolver.getString(R.string.android_membership_found_description_prefix, null) + " "
            AppProviders.stringResolver()
            // The suffix begins with ". " so the sentence closes directly after the name.
            val suffix = ". " + StringResolver.getString(R.string.android_membership_found_description_suffix, null)
            val builder = SpannableStringBuilder()
            builder.append(prefix)
            builder.append(name)
            builder.append(suffix)
            // The span runs from the end of the prefix to the end of the name. For example, a
            // 10-character prefix and a 4-character name color characters 10 to 13, and the suffix
            // starts at 14.
            builder.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.colorAccent)),
                    prefix.length,
                    prefix.length + name.length,
                    0
            )
            membershipFoundDescription.text = builder
        }
    }

    sealed class Event {
        object OnClick : Event()
    }
}
