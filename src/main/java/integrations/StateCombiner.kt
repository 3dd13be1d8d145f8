/*
 * Pairs a tracking-service list with an in-progress flag into one State.
 */
package integrations

import com.talsatro.nortevan.data.TrackingService
import ug.b_2

class StateCombiner : b_2<List<TrackingService>, Boolean, State> {

    override fun apply(t1: List<TrackingService>, t2: Boolean) =
        State(t1, t2)
}
