/*
 * Shows a trainer's details with a favourite toggle in the options menu. The menu item follows the
 * isFavourite flag of the current TrainerState. Choosing the item sends FavouriteToggled to the
 * view model. Each emission on the view model's event bus invalidates the menu, so
 * onPrepareOptionsMenu redraws the icon and title. The subscription lasts from onCreate until
 * onDestroy.
 */
package com.talsatro.nortevan.pt.trainer

import analytics.ScreenLogging
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.nortevan.perfectgymgo2.babelgroup.R
import sg.a_2
import strings.StringResolver
import support.ScreenBinder
import trainer.FavouriteToggled
import trainer.TrainerState
import trainer.TrainerView
import util.ContextHolder
import util.EdgeToEdge
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class TrainerActivity : EdgeToEdgeActivity() {

    private val viewModel =
        (AppProviders.trainer.instance as Lazy<*>).value as EventHub
    private val binding by lazy { TrainerView(this) }
    /**
     * Receives the event-bus subscription in bindEventBus; onDestroy calls dispose on it.
     */
    private val compositeDisposable = a_2()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(binding)
        setToolbar(binding.toolbar)
        EdgeToEdge.enable(this)
        bindEventBus()
        ScreenBinder.bind(this, viewModel, binding)
        ScreenLogging.bind(this, binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
        ScreenBinder.bindBottomNavigation(this, binding.bottomNavigation)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.trainer_details_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // When there is no state yet, or the state is not a favourite, the item shows the empty
        // heart and the add-to-favourites text.
        val isFavourite = (viewModel.eventBus().currentState() as TrainerState?)?.isFavourite == true
        val icon = getDrawable(
            if (isFavourite) R.drawable.ic_heart_full else R.drawable.ic_heart_empty
        )
        AppProviders.prepareResources()
        val textRes = if (isFavourite) R.string.android_remove_from_favourites
            else R.string.android_add_to_favourites
        // The string resource is resolved with an empty argument array and a count of 0.
        val formatArgs = arrayOf<Any>()
        // Falls back to the application context when no context is held
        val context: android.content.Context = ContextHolder.context
            ?: AppProviders.provideApplication.application
        val text = StringResolver.resolve(formatArgs, formatArgs.size, context, textRes)
        // If the menu has no favouriteAction item, the icon and text are computed but never
        // applied.
        menu.findItem(R.id.favouriteAction)?.let { menuItem ->
            menuItem.icon = icon
            menuItem.title = text
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.favouriteAction -> {
            // This only sends the event. The new state arrives through the bus subscription, which
            // invalidates the menu and runs onPrepareOptionsMenu again.
            viewModel.eventS.accept(FavouriteToggled)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun bindEventBus() {
        viewModel
            .eventBus()
            .subscribe { invalidateOptionsMenu() }
            .let { compositeDisposable.add(it) }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so the subscription stops calling invalidateOptionsMenu
        // on this activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
