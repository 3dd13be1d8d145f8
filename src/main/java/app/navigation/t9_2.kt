// Restored short name of a tab selection listener (merged; [kind] 0 sends each selected tab on).
package app.navigation

import com.google.android.material.tabs.TabLayout
import io.reactivex.Observer

class t9_2(val kind: Int, private val observer: Observer<in Any>) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) = observer.onNext(tab)

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
