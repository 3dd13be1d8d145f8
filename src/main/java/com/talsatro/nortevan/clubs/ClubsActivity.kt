/*
 * Hosts the clubs screen by building the view and binding it to the clubs presenter and to event
 * logging. It also wires up the toolbar, the bottom navigation and the membership bar. Menu taps
 * on the map and filter actions become presenter events, and every other item goes to the default
 * handling.
 */
package com.talsatro.nortevan.clubs

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import clubs.ClubsEvent
import clubs.ui.ClubsView
import clubs.ShowFilterEvent
import clubs.ShowMapEvent
import com.nortevan.perfectgymgo2.babelgroup.R
import presentation.bind
import presentation.bindBottomNavigation
import presentation.bindMembershipBar
import support.ScreenBinder
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class ClubsActivity : EdgeToEdgeActivity() {

  private val presenter = AppProviders.clubsPresenterProvider.application.value

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = ClubsView(this)
    setScreenView(view)
    bind(presenter, view)

    ScreenBinder.bind(this, view, AppProviders.eventLoggerFactory(this), EventLogger.Companion::toLogEvent)

    setSupportActionBar(view.toolbar)

    bindBottomNavigation(view.bottomNavigation)
    bindMembershipBar(view.clubsMembershipBar)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.clubs_menu, menu)
    // The filter action is inflated with the rest of the menu but hidden straight away.
    menu.findItem(R.id.show_clubs_filter_action)?.isVisible = false
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val event: ClubsEvent? = when (item.itemId) {
      R.id.show_map_action -> ShowMapEvent
      R.id.show_clubs_filter_action -> ShowFilterEvent
      else -> null
    }
    // A known action is consumed once its event is sent. For any other item the base handler's
    // result decides, so an unhandled item returns false.
    if (event != null) presenter.eventS.accept(event) else if (!super.onOptionsItemSelected(item)) {
      return false
    }
    return true
  }
}
