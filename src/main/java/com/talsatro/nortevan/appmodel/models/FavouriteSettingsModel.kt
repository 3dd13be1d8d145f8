package com.talsatro.nortevan.appmodel

import app.output.FavouritesSettingsAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbFavouritesSettings
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import state.ModelOutput

/**
 * Whether the classes list is filtered to the favourite clubs, trainers and classes:
 * FavouritesStreams' model (createFavouritesState) with the settings as stored
 * ([favouritesSettingsS]) as loaded results; SetFavouritesFilter stores new ones
 * ([saveFavouritesSettings]). The effects are the errors of loading and storing them.
 */
fun favouriteSettingsModel(
    eventS: Flowable<AppEvent>,
    favouritesSettingsS: Flowable<*>,
    saveFavouritesSettings: (DbFavouritesSettings) -> Completable,
): ModelOutput<FavouritesSettingsAppOutput> {
    val model = createFavouritesState(
        classesEventSubject(eventS), favouritesSettingsS.map { FetchDataResult.Success(it) }.toObservable(), saveFavouritesSettings
    )
    return ModelOutput(FavouritesSettingsAppOutput(model.state.filter), model.errors.toFlowable(BackpressureStrategy.BUFFER))
}
