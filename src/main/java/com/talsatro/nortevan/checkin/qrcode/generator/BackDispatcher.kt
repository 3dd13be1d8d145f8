package com.talsatro.nortevan.checkin.qrcode.generator

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/** The screen's back dispatcher: system back and the toolbar's up button both go through it. */
internal fun ComponentActivity.backDispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher

/** [callback] handles back while [owner] is started. */
internal fun OnBackPressedDispatcher.register(owner: LifecycleOwner, callback: OnBackPressedCallback) =
    addCallback(owner, callback)

/** Goes back as system back does: the enabled callbacks first, else the activity's default. */
internal fun OnBackPressedDispatcher.navigateBack() = onBackPressed()
