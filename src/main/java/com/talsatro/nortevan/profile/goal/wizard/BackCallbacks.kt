package com.talsatro.nortevan.profile.goal.wizard

import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import app.timeline.ListenerHolder
import app.timeline.asBackCallback

/** Registers [holder]'s back callback (see [asBackCallback]). */
internal fun OnBackPressedDispatcher.addCallback(holder: ListenerHolder) = addCallback(holder.asBackCallback())

/** Registers [holder]'s back callback for [owner]'s lifecycle. */
internal fun OnBackPressedDispatcher.addCallback(owner: LifecycleOwner, holder: ListenerHolder) =
    addCallback(owner, holder.asBackCallback())
