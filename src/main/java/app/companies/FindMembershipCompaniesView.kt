/*
 * Builds the company-selection screen. It inflates its layout into itself, resolves five required
 * views, sets localized texts and wires a RecyclerView over the companies list. Search input is
 * debounced into ChangeQuery events and company rows send CompanyIdSource events, both through the
 * same eventS. State comes back through accept, which replaces the list contents and redraws every
 * row.
 */
package app.companies

import android.content.Context
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import app.bindings.ViewEventObservable
import app.databinding.FindMembershipCompaniesBinding
import app.events.EventSubject
import app.lists.ViewHolderRecycler
import app.navigation.StringResolver
import app.navigation.subscribeWith
import app.schedulers.SchedulerPool
import app.support.addDividerDecoration
import support.createListAdapter
import app.support.inflate
import app.support.setTitleRes
import app.support.update
import app.views.ViewLookup
import app.wiring.AppProviders
import app.wiring.EventSink

class FindMembershipCompaniesView(context: Context) : ConstraintLayout(context, null, 0), EventSink {

    /**
     * Single outgoing event stream, shared by the search view and by every CompanyViewHolder.
     */
    override val eventS = EventSubject()
    /**
     * The adapter is built over this list instance, so accept changes its contents in place rather
     * than handing the adapter a new list.
     */
    val companies = ArrayList<Any>()
    val binding: FindMembershipCompaniesBinding

    init {
        // Attaching to this view makes the layout's views its children, which the
        // findChildView(this, …) lookups below depend on.
        this.inflate(R.layout.find_membership_companies_screen, true)
        setBackgroundColor(context.getColor(R.color.colorPrimary))
        // Every view of the screen layout must be present; the id of the first missing one is reported
        var missingId = R.id.appBarLayout
        var found: FindMembershipCompaniesBinding? = null
        // appBarLayout is only checked for presence and is not kept in the binding.
        if ((ViewLookup.findChildView(this, R.id.appBarLayout) as AppBarLayout?) != null) {
            missingId = R.id.findMembershipCompaniesDescription
            val description = ViewLookup.findChildView(this, R.id.findMembershipCompaniesDescription) as TextView?
            if (description != null) {
                missingId = R.id.findMembershipCompaniesList
                val list = ViewLookup.findChildView(this, R.id.findMembershipCompaniesList) as RecyclerView?
                if (list != null) {
                    missingId = R.id.searchView
                    val searchView = ViewLookup.findChildView(this, R.id.searchView) as SearchView?
                    if (searchView != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewLookup.findChildView(this, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            found = FindMembershipCompaniesBinding(description, list, searchView, toolbar)
                        }
                    }
                }
            }
        }
        binding = found ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        // prepareTranslator runs before each StringResolver.instance lookup; keep that pairing
        // when adding texts.
        AppProviders.prepareTranslator()
        binding.description.text = StringResolver.instance.getString(R.string.android_find_membership_select_company_description, null)
        AppProviders.prepareTranslator()
        binding.searchView.queryHint = StringResolver.instance.getString(R.string.android_find_membership_companies_query_hint, null)
        binding.toolbar.setTitleRes(R.string.android_find_membership_companies_title)
        binding.list.setRecyclerListener(ViewHolderRecycler())
        // Each holder inflates its own item layout and gets this view, from which it takes context
        // for sizing and eventS for clicks.
        val adapter = companies.createListAdapter(true) { CompanyViewHolder(this, it.inflate(R.layout.find_membership_company_item)) }
        // Without stable ids, notifyDataSetChanged in accept rebinds every visible row.
        adapter.setHasStableIds(false)
        binding.list.adapter = adapter
        binding.list.addDividerDecoration()
        // Debounce emits only after 300 ms without new input: typing "gym" quickly yields one
        // ChangeQuery instead of three.
        ViewEventObservable(binding.searchView, 1).debounce(300L, SchedulerPool.computation).map { ChangeQuery(it) }.subscribeWith(eventS)
    }

    override fun accept(event: Any?) {
        // A null state clears the list.
        val state = event as CompaniesState?
        companies.update(state?.companies ?: emptyList())
        // The whole list is redrawn on every state, with no per-item diffing.
        binding.list.adapter?.notifyDataSetChanged()
    }

    /**
     * Exposes the toolbar without exposing the rest of the binding.
     */
    val toolbar: Toolbar
        get() = binding.toolbar
}
