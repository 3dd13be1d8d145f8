/*
 * Lets one stored function object serve as a one-argument consumer, a predicate or a two-argument
 * combiner. The single-argument apply casts the target by kind. It either returns the target's
 * result, or calls it for effect and returns a fixed Boolean. The predicate and combiner overloads
 * ignore kind and always cast to MappingFunction3 and IndexedCombiner. A target that does not
 * match the cast for the called method throws ClassCastException.
 */
package app.output

import app.functions.Combiner
import app.functions.Comparer
import app.functions.Consumer

// Wraps one of several functions; kind selects how the wrapped function is cast and called.
class ClubQrFunctionAdapter(val target: Function<*>, val kind: Int) : Consumer<Any, Any>, Combiner<Any, Any, Any>,
  Comparer<Any> {
  /**
   * Kinds 6, 7, 13 and 26 have no branch, like any value above 27 or below 0. They fall to the
   * else branch and return the MappingFunction3 result.
   */
  override fun apply(p0: Any): Any? { when(kind) {
    0 -> {val function = target as PasswordResetMapper; return function(p0)}
    1 -> {val function = target as MappingFunction; return function.invoke(p0)}
    2 -> {val function = target as MappingFunction3; return function(p0)}
    3 -> {val function = target as MappingFunction3; return function(p0)}
    4 -> {val function = target as MappingFunction3; return function(p0)}
    5 -> {val function = target as MappingFunction3; return function(p0)}
    8 -> {val function = target as MappingFunction3; return function(p0)}
    9 -> {val function = target as MappingFunction3; return function(p0)}
    10 -> {val function = target as MappingFunction3; return function(p0)}
    11 -> {val function = target as MappingFunction3; return function(p0)}
    12 -> {val function = target as MappingFunction3; return function(p0)}
    14 -> {val function = target as MappingFunction3; return function(p0)}
    15 -> {val function = target as MappingFunction3; return function(p0)}
    16 -> {val function = target as MappingFunction3; return function(p0)}
    17 -> {val function = target as MappingFunction3; return function(p0)}
    // Kinds 18 to 21 discard the function's result and report true.
    18 -> {val function = target as MappingFunction3; function(p0); return true}
    19 -> {val function = target as MappingFunction3; function(p0); return true}
    20 -> {val function = target as MappingFunction3; function(p0); return true}
    21 -> {val function = target as MappingFunction3; function(p0); return true}
    22 -> {val function = target as MappingFunction3; return function(p0)}
    // Kinds 23 to 25 and 27 discard the function's result and report false.
    23 -> {val function = target as MappingFunction3; function(p0); return false}
    24 -> {val function = target as MappingFunction3; function(p0); return false}
    25 -> {val function = target as MappingFunction3; function(p0); return false}
    27 -> {val function = target as MappingFunction3; function(p0); return false}
    else -> {val function = target as MappingFunction3; return function(p0)}
  } }
  /**
   * The result must be a Boolean, or the cast throws.
   */
  override fun test(p0: Any): Boolean { val function = target as MappingFunction3; return function(p0) as Boolean }
  override fun apply(p0: Any, p1: Any): Any { val function = target as IndexedCombiner; return function(p0, p1) }
}
