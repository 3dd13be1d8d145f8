/*
 * Each override casts the delegate to the type its caseIndex implies and forwards its single
 * argument, so a caseIndex paired with the wrong delegate type fails with ClassCastException only
 * when the call is made. The only state is the two constructor values, and no call order is
 * required.
 */
package app.navigation

import app.classes.ClassesEventMapper
import app.classes.MappingFunction
import app.clubs.details.MapReadyListener
import app.delegate2.PairFlowFactory
import login.StreamFunctions
import com.talsatro.nortevan.db.dao.DispatchingLambda
import com.google.android.gms.maps.MapFragment

// Adapts the captured delegate to the stream callback interfaces; caseIndex selects the delegate type.
class ForwardingHandler(val caseIndex: Int, val delegate: Any?) : ug.m_2<Any?>, ug.l_2<Any?, Any?>, ug.e_2<Any?>, pg.r_2<Any?> {
    /**
     * This ignores caseIndex. The delegate must be a MapFragment, and the emitter goes to a
     * MapReadyListener built with case 2 when the map becomes available.
     */
    override fun subscribe(emitter: io.reactivex.SingleEmitter<Any?>) = (delegate as MapFragment).getMapAsync(MapReadyListener(2, emitter))
    override fun apply(p1: Any): Any? {
        // Several indices run the same invoke on the same type, and any index not listed falls
        // through to ClassesEventMapper.
        return when (caseIndex) {
            2 -> (delegate as PairFlowFactory).invoke(p1)
            5 -> (delegate as StreamFunctions).invoke(p1)
            6 -> (delegate as StreamFunctions).invoke(p1)
            7 -> (delegate as StreamFunctions).invoke(p1)
            8 -> (delegate as StreamFunctions).invoke(p1)
            9 -> (delegate as DispatchingLambda).invoke(p1)
            11 -> (delegate as NotificationFactory).invoke(p1)
            15 -> (delegate as ClassesEventMapper).invoke(p1)
            16 -> (delegate as ClassesEventMapper).invoke(p1)
            18 -> (delegate as ClassesEventMapper).invoke(p1)
            19 -> (delegate as ClassesEventMapper).invoke(p1)
            20, 21, 22, 28 -> (delegate as ClassesEventMapper).invoke(p1)
            23 -> (delegate as ClassesEventMapper).invoke(p1)
            25, 27 -> (delegate as ClassesEventMapper).invoke(p1)
            26 -> (delegate as ClassesEventMapper).invoke(p1)
            else -> (delegate as ClassesEventMapper).invoke(p1)
        }
    }
    
    override fun test(p1: Any): Boolean {
        return when (caseIndex) {
            // Cases 0, 1 and 4 use NegatedPredicate1, so the result is the negation of its shared
            // flag and ignores p1's value.
            0, 1, 4 -> (delegate as NegatedPredicate1).invoke(p1)
            // Mapper results are cast to Boolean, so a non-Boolean result throws
            // ClassCastException.
            14 -> (delegate as MappingFunction).invoke(p1) as Boolean
            else -> (delegate as ClassesEventMapper).invoke(p1) as Boolean
        }
    }
    
    override fun accept(p1: Any?) {
        when (caseIndex) {
            // Case 3 hands the value to ScheduledRandomDelay and discards its return value.
            3 -> (delegate as ScheduledRandomDelay).invoke(p1)
            else -> (delegate as StreamFunctions).invoke(p1)
        }
    }
}
