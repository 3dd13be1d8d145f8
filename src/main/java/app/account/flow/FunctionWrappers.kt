package app.account.flow

import app.output.FunctionWrapper

/**
 * Wraps the account matchers and mappers, which take a non-null value ([function]), for the RxJava
 * operators: the operators never pass null, so the wrapper hands each value on as it is.
 */
@Suppress("UNCHECKED_CAST")
fun FunctionWrapper(function: (Any) -> Any?, variant: Int): FunctionWrapper =
    FunctionWrapper(function as (Any?) -> Any?, variant)

/**
 * The loading flags' steps: [delegate] (a one-value function) for the map it is handed to;
 * [callSite] only tells the call sites apart.
 */
fun MultiArgFunctions(delegate: Any, callSite: Int): FunctionDispatcher = FunctionDispatcher(delegate, callSite)
