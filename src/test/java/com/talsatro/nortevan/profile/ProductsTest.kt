package com.talsatro.nortevan.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.pt.clickRow
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.startedIntent
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.products.ProductsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.util.ReflectionHelpers

/**
 * Job 48: the products of anna's club by category with her member's price, a search, buying one
 * through the stand-in's payment link, and the return from the payment page, which shows the
 * bought tab, where a pull asks for the payment's status.
 */
@RunWith(ServerRunner::class)
class ProductsTest {

    @Test
    fun browsesSearchesBuysAndReturns() {
        val driver = AppDriver()
        val activity = driver.loggedInAt(Screen.PRODUCTS).waitFor(ProductsActivity::class)
        driver.until { "Training" in driver.texts() }
        // A search lists the matching products; clearing it shows the categories again.
        val search = driver.find<androidx.appcompat.widget.SearchView> { true }!!
        search.setQuery("pack", false)
        driver.until { "Personal training pack" in driver.texts() && "Drinks" !in driver.texts() }
        search.setQuery("", false)
        driver.until { "Drinks" in driver.texts() }
        driver.clickRow("Training")
        driver.until { "Personal training pack" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.texts().any { "120.00" in it })
        // anna's company gives members 10% off: her price shows, the list price struck through beside it.
        driver.until { "€108.00" in driver.texts() }
        val oldPrice = driver.find<android.widget.TextView> { it.id == R.id.availableProductsItemOldPrice }!!.text
        assertTrue(driver.dump(), oldPrice.toString() == "€120.00" &&
            (oldPrice as android.text.Spanned).getSpans(0, oldPrice.length, android.text.style.StrikethroughSpan::class.java).isNotEmpty())

        // The member taps Buy: the driver's click would drop the browser intent.
        val buy = activity.getString(R.string.android_dialog_pt_buy_product_confirm_button)
        driver.find<android.widget.TextView> { it.text.toString() == buy }!!.performClick()
        val page = startedIntent()
        assertTrue(page.dataString, page.dataString!!.startsWith("https://pay.example/"))
        val paymentId = page.data!!.lastPathSegment!!
        assertTrue(ServerRunner.server.requests.toString(), "POST /payments/links" in ServerRunner.server.requests)

        // Back from the payment page: the bought tab shows the new payment as a pending order.
        driver.returnWith(Intent(Intent.ACTION_VIEW, Uri.parse("nortevan://payment")))
        driver.until { "Pending orders" in driver.texts() }
        // The member pulls the bought tab down, as the swipe's listener hears it: the app asks for the payment's status.
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.productsBoughtSwipeToRefresh)
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        driver.until { "GET /payments/$paymentId" in ServerRunner.server.requests }
        // The bought tab: the pending order above the product anna already has (4 of 4 uses left).
        driver.until { "Pending orders" in driver.texts() }
        assertTrue(driver.dump(), driver.all<View>().any { it.id == R.id.productsBoughtView } && "4/4" in driver.texts())
    }
}

