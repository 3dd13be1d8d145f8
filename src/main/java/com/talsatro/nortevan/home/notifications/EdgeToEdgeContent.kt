package com.talsatro.nortevan.home.notifications

import android.view.ViewGroup
import app.navigation.ActivityUtils
import app.wiring.EdgeToEdgeActivity

/** Shows [view] as this activity's content, next to the inset views of the edge-to-edge root. */
internal fun EdgeToEdgeActivity.setEdgeToEdgeContentView(view: ViewGroup) = addToRoot(view)

/** Lets [activity] draw behind the system bars, which its inset views then colour. */
internal fun ActivityUtils.bindStatusBarColor(activity: EdgeToEdgeActivity) = enableEdgeToEdge(activity)
