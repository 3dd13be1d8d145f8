package app.home

import android.view.View
import app.core.TaggedDelegate
import app.navigation.BaseViewHolder
import com.talsatro.nortevan.data.CompanyItem
import com.talsatro.nortevan.db.unencrypted.DispatchingFunction
import com.talsatro.nortevan.widget.CompanyView

/**
 * Holders are reused across items, so each bind replaces the subscription made for the previous
 * item.
 */
class CompanyViewHolder(val adapter: HomeScreen, itemView: View) : BaseViewHolder(itemView) {
  var subscription: io.reactivex.disposables.Disposable? = null
  val binding = TaggedDelegate(15, itemView as CompanyView)

  override fun bind(item_: Any) {
    // Only CompanyItem is accepted; any other item throws ClassCastException.
    val item = item_ as CompanyItem
    val view = binding.delegate as CompanyView
    view.bindItem(item)
    // It is null on the first bind; an earlier subscription goes to vg.b_2.b before being
    // overwritten below.
    val disposable = subscription
    if (disposable != null) {
      disposable.dispose()
    }
    val eventS = view.eventS
    // Map the view's events for this item, pass each to the home screen and push it into the screen's event stream
    val itemEvents = eventS.map<Any>(FunctionAdapter2(DispatchingFunction(18, item), 7))
    subscription = itemEvents.doOnNext(FunctionAdapter2(HomeScreenFunction(adapter, 3), 8))
      .subscribe(adapter.eventS)
  }
}
