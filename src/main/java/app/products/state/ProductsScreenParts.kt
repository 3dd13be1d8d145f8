package app.products.state

import android.view.View
import app.booking2.LazyFactory
import app.support.ViewBinders
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Every value of [value] goes on to [target] (an event relay of the screen). */
@Suppress("UNCHECKED_CAST")
internal fun subscribeWith(value: Observable<*>, target: Consumer<*>): Disposable =
    (value as Observable<Any>).subscribe(target as Consumer<Any>)

/**
 * The tabs once the state has none to show: [hide] (the products screen's LazyFactory of kind 11)
 * takes them away; [kind] tells the screens apart.
 */
internal fun ViewBinders.hideTabs(tabs: TabLayout, hide: LazyFactory, kind: Int) {
    hide.invoke()
}

/** The tabs once the state has them to show: they come back after [hideTabs] took them away. */
internal fun ViewBinders.showTabs(tabs: TabLayout) {
    tabs.visibility = View.VISIBLE
}
