/*
 * Hosts the club details screen and keeps its favourite toolbar action in step with the
 * presenter's state. Each emission on the presenter's event bus invalidates the options menu, so
 * onPrepareOptionsMenu reads the latest state again and picks the heart icon and the label.
 * Tapping the action sends SetFavouriteEvent to the presenter. The subscription is kept in
 * disposables and released in onDestroy.
 */
package com.talsatro.nortevan.clubs.details

import android.content.ContextWrapper
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import clubdetails.ClubDetailsUi
import clubdetails.SetFavouriteEvent
import com.nortevan.perfectgymgo2.babelgroup.R
import presentation.bind
import presentation.bindBottomNavigation
import sg.a_2
import support.ScreenBinder
import app.navigation.ActivityUtils
import app.navigation.CurrentActivityHolder
import app.navigation.EventLogger
import app.support2.c_2
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class ClubDetailsActivity : EdgeToEdgeActivity() {

  /**
   * Lazy, so the provider is first read in onCreate rather than when the activity object is
   * constructed.
   */
  private val presenterLazy = lazy { AppProviders.clubDetailsPresenterProvider.application.value }

  private val disposables = a_2()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view = ClubDetailsUi(this)
    setScreenView(view)
    // Any emission triggers a menu rebuild; the emitted value itself is ignored here.
    val subscription = presenterLazy.value.eventBus.subscribe({ invalidateOptionsMenu() }, c_2.e, c_2.c)
    disposables.add(subscription)
    bind(presenterLazy.value, view)

    ScreenBinder.bind(this, view, AppProviders.eventLoggerFactory(this), EventLogger.Companion::toLogEvent)

    bindBottomNavigation(view.bottomNavigation)

    setSupportActionBar(view.toolbar)

    ActivityUtils.setLightStatusBarIcons(this)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.club_details_menu, menu)
    super.onCreateOptionsMenu(menu)
    return true
  }

  override fun onDestroy() {
    // Disposed before super, so no further menu invalidations are requested while the activity is
    // torn down.
    disposables.dispose()
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.set_favourite_action) {
      presenterLazy.value.eventS.accept(SetFavouriteEvent)
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // Takes the bus's current value. If that value is absent or is not a ClubDetailsState, EMPTY
    // is used, so a missing favourite flag ends up as the empty heart and the add label.
    val clubDetailsState = (presenterLazy.value.eventBus as com.jakewharton.rxrelay2.BehaviorRelay<*>).value as? clubdetails.ClubDetailsState ?: clubdetails.ClubDetailsState.EMPTY
    val isFavourite = clubDetailsState.clubDetails?.isFavourite ?: false
    val drawableId = if (isFavourite) R.drawable.ic_heart_full else R.drawable.ic_heart_empty
    val drawable = getDrawable(drawableId)
    AppProviders.stringResolver()
    val drawableStringId = if (isFavourite)
      R.string.android_remove_from_favourites
    else R.string.android_add_to_favourites
    val formatArgs = arrayOf<Any>()
    // Prefer the current activity's context, fall back to the application
    val context: ContextWrapper = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
    val text = context.getString(drawableStringId, *formatArgs)
    menu.findItem(R.id.set_favourite_action)?.let {
      it.icon = drawable
      it.title = text.toString()
    }
    return super.onPrepareOptionsMenu(menu)
  }
}
