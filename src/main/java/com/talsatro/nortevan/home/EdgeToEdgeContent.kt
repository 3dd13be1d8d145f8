package com.talsatro.nortevan.home

import android.view.ViewGroup
import app.wiring.EdgeToEdgeActivity

/** Shows [view] as this activity's content, next to the inset views of the edge-to-edge root. */
fun EdgeToEdgeActivity.setEdgeToEdgeContentView(view: ViewGroup) = addToRoot(view)
