package com.talsatro.nortevan.profile.products

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import app.products.state.ProductsScreenView
import app.timeline.ListenerHolder
import app.wiring.EdgeToEdgeActivity
import com.google.android.material.tabs.TabLayout

/** Shows [view] as this activity's screen. */
internal fun EdgeToEdgeActivity.setScreen(view: View) = setScreenView(view)

/** The parts of the products screen that the activity reaches: the tabs. */
internal class ProductsScreenParts(val tabLayout: TabLayout)

internal val ProductsScreenView.viewBinding: ProductsScreenParts
    get() = ProductsScreenParts(binding.tabs as TabLayout)

/**
 * Back (the system back and the toolbar's up arrow) while [owner] is active, for the back
 * listener [holder]: it closes the activity that holds it.
 */
internal fun OnBackPressedDispatcher.addCallback(owner: LifecycleOwner, holder: ListenerHolder) =
    addCallback(owner, object : OnBackPressedCallback(holder.enabled) {
        override fun handleOnBackPressed() {
            (holder.owner as EdgeToEdgeActivity).finish()
        }
    })
