package com.talsatro.nortevan.data.repo

import com.talsatro.nortevan.appresult.FetchDataResult

/** Steps that turn fetched values into the results a fetch gives back. */
object FetchOutput {

    /** A fetch that only had to run: a success with no value. */
    @JvmStatic
    fun fromUnit(unit: Unit): FetchDataResult<Unit> = FetchDataResult.Success(unit)

    /** [value] as a result: a result stays as it is, anything else is a success. */
    @JvmStatic
    fun of(value: Any?): FetchDataResult<Any?> = mapValueToResult(value)

    /** [mapper] applied to [value], as a result. */
    @JvmStatic
    fun mapValue(mapper: (Any?) -> Any?, value: Any?): FetchDataResult<Any?> = of(mapper(value))

    /** [mapper] applied to the value of a successful result; a failure stays as it is. */
    @JvmStatic
    fun mapResult(mapper: (Any?) -> Any?, value: Any?): Any? = when (value) {
        is FetchDataResult.Success<*> -> FetchDataResult.Success(mapper(value.value))
        is FetchDataResult<*> -> value
        else -> mapper(value)
    }
}

/** The fetched value of a (request, value) pair. */
fun mapPairToValue(pair: Pair<*, *>): Any? = pair.second

/** The fetched value of a (request, value) pair, as a result. */
fun mapPairToResult(pair: Pair<*, *>): FetchDataResult<Any?> = mapValueToResult(pair.second)

/** The results of several requests as one: the first failure, else a success. */
fun mapListToResult(list: List<*>): FetchDataResult<Unit> = mapFetchResultToUnit(list.filterNotNull().toTypedArray())

/** The values of the successful results in [list]. */
fun mapListToValue(list: List<*>): List<Any?> = list.filterIsInstance<FetchDataResult.Success<*>>().map { it.value }

/** [value] as a result: a result stays as it is, anything else is a success. */
@Suppress("UNCHECKED_CAST")
fun mapValueToResult(value: Any?): FetchDataResult<Any?> =
    if (value is FetchDataResult<*>) value as FetchDataResult<Any?> else FetchDataResult.Success(value)

/** The request of a (request, value) pair with the value as a result. */
fun mapPairToOutput(pair: Pair<*, *>): Pair<Any?, FetchDataResult<Any?>> = Pair(pair.first, mapValueToResult(pair.second))

/** [value] as the output of a fetch: the value with its result. */
fun mapValueToOutput(value: Any?): Pair<Any?, FetchDataResult<Any?>> = Pair(value, mapValueToResult(value))
