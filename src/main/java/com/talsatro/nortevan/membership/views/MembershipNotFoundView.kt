/*
 * Provides the screen shown when no membership matches an email. On creation it hides the
 * try-different-email button, the "or" separator and the check-why button. It also sets the title
 * from a string resource with its digits localized. The clicks of three buttons are merged into
 * one throttled stream of events. bindState only writes the searched email into its text view.
 */
package com.talsatro.nortevan.membership.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import databinding.MembershipNotFoundViewBinding
import events.EventSubject
import extensions.click
import app.support.inflateLayout
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.localizeDigits
import util.pipeTo
import app.wiring.AppProviders
import wiring.ScreenView

class MembershipNotFoundView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), ScreenView<String?, MembershipNotFoundView.Event> {

    override val eventS = EventSubject<Event>()

    private val binding: MembershipNotFoundViewBinding

    init {
        inflateLayout(R.layout.membership_not_found_view, true)
        binding = MembershipNotFoundViewBinding.bind(this)
        binding.run {
            AppProviders.config()
            // The hidden buttons stay wired into the click stream below, but a GONE view cannot be
            // tapped, so in practice only the guest button emits.
            membershipNotFoundTryWithDifferentEmailButton.visibility = View.GONE
            AppProviders.config()
            membershipNotFoundOr.visibility = View.GONE
            AppProviders.config()
            membershipNotFoundCheckWhyButton.visibility = View.GONE
            AppProviders.stringResolver()
            // An empty argument array, so getString formats the title with no substitutions.
            val args = arrayOf<Any>()
            // Prefer the current activity's context, fall back to the application
            val localizedContext: Context = CurrentActivityHolder.current ?: AppProviders.provideApplication.application
            val title = localizedContext.getString(R.string.android_membership_not_found_title, *args)
            // Digits in the title are converted with localizeDigits before it is shown.
            membershipNotFoundTitle.text = title.localizeDigits()
            Observable
                    .merge(
                            membershipNotFoundTryWithDifferentEmailButton.click().map { Event.EnterDifferentOnClick },
                            membershipNotFoundDiscoverAsGuestButton.click().map { Event.DiscoverAsGuestOnClick },
                            membershipNotFoundCheckWhyButton.click().map { Event.CheckWhyOnClick }
                    )
                    .throttleFirst(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .pipeTo(eventS)
        }
    }

    override fun bindState(state: String?) {
        binding.run {
            // A null state leaves the email text empty.
            membershipNotFoundEmail.text = state
        }
    }

    sealed class Event {
        object EnterDifferentOnClick : Event()
        object DiscoverAsGuestOnClick : Event()
        object CheckWhyOnClick : Event()
    }
}
