package app.layout

import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsatro.nortevan.widget.ChargesView
import com.talsatro.nortevan.widget.ItemWithHeader

/** The views of the contract details screen. */
class ActivityDetailsViews(
    val contractClub: ItemWithHeader,
    val swipeRefresh: SwipeRefreshLayout,
    val contractName: ItemWithHeader,
    val contractPayment: ItemWithHeader,
    val contractType: ItemWithHeader,
    val contractValidity: ItemWithHeader,
    val freezeContractButton: Button,
    val outstandingCharges: ChargesView,
    val toolbar: Toolbar,
    val upcomingCharges: ChargesView,
)
