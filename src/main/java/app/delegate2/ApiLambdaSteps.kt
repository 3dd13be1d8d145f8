package app.delegate2

import app.booking.EventMapper
import com.talsatro.nortevan.api.DaoDispatcher
import com.talsatro.nortevan.api.ListApiFunction
import com.talsatro.nortevan.api.RetrofitNorteVanApi

// The API client's steps that SwitchDelegate runs: each hands the value to its function.

/** Hands the fetched list to the list request's step. */
fun RetrofitNorteVanApi.Companion.acceptListValue(step: ListApiFunction, value: Any?) {
    step.invoke(value)
}

/** Hands the updated list to the list request's step. */
fun RetrofitNorteVanApi.Companion.acceptListUpdate(step: ListApiFunction, value: Any?) {
    step.invoke(value)
}

/** Hands the list result to the list request's step. */
fun RetrofitNorteVanApi.Companion.acceptListResult(step: ListApiFunction, value: Any?) {
    step.invoke(value)
}

/** The event that [mapper] makes of the value. */
fun RetrofitNorteVanApi.Companion.mapEvent(mapper: EventMapper, value: Any?): Any? = mapper.invoke(value)

/** What the DAO step makes of the value (the save or load it starts). */
fun RetrofitNorteVanApi.Companion.dispatchValue(step: DaoDispatcher<*>, value: Any?): Any? = step.invoke(value)
