/*
 * Builds the e-mail entry screen used to find a membership: it turns user submits into events and
 * redraws itself from each state it receives. The constructor inflates the layout, collects the
 * required child views into a binding and wires a throttled submit stream into eventS. Each submit
 * is mapped through MappingFunction kind 3 over the binding and must yield an EmailProvided.
 * accept then applies a FindMembershipState to the loader, the e-mail field, the company name, the
 * error and the description.
 */
package app.membership

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.bindings.TrainerDetailsBinding
import app.companies.MappingFunction
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.TextFormats
import app.navigation.subscribeWith
import app.support.ViewUtils
import app.views.RootBinding
import app.wiring.AppProviders
import app.wiring.EventSink
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import app.support.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import la.l9_2
import java.util.concurrent.TimeUnit

class FindMembershipEmailView(context: Context) : LinearLayout(context), EventSink {

    override val eventS = dg.e_2<Any>()
    /**
     * Filled only from the views found in init; accept and toolbar cast its fields back to their
     * view types.
     */
    private val binding: TrainerDetailsBinding

    init {
        ViewUtils.inflate(this, R.layout.find_membership_email_screen, true)

        // Look up the required views, remembering the first one that is missing
        var missingId = R.id.appBarLayout
        val found = run {
            // The app bar is only checked for presence and is not kept.
            l9_2.a(this, R.id.appBarLayout) as AppBarLayout? ?: return@run null
            missingId = R.id.emailEditText
            val emailEditText = l9_2.a(this, R.id.emailEditText) as TextInputEditText? ?: return@run null
            missingId = R.id.emailLayout
            val emailLayout = l9_2.a(this, R.id.emailLayout) as TextInputLayout? ?: return@run null
            missingId = R.id.findMembershipEmailDescription
            val description = l9_2.a(this, R.id.findMembershipEmailDescription) as TextView? ?: return@run null
            missingId = R.id.findMembershipFindMembershipButton
            val button = l9_2.a(this, R.id.findMembershipFindMembershipButton) as Button? ?: return@run null
            missingId = R.id.loader
            val loader: View = l9_2.a(this, R.id.loader) ?: return@run null
            // The loader view must be a FrameLayout, or this cast throws.
            val loaderBinding = RootBinding(17, loader as FrameLayout)
            missingId = R.id.selectedCompanyName
            val selectedCompanyName = l9_2.a(this, R.id.selectedCompanyName) as TextView? ?: return@run null
            missingId = R.id.selectedCompanyTitle
            // The company title is required but not stored.
            l9_2.a(this, R.id.selectedCompanyTitle) as TextView? ?: return@run null
            missingId = R.id.toolbar
            val toolbar = l9_2.a(this, R.id.toolbar) as Toolbar? ?: return@run null

            val views = TrainerDetailsBinding()
            views.emailEditText = emailEditText
            views.emailLayout = emailLayout
            views.findMembershipEmailDescription = description
            views.loader = loaderBinding
            views.selectedCompanyName = selectedCompanyName
            views.toolbar = toolbar
            // The button is returned beside the binding and is used only to wire clicks.
            Pair(views, button)
        } ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        binding = found.first
        val button = found.second

        orientation = LinearLayout.VERTICAL

        // The toolbar getter reads binding, so this call must come after binding is assigned.
        ViewUtils.setTitle(toolbar, R.string.android_find_membership_email_title)

        // Button clicks and the keyboard's "done" action both submit the entered e-mail
        val submits = io.reactivex.Observable.merge(
            button.clicks(),
            (binding.emailEditText as TextInputEditText).editorActions { EventMapper(1).invoke(it) as Boolean }
                .map(LambdaAdapter(7, EventMapper(2)))
        ).throttleFirst(2000L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
        // throttleFirst above keeps only the first submit in each 2000 ms window on the
        // computation scheduler, so a double tap, or a tap plus a done action within 2 s, sends
        // one event.
        submits.map(LambdaAdapter(8, MappingFunction(3, binding)))
            .subscribeWith(eventS)
    }

    val toolbar: Toolbar
        get() = binding.toolbar as Toolbar

    /**
     * A null state hides the loader and clears the e-mail, company name and error.
     */
    override fun accept(newState: Any?) {
        val state = newState as FindMembershipState?
        ((binding.loader as RootBinding).root as FrameLayout).visibility =
            if (state != null && state.isBusy) View.VISIBLE else View.GONE
        val emailEditText = binding.emailEditText as TextInputEditText
        emailEditText.setText(state?.email)
        // Puts the cursor after the last character of the new text, e.g. at 3 for "abc", and at 0
        // when the state is null.
        emailEditText.setSelection(state?.email?.length ?: 0)
        (binding.selectedCompanyName as TextView).text = state?.companyName
        (binding.emailLayout as TextInputLayout).error = state?.error
        val description = binding.findMembershipEmailDescription as TextView
        AppProviders.ensureInitialized()
        // The company name is the only format argument; a null state passes an empty string.
        val args = arrayOf<Any>(state?.companyName ?: "")
        val context = CurrentActivityHolder.activity ?: AppProviders.provideApplication.application
        val text = context.getString(
            R.string.android_find_membership_email_add_membership_description,
            *args
        )
        description.text = TextFormats.localizeDigits(text)
    }
}
