/*
 * Returns ifTrue when called with true and ifFalse otherwise.
 */
package clubs.ui

import pg.g_2

class BooleanSelector<T>(val ifTrue: g_2<T>, val ifFalse: g_2<T>, val kind: Int) : kotlin.Function1<Boolean, g_2<T>> {
    override fun invoke(p1: Boolean): g_2<T> = if(p1) ifTrue else ifFalse
}
