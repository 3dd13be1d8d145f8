/*
 * Binds one contract row and turns taps on it into contract id events for the adapter. The
 * constructor requires the arrow, name and separator views, then pipes root clicks through a
 * filter and a map into adapter.itemClicks. bind stores the contract's id and shows its name or a
 * default.
 */
package app.contracts

import android.content.ContextWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.NotificationsButtonBinding
import app.dispatch.ActionDispatcher
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.subscribeWith
import app.support.ViewUtils
import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.R.id as ViewIds
import la.l9_2

class ContractViewHolder(adapter: MultiTypeAdapter, view: View) : Fragment2<ContractListItem>(view) {
  var contractId: Long = 0

  val binding: NotificationsButtonBinding

  init {
    var missingId = ViewIds.contractItemArrow
    val arrow = l9_2.a(view, ViewIds.contractItemArrow) as ImageView?
    var name: TextView? = null
    var separator: View? = null

    // The id reported on failure is the first required view that is missing
    if (arrow != null) {
      missingId = ViewIds.contractItemName
      name = l9_2.a(view, ViewIds.contractItemName) as TextView?
      if (name != null) {
        missingId = ViewIds.contractItemSeparator
        separator = l9_2.a(view, ViewIds.contractItemSeparator)
      }
    }

    if (arrow != null && name != null && separator != null) {
      val layout = view as ConstraintLayout
      binding = NotificationsButtonBinding(24, layout, name)
      // -1 marks an unbound row: ContractIdMapper index 0 lets a click through only when the id
      // differs from it, so taps before the first bind are dropped.
      contractId = -1L
      val clicks = ViewUtils.clicksOf(layout)
      val filtered = clicks.filter(ActionDispatcher(21, ContractIdMapper(this, 0)))
      val mapped = filtered.map(ActionDispatcher(22, ContractIdMapper(this, 1)))
      mapped.subscribeWith(adapter.itemClicks)
    } else {
      // Reports the first missing view; for example, with the arrow present but the name absent,
      // contractItemName is reported.
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
  }

  override fun bind(item: ContractListItem) {
    val contract = item as Contract
    contractId = contract.id

    var name: String? = contract.name

    // A blank or empty name is treated like a missing one and replaced by the default string.
    if (name.isNullOrBlank()) {
      name = null
    }

    if (name == null) {
      AppProviders.ensureInitialized()
      val args = arrayOf<Any>()
      // Falls back to the application context when no current activity context is held.
      var context: ContextWrapper? = CurrentActivityHolder.context
      if (context == null) {
        context = AppProviders.provideApplication.application
      }
      name = context.getString(R.string.android_contract_name_default, *args)
    }

    (binding.child as TextView).text = name

    ViewUtils.setAccessibilityAction(binding.root as ConstraintLayout, R.string.android_wcag_contract_action, name)
  }
}
