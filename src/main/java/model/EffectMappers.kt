package model

import app.navigation.OptionalValue
import app.result.EmptyInput2
import app.result.ErrorResult
import com.talsatro.nortevan.appresult.FetchDataResult

/**
 * Turns the trainer details model's errors into the effect the app shows (a failure), as the
 * OptionalValue that the model's materializeLatest step unwraps.
 */
object EffectMappers {

    val errorEffect: (Any?) -> Any? = { error ->
        OptionalValue(
            when (error) {
                is FetchDataResult.Failure<*> -> error
                is EmptyInput2 -> FetchDataResult.Failure<Any>(error.throwable.message, error.throwable, null, true)
                is ErrorResult -> FetchDataResult.Failure<Any>(error.message, error.throwable, error.code, true)
                is Throwable -> FetchDataResult.Failure<Any>(error.message, error, null, true)
                else -> FetchDataResult.Failure<Any>(error?.toString(), null, null, true)
            }
        )
    }
}
