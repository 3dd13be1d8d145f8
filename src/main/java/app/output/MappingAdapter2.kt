/*
 * Lets one wrapped single-argument function act either as a predicate through test or as a mapping
 * through apply. Kind chooses the function type the action is cast to and the type its result is
 * cast to. Both methods read the same kind number. Kinds 0 and 1 have their own branches only in
 * test, and apply has no branch for 0, 1 or 7, so those kinds reach its last branch. Many apply
 * kinds drop the call's result and return a fixed Unit, true or false.
 */
package app.output

import app.navigation.OptionalValue
import app.result.AuthFailure

// Forwards each call to the wrapped function that [kind] selects and casts its result.
class MappingAdapter2(
    val action: Function1<*, *>,
    val kind: Int
) : ug.m_2<Any>, ug.l_2<Any, Any?> {

    override fun test(p0: Any): Boolean {
        // Kinds 0 and 1 pick their own function types, and every other kind uses the third one;
        // each must yield a non-null Boolean.
        return when (kind) {
            0 -> (action as EnabledRouteState)(p0) as Boolean
            1 -> (action as ContractsRouteState)(p0) as Boolean
            else -> (action as DisabledRouteState)(p0) as Boolean
        }
    }

    override fun apply(p0: Any): Any? {
        return when (kind) {
            // Kinds 2 and 6 expect the same result type but cast the action to different function
            // types.
            2 -> (action as ContractsRouteState)(p0) as pg.i<*>?
            3 -> {
                (action as DisabledRouteState)(p0)
                Unit
            }
            4 -> (action as MappingFunction5)(p0) as AuthFailure?
            5 -> (action as DisabledRouteState)(p0) as AuthFailure?
            6 -> (action as EnabledRouteState)(p0) as pg.i<*>?
            8 -> (action as DisabledRouteState)(p0) as OptionalValue<*>?
            9 -> (action as DisabledRouteState)(p0) as OptionalValue<*>?
            10 -> (action as DisabledRouteState)(p0) as Boolean?
            11 -> (action as SingleArgFunctions)(p0) as Boolean?
            12 -> (action as SingleArgFunctions)(p0) as OptionalValue<*>?
            13 -> (action as EnabledRouteState)(p0) as pg.s_2<*>?
            14 -> (action as SingleArgFunctions)(p0) as Boolean?
            15 -> (action as SingleArgFunctions)(p0) as String?
            16 -> (action as SingleArgFunctions)(p0) as OptionalValue<*>?
            17 -> (action as EnabledRouteState)(p0) as pg.s_2<*>?
            18 -> {
                (action as SingleArgFunctions)(p0)
                // In kinds 18 to 28 that end in a constant, the call runs only for its effect, and
                // the caller sees just the fixed true, false or Unit.
                true
            }
            19 -> {
                (action as SingleArgFunctions)(p0)
                Unit
            }
            20 -> {
                (action as SingleArgFunctions)(p0)
                false
            }
            21 -> {
                (action as SingleArgFunctions)(p0)
                true
            }
            22 -> {
                (action as SingleArgFunctions)(p0)
                true
            }
            23 -> {
                (action as SingleArgFunctions)(p0)
                true
            }
            24 -> {
                (action as SingleArgFunctions)(p0)
                false
            }
            25 -> {
                (action as SingleArgFunctions)(p0)
                true
            }
            26 -> {
                (action as SingleArgFunctions)(p0)
                false
            }
            27 -> (action as SingleArgFunctions)(p0) as OptionalValue<*>?
            28 -> {
                (action as SingleArgFunctions)(p0)
                false
            }
            else -> (action as SingleArgFunctions)(p0) as String?
        }
    }
}
