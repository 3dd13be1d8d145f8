/*
 * Opens the opening hours screen: it turns on edge-to-edge drawing, sets the view, and binds it to
 * the opening hours presenter and to event logging.
 */
package com.talsatro.nortevan.clubs.details

import android.os.Bundle
import clubdetails.OpeningHoursUi
import presentation.bind
import support.ScreenBinder
import app.navigation.ActivityUtils
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class OpeningHoursActivity : EdgeToEdgeActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ActivityUtils.enableEdgeToEdge(this)
    val view = OpeningHoursUi(this)
    setScreenView(view)
    // The presenter is fetched on each onCreate call instead of being held in a field.
    val presenter = AppProviders.openingHoursPresenterProvider.application.value
    bind(presenter, view)
    ScreenBinder.bind(this, view, AppProviders.eventLoggerFactory(this), EventLogger.Companion::toLogEvent)
  }
}
