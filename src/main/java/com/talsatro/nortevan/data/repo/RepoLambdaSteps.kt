package com.talsatro.nortevan.data.repo

import app.booking.EventMapper
import app.delegate2.BiTransform
import app.delegate2.ClickHandler
import app.delegate2.ContractsRouteState
import app.delegate2.EnabledRouteState
import app.delegate2.JsonNullMode
import app.delegate2.SettingsRoute
import app.delegate2.TestTarget
import androidx.room.e0_2

// The steps of the fetch helpers that SwitchDelegate runs, each on the value that reached it.

/** getFromApi's step on a value. */
fun consumeGetFromApiValue(step: ContractsRouteState, value: Any?) {
    step(value)
}

/** A fetch's step on a fetched value. */
fun consumeFetchValue(step: JsonNullMode, value: Any?) {
    step(value)
}

/** A fetch's step on the value of its second stage. */
fun consumeFetchTwoStage(step: EventMapper, value: Any?) {
    step.invoke(value)
}

/** Another fetch's step on a fetched value. */
fun consumeFetchOther(step: JsonNullMode, value: Any?) {
    step(value)
}

/** Another fetch's step on a fetched value. */
fun consumeFetchValueOther(step: JsonNullMode, value: Any?) {
    step(value)
}

/** The stage that [step] builds from the value. */
fun invokeJsonStage(step: ClickHandler, value: Any?): Any? = step(value)

/** The database load that [step] starts for the value. */
fun invokeDbLoadStage(step: e0_2, value: Any?): Any? = step(value)

/** The stage that [step] gets for the value. */
fun invokeGetStage(step: BiTransform, value: Any?): Any? = step(value)

/** What [step] makes of the value. */
fun invokeFetchFunction(step: EnabledRouteState, value: Any?): Any? = step(value)

/** What [mapper] makes of the value. */
fun invokeLongMapper(mapper: EventMapper, value: Any?): Any? = mapper.invoke(value)

/** The stage that [step] loads for the value. */
fun invokeLoadStage(step: SettingsRoute, value: Any?): Any? = step(value)

/** What [step] makes of the value. */
fun invokeFetchMapper(step: EnabledRouteState, value: Any?): Any? = step(value)

/** The fetch result that [mapper] makes of the value. */
fun invokeToFetchResult(mapper: EventMapper, value: Any?): Any? = mapper.invoke(value)

/** Whether [filter] lets the value through. */
fun invokeFetchCondition(filter: TestTarget, value: Any?): Boolean = filter(value)

/** Whether [filter] lets the trigger through. */
fun invokeFetchSignal(filter: TestTarget, value: Any?): Boolean = filter(value)

/** Whether [filter] lets the value through. */
fun invokeFetchPredicate(filter: TestTarget, value: Any?): Boolean = filter(value)

/** Whether [filter] lets the value through. */
fun invokeFetchSeventh(filter: TestTarget, value: Any?): Boolean = filter(value)

/** Whether [filter] lets the value through. */
fun invokeFetchSixth(filter: TestTarget, value: Any?): Boolean = filter(value)
