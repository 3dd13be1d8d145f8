package com.talsatro.nortevan.login.resetPasswordSuccess

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import app.timeline.ListenerHolder
import app.timeline.asBackCallback

/** The screen's back navigation: system back and the toolbar's up button both go through it. */
internal fun ComponentActivity.screenNavigation(): OnBackPressedDispatcher = onBackPressedDispatcher

/** Registers [holder]'s back callback (see [asBackCallback]). */
internal fun OnBackPressedDispatcher.register(holder: ListenerHolder) = addCallback(holder.asBackCallback())

/** Registers [holder]'s back callback for [owner]'s lifecycle. */
internal fun OnBackPressedDispatcher.register(owner: LifecycleOwner, holder: ListenerHolder) =
    addCallback(owner, holder.asBackCallback())

/** Goes back as system back does: the enabled callbacks first, else the activity's default. */
internal fun OnBackPressedDispatcher.navigateBack() = onBackPressed()
