/*
 * Shows a company row with a round logo, a name and a club count, and reports clicks on the row
 * through eventSubject. The init block inflates the layout, gives the row the theme's selectable
 * background, requires the three child views and stores them in viewBinding before it wires the
 * clicks. bindItem, reached through accept, sets title, subtitle and logoUrl, whose accessors
 * write to those views, and a null item blanks all three.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.events.EventSource
import app.events.EventSubject
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.bindEvents
import app.support.clicks
import app.support.dpToPx
import app.support.inflate
import app.support.loadImage
import app.view.CompanyBinding
import app.view.TextDelegate
import app.wiring.AppProviders
import app.wiring.EventSink
import com.talsatro.nortevan.data.CompanyItem
import com.nortevan.perfectgymgo2.babelgroup.R

class CompanyView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), EventSink {

    private val eventSubject = EventSubject()
    override val eventS: EventSource<Any>
        get() = eventSubject

    var title: String? by TextDelegate { viewBinding.title }
    var subtitle: String? by TextDelegate { viewBinding.subtitle }
    /**
     * Loads the logo as a circle sized to 36 dp converted to pixels, and hides the logo view when
     * the url is null.
     */
    var logoUrl: String? = null
        set(logoUrl) {
            field = logoUrl
            val logo = viewBinding.logo
            logo.loadImage(logoUrl, circular = true, size = dpToPx(context, 36))
            viewBinding.logo.visibility = if (logoUrl != null) View.VISIBLE else View.GONE
        }

    private val viewBinding: CompanyBinding

    init {
        // Inflation comes first, because the lookups below search the children of this view.
        inflate(R.layout.company_view, true)
        isClickable = true
        isFocusable = true

        // Resolves the theme's selectableItemBackground to a resource id, giving the row the
        // platform's touch feedback.
        val array = TypedValue().also {
            getContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
        }
        setBackgroundResource(array.resourceId)

        val logo = ViewBindings.findChildViewById<ImageView>(this, R.id.companyViewLogo)
            ?: throw missingView(R.id.companyViewLogo)
        val subtitleView = ViewBindings.findChildViewById<TextView>(this, R.id.companyViewSubtitle)
            ?: throw missingView(R.id.companyViewSubtitle)
        val titleView = ViewBindings.findChildViewById<TextView>(this, R.id.companyViewTitle)
            ?: throw missingView(R.id.companyViewTitle)
        viewBinding = CompanyBinding(logo, subtitleView, titleView)

        // Clicks on the whole row, not on any child, feed eventS.
        bindEvents(clicks(), eventS)
    }

    private fun missingView(id: Int) =
        NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    override fun accept(value: Any?) {
        val state = value as CompanyItem?
        bindItem(state)
    }

    fun bindItem(item: CompanyItem?) {
        if (item == null) {
            title = null
            subtitle = null
            logoUrl = null
            return
        }
        title = item.companyName
        AppProviders.prepareStrings()
        val stringContext = CurrentActivityHolder.activity ?: AppProviders.provideApplication()
        subtitle = stringContext.resources
            .getQuantityString(R.plurals.glossary_clubs, item.companyClubs, item.companyClubs)
        logoUrl = item.companyPhotoUrl
    }
}
