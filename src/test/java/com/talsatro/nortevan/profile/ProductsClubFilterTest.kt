/*
 * Drives the products screen through its club filter against the test server. It waits for the
 * first club's single product, opens the filter, taps the other club's row and checks that the
 * list empties. It counts discounted-price requests before the switch, and that count must grow
 * afterwards, so the test passes only if choosing the club starts a new price query.
 */
package com.talsatro.nortevan.profile

import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.products.ProductsActivity
import com.talsatro.nortevan.profile.products.filter.FilterClubActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 49: the products' club filter lists the member's check-in clubs; choosing one returns to the
 * products of that club (South Park sells none of North Centre's products) and asks its prices.
 */
@RunWith(ServerRunner::class)
class ProductsClubFilterTest {

    @Test
    fun choosesTheClubOfTheProducts() {
        val driver = AppDriver()
        driver.loggedInAt(Screen.PRODUCTS).waitFor(ProductsActivity::class)
        driver.until { "North Centre" in driver.texts() && "1 product" in driver.texts() }
        val pricesAsked = prices()
        driver.click(R.id.productsAvailableClubSelector)
        driver.waitFor(FilterClubActivity::class)
        driver.until { "South Park" in driver.texts() }
        assertTrue(driver.dump(), "North Centre" in driver.texts())
        var view: View = driver.find<android.widget.TextView> { it.text?.toString() == "South Park" }!!
        // Climbs from the matching label to its first clickable ancestor, since the row takes the
        // tap rather than its text.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        driver.waitFor(ProductsActivity::class)
        driver.until { "South Park" in driver.texts() && driver.texts().count { it == "0 products" } == 2 }
        assertTrue(driver.dump(), "North Centre" !in driver.texts() && "1 product" !in driver.texts())
        driver.until(60) { prices() > pricesAsked }
    }

    /**
     * Counts the recorded requests that equal the discounted-price POST line; comparing counts,
     * not mere presence, tells a new query from the one made on opening.
     */
    private fun prices() = ServerRunner.server.requests.count { it == "POST /products/discounted-prices" }
}
