/*
 * Builds the body of the dialog for choosing how to pay. The constructor inflates the layout,
 * finds three required text views and merges the clicks of the two payment buttons into one stream
 * that is exposed as eventS. render shows the amount, adding a due date when the state has one.
 * The init block reads eventS, which returns eventSubject, so it depends on that field being
 * assigned first; its declaration above the init block makes sure of this. If a required view is
 * missing, construction fails with a NullPointerException.
 */
package app.payment

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.companies.FunctionAdapter
import app.core.AppContext
import app.core.Wiring
import app.dialogs.ChoosePaymentsViews
import app.events.EventSource
import app.events.EventSubject
import app.mapping.MappingFunctions
import app.mvi.AppModule
import app.mvi.StateView
import app.rx.MapObservable
import app.streams.StreamUtils
import app.text.StringResources
import app.util.ViewExtensions
import app.views.ViewFinder
import com.nortevan.perfectgymgo2.babelgroup.R

class ChoosePaymentsView(context: Context) : FrameLayout(context, null), StateView<State?> {

    /**
     * Receives the merged button events; eventS returns this same subject, so whatever the init
     * block connects here is what observers of the view see.
     */
    val eventSubject = EventSubject()
    val views: ChoosePaymentsViews

    init {
        // Inflated without attaching and then added by hand; the lookups below search this
        // returned root.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_payments, this, false)
        addView(view)
        views = run bind@{
            // Tracks the view that is looked up, for the error message when it is missing
            var missingId = R.id.payOnlyOutstandingBtn
            val payOnlyOutstandingButton = ViewFinder.findChildViewById(view, R.id.payOnlyOutstandingBtn) as TextView?
            if (payOnlyOutstandingButton != null) {
                missingId = R.id.payOutstandingAndUpcomingBtn
                val payOutstandingAndUpcomingButton =
                        ViewFinder.findChildViewById(view, R.id.payOutstandingAndUpcomingBtn) as TextView?
                if (payOutstandingAndUpcomingButton != null) {
                    missingId = R.id.paymentInfo
                    val paymentInfo = ViewFinder.findChildViewById(view, R.id.paymentInfo) as TextView?
                    if (paymentInfo != null) {
                        view as LinearLayout
                        val result = ChoosePaymentsViews(payOnlyOutstandingButton, payOutstandingAndUpcomingButton, paymentInfo)
                        val upcomingClicks = ViewExtensions.clicks(payOutstandingAndUpcomingButton)
                        val upcomingMapping = MappingFunctions(29)
                        val upcomingAdapter = FunctionAdapter(7, upcomingMapping)
                        val upcomingEvents = MapObservable(upcomingClicks, upcomingAdapter, 3)
                        val outstandingClicks = ViewExtensions.clicks(payOnlyOutstandingButton)
                        val outstandingMapping = EventMappers(0)
                        val outstandingAdapter = FunctionAdapter(8, outstandingMapping)
                        // Clicks on each button pass through their own adapter, and the two
                        // streams are merged into eventS, so both kinds of click reach the same
                        // subscribers.
                        Wiring.connect(
                                StreamUtils.merge(upcomingEvents, MapObservable(outstandingClicks, outstandingAdapter, 3)),
                                eventS
                        )
                        return@bind result
                    }
                }
            }
            // Reached only when a lookup returned null, so missingId names the first missing view.
            val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
            throw NullPointerException(message)
        }
    }

    override fun render(state: State?) {
        bind(state)
    }

    fun bind(state: State?) {
        // A null state is ignored and the text shown before stays in place.
        if (state != null) {
            val dueDate = state.dueDate
            val amountView = views.amountView
            var text = state.amount
            // Without a due date the amount string is shown unchanged. For example, an amount of
            // 12.50 is displayed as 12.50.
            if (dueDate != null) {
                AppModule.ensureInitialized()
                val args = arrayOf<Any?>(text, dueDate)
                // Uses the shared AppContext context when it is set, and otherwise the application
                // from AppModule, which ensureInitialized has prepared.
                var context: ContextWrapper? = AppContext.context
                if (context == null) {
                    context = AppModule.provideApplication.application
                }
                // Amount and due date are passed, in that order, as the format arguments of the
                // question string.
                text = StringResources.getString(args, args.size, context, R.string.android_payment_amount_due_to_question)
            }
            amountView.text = text
        }
    }

    override val eventS: EventSource<Any>
        get() = eventSubject
}
