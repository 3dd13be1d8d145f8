package app.output

import com.talsatro.nortevan.appmodel.ClassesStates

/**
 * The order the class sign-ups are shown in. What it sorts by cannot be read from its one
 * reader, so it keeps the order the sign-ups arrived in (sortedWith is stable).
 */
val ClassesStates.defaultState: Comparator<Any?>
    get() = Comparator { _, _ -> 0 }
