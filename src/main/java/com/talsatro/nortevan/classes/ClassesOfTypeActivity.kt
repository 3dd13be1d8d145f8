/*
 * Hosts the classes-of-type screen. onCreate adds the lazily built screen view, binds it to the
 * shared BookingController, logs its events, and sets up the toolbar, edge-to-edge display and
 * bottom navigation. Both a system back and the toolbar home button end in finish. Each onStart
 * sends ScreenStarted into the controller's event stream.
 */
package com.talsatro.nortevan.classes

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import booking.ClassesOfTypeScreenView
import booking.ScreenStarted
import app.navigation.EventLogger
import screen.ScreenBinder
import support.ScreenLogging
import app.navigation.ActivityUtils
import util.EventStreams
import app.wiring.AppProviders
import wiring.BookingController
import app.wiring.EdgeToEdgeActivity

class ClassesOfTypeActivity : EdgeToEdgeActivity() {
  /**
   * The cast runs during construction, before onCreate, and throws ClassCastException if the
   * provided controller is not a BookingController.
   */
  private val presenter = AppProviders.classesOfType.controller.value as BookingController
  /**
   * Lazy so the view is built with this activity as context on its first read in onCreate.
   */
  private val screenView: Lazy<ClassesOfTypeScreenView> =
    lazy { ClassesOfTypeScreenView(this) }

  private val backPressCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    addToRoot(screenView.value)
    ScreenBinder.bind(this, presenter, screenView.value)
    ScreenLogging.logEvents(
      this,
      screenView.value,
      AppProviders.provideEventLogger(this),
      EventLogger.Companion::toLogEvent
    )
    setSupportActionBar(screenView.value.toolbar)
    ActivityUtils.enableEdgeToEdge(this)
    ScreenBinder.bindBottomNavigation(this, screenView.value.bottomNavigation)
    onBackPressedDispatcher.addCallback(this, backPressCallback)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      // Routes the home button through the dispatcher, so it reaches backPressCallback and
      // finishes just like a system back.
      onBackPressedDispatcher.onBackPressed()
      true
    }
    else -> {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onStart() {
    super.onStart()
    // Sent on every start, including each return from the background, not just the first one.
    EventStreams.emit(presenter.eventS, ScreenStarted)
  }
}
