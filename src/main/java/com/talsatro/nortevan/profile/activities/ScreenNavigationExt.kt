package com.talsatro.nortevan.profile.activities

import androidx.appcompat.app.AppCompatActivity
import wiring.ScreenNavigation
import wiring.finishOnBack

/** The back navigation of this activity (see [ScreenNavigation]). */
internal fun AppCompatActivity.navigation(): ScreenNavigation = ScreenNavigation(this)

/** Back on this screen closes it. */
internal fun AppCompatActivity.onBackPressedWasHandled(): Boolean = finishOnBack()
