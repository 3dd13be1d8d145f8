/*
 * Provides the account-confirmation screen as a ConstraintLayout. Clicks on its buttons become
 * Event objects pushed into eventS. bindState only draws state: it shows the loader and the email
 * address. Refresh and resend each have two clickable labels. Their clicks are merged and
 * throttled together, so tapping either label repeatedly sends one event.
 */
package com.talsatro.nortevan.membership.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.nortevan.perfectgymgo2.babelgroup.R
import databinding.ConfirmAccountViewWlBinding
import events.EventSubject
import extensions.click
import app.support.clicks
import app.support.inflateLayout
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import states.ConfirmAccountState
import util.pipeTo
import wiring.ScreenView

class ConfirmAccountView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), ScreenView<ConfirmAccountState?, ConfirmAccountView.Event> {

    override val eventS = EventSubject<Event>()

    private val binding: ConfirmAccountViewWlBinding

    init {
        // The layout must be attached to this view before bind() can find its child views.
        inflateLayout(R.layout.confirm_account_view_wl, true)
        binding = ConfirmAccountViewWlBinding.bind(this)
        binding.run {
            confirmEmailCancel.click().map { Event.CancelClick }.pipeTo(eventS)
            // throttleFirst keeps the first click and drops the rest for 5000 ms, on a shared
            // clock for both labels. For example, clicks at 0 s and 3 s give one RefreshClick, and
            // a click at 6 s gives a second.
            Observable.merge(confirmEmailAlreadyConfirmed.clicks(), confirmEmailAlreadyConfirmedNextLine.clicks()).throttleFirst(5000L, TimeUnit.MILLISECONDS, Schedulers.computation()).map { Event.RefreshClick }.pipeTo(eventS)
            Observable.merge(confirmEmailLinkResendTitle.clicks(), confirmEmailLinkResendNextLine.clicks()).throttleFirst(5000L, TimeUnit.MILLISECONDS, Schedulers.computation()).map { Event.ResendEmailClick }.pipeTo(eventS)
            confirmEmailOpenEmail.click().map { Event.OpenEmailClick }.pipeTo(eventS)
        }
    }

    override fun bindState(state: ConfirmAccountState?) {
        // A null state, or a null isLoading, hides the loader because only an exact true shows it.
        binding.loader.roundLoader.isVisible = state?.isLoading == true
        // A null state sets null text, which leaves the email line empty.
        binding.confirmEmailText.text = state?.email
    }

    sealed class Event {
        object CancelClick : Event()
        object RefreshClick : Event()
        object ResendEmailClick : Event()
        object OpenEmailClick : Event()
    }
}
