package appflow

import output.StreamFunctionAdapter

/*
 * Adapters from the app model flows' lambdas to RxJava's function interfaces (see
 * [StreamFunctionAdapter]); the case number tells the call sites apart.
 */

class FunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)

class AppModelFunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)

class ProductsFunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)

class BookingFunctionAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)
