/*
 * Lets one single-argument Kotlin function serve as a stream mapper, a side-effect callback or a
 * filter. Every method casts delegate to a concrete class first, so the delegate's class must
 * match the method and switchIndex used, or a ClassCastException is thrown. CompanyViewHolder
 * pairs a DispatchingFunction with index 7 for map and a HomeScreenFunction with index 8 for
 * doOnNext.
 */
package app.home

import app.taldetra.EventMapper
import com.talsatro.nortevan.db.unencrypted.DispatchingFunction

/** Consumer, Function and Predicate over a Kotlin function; [switchIndex] selects which one is wrapped. */
class FunctionAdapter2(val delegate: (Any) -> Any?, val switchIndex: Int) : ug.e_2<Any>, ug.l_2<Any, Any?>, ug.m_2<Any> {

  /**
   * Ignores switchIndex, needs a HomeScreenFunction delegate and drops its result.
   */
  override fun accept(input: Any) {
    (delegate as HomeScreenFunction).invoke(input)
  }

  /**
   * Index 7 needs a DispatchingFunction; 23 to 27 and unlisted indices such as 8 or 13 need an
   * EventMapper; the rest need a UserEventMapper, and the result is returned as is, null included.
   */
  override fun apply(input: Any): Any? = when (switchIndex) {
    0 -> (delegate as UserEventMapper).invoke(input)
    1 -> (delegate as UserEventMapper).invoke(input)
    2 -> (delegate as UserEventMapper).invoke(input)
    3 -> (delegate as UserEventMapper).invoke(input)
    4 -> (delegate as UserEventMapper).invoke(input)
    5 -> (delegate as UserEventMapper).invoke(input)
    6 -> (delegate as UserEventMapper).invoke(input)
    7 -> (delegate as DispatchingFunction).invoke(input)
    9 -> (delegate as UserEventMapper).invoke(input)
    10 -> (delegate as UserEventMapper).invoke(input)
    11 -> (delegate as UserEventMapper).invoke(input)
    12 -> (delegate as UserEventMapper).invoke(input)
    16 -> (delegate as UserEventMapper).invoke(input)
    17 -> (delegate as UserEventMapper).invoke(input)
    18 -> (delegate as UserEventMapper).invoke(input)
    19 -> (delegate as UserEventMapper).invoke(input)
    20 -> (delegate as UserEventMapper).invoke(input)
    21 -> (delegate as UserEventMapper).invoke(input)
    22 -> (delegate as UserEventMapper).invoke(input)
    23 -> (delegate as EventMapper).invoke(input)
    24 -> (delegate as EventMapper).invoke(input)
    25 -> (delegate as EventMapper).invoke(input)
    26 -> (delegate as EventMapper).invoke(input)
    27 -> (delegate as EventMapper).invoke(input)
    28 -> (delegate as UserEventMapper).invoke(input)
    else -> (delegate as EventMapper).invoke(input)
  }

  /**
   * Every index needs a UserEventMapper whose result is a non-null Boolean, such as its index 18,
   * 20 or 21.
   */
  override fun test(input: Any): Boolean = when (switchIndex) {
    13 -> (delegate as UserEventMapper).invoke(input) as Boolean
    14 -> (delegate as UserEventMapper).invoke(input) as Boolean
    else -> (delegate as UserEventMapper).invoke(input) as Boolean
  }
}
