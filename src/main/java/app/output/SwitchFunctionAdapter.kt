/*
 * Lets a single-argument function serve as a Consumer and a predicate, with kind choosing the
 * function type to cast to. In apply, most kinds return the function's result. Kinds 0, 1, 9, 11
 * and 12 call it for effect and return Unit, NoResult, true or false. In test, only kinds 2 and 3
 * use SingleArgFunctions. Every other kind uses MappingFunction5, and the result must be a
 * Boolean.
 */
package app.output

import app.functions.Comparer
import app.functions.Consumer

// Wraps one of several functions; kind selects how the wrapped function is cast and called.
class SwitchFunctionAdapter(val target: Function1<*, *>, val kind: Int) : Consumer<Any, Any>,
  Comparer<Any> {
  /**
   * Kinds 2, 3 and 26 have no branch here, like any kind above 27 or below 0. They reach the else
   * branch and cast to MappingFunction5.
   */
  override fun apply(p0: Any): Any? { when(kind) {
    0 -> {val function = target as SingleArgFunctions; function(p0); return Unit}
    1 -> {val function = target as SingleArgFunctions; function(p0); return Unit}
    4 -> {val function = target as SingleArgFunctions; return function(p0)}
    5 -> {val function = target as SingleArgFunctions; return function(p0)}
    6 -> {val function = target as SingleArgFunctions; return function(p0)}
    7 -> {val function = target as SingleArgFunctions; return function(p0)}
    8 -> {val function = target as SingleArgFunctions; return function(p0)}
    9 -> {val function = target as SingleArgFunctions; function(p0); return NoResult}
    10 -> {val function = target as SingleArgFunctions; return function(p0)}
    11 -> {val function = target as SingleArgFunctions; function(p0); return true}
    12 -> {val function = target as SingleArgFunctions; function(p0); return false}
    // Kinds 13 and 14 are the only ones cast to SwitchFunction.
    13 -> {val function = target as SwitchFunction; return function(p0)}
    14 -> {val function = target as SwitchFunction; return function(p0)}
    15 -> {val function = target as MappingFunction5; return function(p0)}
    16 -> {val function = target as MappingFunction5; return function(p0)}
    17 -> {val function = target as MappingFunction5; return function(p0)}
    18 -> {val function = target as MappingFunction5; return function(p0)}
    19 -> {val function = target as MappingFunction5; return function(p0)}
    20 -> {val function = target as MappingFunction5; return function(p0)}
    // Kind 21 alone casts to PasswordResetMapper.
    21 -> {val function = target as PasswordResetMapper; return function(p0)}
    22 -> {val function = target as MappingFunction5; return function(p0)}
    23 -> {val function = target as MappingFunction5; return function(p0)}
    24 -> {val function = target as MappingFunction5; return function(p0)}
    25 -> {val function = target as MappingFunction5; return function(p0)}
    27 -> {val function = target as MappingFunction5; return function(p0)}
    else -> {val function = target as MappingFunction5; return function(p0)}
  } }
  /**
   * A non-Boolean result throws ClassCastException.
   */
  override fun test(p0: Any): Boolean { when(kind) { 2 -> {val function = target as SingleArgFunctions; return function(p0) as Boolean}
    3 -> {val function = target as SingleArgFunctions; return function(p0) as Boolean}
    else -> {val function = target as MappingFunction5; return function(p0) as Boolean}
  } }
}
