/*
 * Lets a single-argument function serve as a Consumer. Kind decides which function type the target
 * is cast to and what apply returns. Most kinds return the wrapped function's result. A few call
 * it only for its effect and return a fixed value instead. A target whose type does not match its
 * kind's cast throws ClassCastException when apply runs.
 */
package app.output

import app.functions.Consumer

// Wraps one of several functions; kind selects how the wrapped function is cast and called.
class ReferralsFunctionAdapter(val target: Function1<*, *>, val kind: Int) : Consumer<Any, Any> {
  /**
   * ActionMapper is the default; kinds 7 to 9 and 11 to 15 use SourceMapper, 17 LambdaDispatcher,
   * and 21, 22, 24 to 28 and else ClubsAccountsFunctions.
   */
  override fun apply(p0: Any): Any? { when(kind) {
    // Whenever a branch returns function(p0), the function's own return value passes through
    // untouched.
    0 -> {val function = target as ActionMapper; return function(p0)}
    1 -> {val function = target as ActionMapper; return function(p0)}
    2 -> {val function = target as ActionMapper; return function(p0)}
    3 -> {val function = target as ActionMapper; return function(p0)}
    // The result is dropped, and the caller gets a new empty list.
    4 -> {val function = target as ActionMapper; function(p0); return emptyList<Any>()}
    5 -> {val function = target as ActionMapper; return function(p0)}
    // Kinds 6 and 13 drop the result and return true.
    6 -> {val function = target as ActionMapper; function(p0); return true}
    // Kinds 7, 16 and 26 run the function for effect and return Unit.
    7 -> {val function = target as SourceMapper; function(p0); return Unit}
    8 -> {val function = target as SourceMapper; return function(p0)}
    9 -> {val function = target as SourceMapper; return function(p0)}
    10 -> {val function = target as ActionMapper; return function(p0)}
    11 -> {val function = target as SourceMapper; return function(p0)}
    12 -> {val function = target as SourceMapper; return function(p0)}
    13 -> {val function = target as SourceMapper; function(p0); return true}
    // This returns false, unlike the true of kind 13, though both cast to SourceMapper.
    14 -> {val function = target as SourceMapper; function(p0); return false}
    15 -> {val function = target as SourceMapper; return function(p0)}
    16 -> {val function = target as ActionMapper; function(p0); return Unit}
    // Only kind 17 casts to LambdaDispatcher.
    17 -> {val function = target as LambdaDispatcher; return function(p0)}
    18 -> {val function = target as ActionMapper; return function(p0)}
    19 -> {val function = target as ActionMapper; return function(p0)}
    20 -> {val function = target as ActionMapper; return function(p0)}
    21 -> {val function = target as ClubsAccountsFunctions; return function(p0)}
    22 -> {val function = target as ClubsAccountsFunctions; return function(p0)}
    23 -> {val function = target as ActionMapper; return function(p0)}
    24 -> {val function = target as ClubsAccountsFunctions; return function(p0)}
    25 -> {val function = target as ClubsAccountsFunctions; return function(p0)}
    26 -> {val function = target as ClubsAccountsFunctions; function(p0); return Unit}
    27 -> {val function = target as ClubsAccountsFunctions; return function(p0)}
    28 -> {val function = target as ClubsAccountsFunctions; return function(p0)}
    else -> {val function = target as ClubsAccountsFunctions; return function(p0)}
  } }
}
