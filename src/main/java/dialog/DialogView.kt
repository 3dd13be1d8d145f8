/*
 * Builds a dialog from an inflated layout, shows each DialogState passed to accept, and feeds
 * button clicks into eventS. Construction binds the layout's child views, places contentHost
 * inside the content container and connects both buttons. After that, accept may be called any
 * number of times, and each call redraws the whole dialog from the given state.
 */
package dialog

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.GoalWizardBinding
import app.navigation.subscribeWith
import app.products.state.ActionWrapper
import app.support.click
import app.support.setTextOrGone
import app.wiring.CompletableViewListener as Consumer
import app.wiring.StateConsumer
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.e_2
import dh.f0_2
import la.l9_2
import pg.g_2

class DialogView(
    context: Context,
    val contentHost: ViewGroup?,
) : RelativeLayout(context), Consumer<DialogState> {
    override val eventS = e_2<Any>()

    /**
     * With attachToRoot false, inflate returns the layout's own root, which is added by hand and
     * can then be searched and cast to LinearLayout for the binding.
     */
    private val views: GoalWizardBinding = LayoutInflater.from(context).inflate(
        R.layout.dialog_view,
        this,
        false
    ).let { view ->
        addView(view)

        // Finds a child of the inflated layout and fails when the layout lacks it
        fun <T : View> requireView(id: Int): T =
            l9_2.a(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing id throws NullPointerException naming the resource, so a layout mismatch fails
        // at construction.
        val cancelButton: Button = requireView(R.id.cancelButton)
        val confirmButton: Button = requireView(R.id.confirmButton)
        val contentContainer: FrameLayout = requireView(R.id.contentContainer)
        val descriptionView: TextView = requireView(R.id.descriptionView)
        val iconView: ImageView = requireView(R.id.iconView)
        val titleView: TextView = requireView(R.id.titleView)
        GoalWizardBinding(
            cancelButton,
            confirmButton,
            contentContainer,
            descriptionView,
            iconView,
            titleView,
            view as LinearLayout
        )
    }

    init {
        if (contentHost != null) {
            // addView throws IllegalStateException if contentHost already has a parent.
            views.contentContainer.addView(contentHost)
        }

        // Confirm clicks pass through FunctionWrapper kind 0, which yields DialogConfirmed; the
        // cancel path uses ActionWrapper instead.
        g_2.merge(
            f0_2(views.cancelButton.click(), ActionWrapper(29, { _: Any? -> }), 3),
            f0_2(views.confirmButton.click(), FunctionWrapper(0, { _: Any? -> }), 3)
        ).subscribeWith(eventS)
    }

    override fun accept(state: DialogState?) {
        val iconView = views.iconView

        val titleView = views.titleView

        // Resource 0 clears the image, so a null icon leaves no drawable and the Animatable check
        // below is skipped.
        iconView.setImageResource(state?.iconResId ?: 0)
        iconView.visibility = if (state?.iconResId != null) View.VISIBLE else View.GONE
        val maybeDrawable = iconView.drawable
        if (maybeDrawable is Animatable) {
            maybeDrawable.start()
        }

        titleView.setTextOrGone(state?.title)
        views.descriptionView.setTextOrGone(state?.description)
        views.cancelButton.setTextOrGone(state?.cancelText)
        views.confirmButton.setTextOrGone(state?.confirmText)
        // Content is shown only when contentState is non-null; that value, null included, then
        // goes to contentHost, which must implement app.wiring.Consumer when present or the cast
        // throws.
        views.contentContainer.visibility = if (state?.contentState == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        (contentHost as app.wiring.Consumer?)?.accept(state?.contentState)
    }
}
