/*
 * Shows a trainer's details with a favourite toggle in the toolbar menu. onCreate binds the view
 * model to the screen view and event logging, and subscribes to its states so that each new state
 * invalidates the menu. onPrepareOptionsMenu then reads the current state to pick the heart icon
 * and title. Tapping the item sends FavouriteToggled to the model, and the state it emits redraws
 * the menu. The subscription is kept in compositeDisposable and cleared in onDestroy.
 */
package com.talsatro.nortevan.trainers.details

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.nortevan.perfectgymgo2.babelgroup.R
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import disposables.CompositeDisposable
import app.navigation.ActivityUtils
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.EventLogger
import rxdefaults.Defaults
import screens.ScreenBinder
import strings.StringResolver
import trainer.FavouriteToggled
import trainer2.TrainerDetailsView2
import viewtools.ScreenEventLogging

class TrainerDetailsActivity : EdgeToEdgeActivity() {

    private val viewModel = AppProviders.trainerDetails.model
    /**
     * Built on first use inside onCreate, when the activity can act as a context.
     */
    private val toolbarBinding by lazy { TrainerDetailsView2(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenView(toolbarBinding)
        setupToolbar(toolbarBinding.toolbar)
        ActivityUtils.attach(this)
        // The emitted state is ignored here, because onPrepareOptionsMenu reads it again through
        // currentValue.
        val disposable = viewModel.states.subscribe(
            { invalidateOptionsMenu() },
            Defaults.errorHandler,
            Defaults.emptyAction
        )
        compositeDisposable.add(disposable)
        ScreenBinder.bind(this, viewModel, toolbarBinding)
        ScreenEventLogging.bind(
            this,
            toolbarBinding,
            AppProviders.eventLoggerFactory(this),
            EventLogger.Companion::toLogEvent
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean = true.also {
        menuInflater.inflate(R.menu.trainer_details_menu, menu)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Returns true to mark the tap as handled. The icon changes only once the model emits a
        // new state.
        R.id.favouriteAction -> true.also { viewModel.eventS.accept(FavouriteToggled) }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // For example, favourite true gives the full heart and the remove title, and false gives
        // the empty heart and the add title.
        val isFavourite = viewModel.states.currentValue().favourite
        val icon = getDrawable(if (isFavourite) R.drawable.ic_heart_full else R.drawable.ic_heart_empty)
        AppProviders.prepare()
        val titleRes = if (isFavourite) R.string.android_remove_from_favourites
        else R.string.android_add_to_favourites
        val args = emptyArray<Any>()
        // Strings come from the current activity, or from the application when there is none.
        val context = CurrentActivityHolder.current ?: AppProviders.provideApplication.application
        val title = StringResolver.getString(args, args.size, context, titleRes)
        // If the menu has no such item, the update is skipped.
        menu.findItem(R.id.favouriteAction)?.run {
            this.icon = icon
            this.title = title
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private val compositeDisposable = CompositeDisposable(0)

}
