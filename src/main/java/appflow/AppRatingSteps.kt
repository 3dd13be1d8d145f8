package appflow

import app.output.ActionMapper
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import io.reactivex.Completable
import io.reactivex.Observable

/*
 * The rate-the-app prompt flow's parts (AppRatingFlows.createAppRatingFlow).
 */

/** The rating prompt's view state: a prompt to show (its trigger) or a failure to show. */
data class AppRatingOutput(val stateS: Observable<*>)

/**
 * The rating prompt's steps, as [ActionMapper] makes them: 1 a class rated 5 prompts
 * (CLASS_RATING), 2 a finished booking counts one booking down in the latest settings (the
 * settings of the (event, settings) pair), 3 settings whose booking count reached 0 while the
 * prompt is wanted, 4 those prompt (CLASS_BOOKING).
 */
class RateAppFunction(val kind: Int) : (Any) -> Any {
    private val mapper = ActionMapper(kind)

    override fun invoke(input: Any): Any =
        mapper(if (kind == 2 && input is Pair<*, *>) input.second!! else input)!!
}

/**
 * Writes the rating prompt settings through [save] (the app's settings store): a Single of
 * FetchDataResult, a failed write giving a Failure.
 */
class RateAppSettingsRepo(private val save: (DbRateAppPromptSettings) -> Completable) : (Any) -> Any {

    override fun invoke(settings: Any): Any =
        save(settings as DbRateAppPromptSettings)
            .toSingleDefault<Any>(FetchDataResult.Success(Unit))
            .onErrorReturn { FetchDataResult.Failure<Any>(it) }
}
