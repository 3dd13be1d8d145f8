package com.talsatro.nortevan.appmodel

import app.output.FavouritesSettingsAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbFavouritesSettings
import io.reactivex.Completable
import io.reactivex.Flowable
import state.ModelOutput

/**
 * Whether the classes list is filtered to the favourite clubs, trainers and classes: the settings
 * as stored ([favouritesSettingsS]); SetFavouritesFilter stores new ones ([saveFavouritesSettings]),
 * one write after the other. The effects are the failed writes.
 */
fun favouriteSettingsModel(
    eventS: Flowable<AppEvent>,
    favouritesSettingsS: Flowable<*>,
    saveFavouritesSettings: (DbFavouritesSettings) -> Completable,
): ModelOutput<FavouritesSettingsAppOutput> {
    val settingsS = FeatureCalls.latest(favouritesSettingsS.ofType(DbFavouritesSettings::class.java).distinctUntilChanged())
    val saveS = eventS.ofType(AppEvent.User.Classes.SetFavouritesFilter::class.java)
        .concatMap { event -> FeatureCalls.written(saveFavouritesSettings(event.filter)) }
    return ModelOutput(
        FavouritesSettingsAppOutput(settingsS.toObservable()),
        saveS.ofType(FetchDataResult.Failure::class.java)
    )
}
