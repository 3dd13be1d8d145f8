/*
 * Wraps a one-argument function and a caseId so the pair can act as a predicate through test and
 * as a mapper through apply. Each case casts the wrapped function to the kind that case expects,
 * calls it with the value and casts the result to that case's type. A wrong function kind or
 * result type fails at the cast. Cases 21, 23, 24 and 27 call the function only for its effect and
 * return a fixed value.
 */
package app.output

import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.entitiesendpoint.requests.BookTorreRexParams
import app.navigation.OptionalValue
import app.result.ResultState
import java.time.LocalDate

/**
 * The same function object is cast anew on every call, so the caseId must match the kind of
 * function passed in.
 */
class IndexedFunctionAdapter(
    val function: ei.b_2<Any?, Any?>,
    val caseId: Int,
) : ug.l_2<Any, Any>, ug.m_2<Any> {

    /**
     * Case 9 expects a StateMapper and every other caseId a Supplier; either way the result must
     * be a Boolean.
     */
    override fun test(value: Any): Boolean {
        return when (caseId) {
            9 -> { val mapper = function as StateMapper; mapper.invoke(value) as Boolean }
            else -> { val supplier = function as Supplier; supplier.invoke(value) as Boolean }
        }
    }

    /**
     * Cases 9 and 15 have no branch here, so they, like any caseId above 28, reach the last branch
     * and must return a LocalDate.
     */
    override fun apply(value: Any): Any {
        when (caseId) {
            // The non-null cast fails if the mapper returns null or another type; the cases after
            // it cast the same way.
            0 -> { val mapper = function as EventMapper2; return mapper.invoke(value) as OptionalValue<*> }
            1 -> { val mapper = function as EventMapper2; return mapper.invoke(value) as OptionalValue<*> }
            2 -> { val mapper = function as EventMapper2; return mapper.invoke(value) as Int }
            3 -> { val mapper = function as EventMapper2; return mapper.invoke(value) as List<*> }
            // Only this case calls an EffectDispatcher; its result is cast to pg.s_2.
            4 -> { val dispatcher = function as EffectDispatcher; return dispatcher.invoke(value) as pg.s_2<*> }
            5 -> { val mapper = function as EventMapper2; return mapper.invoke(value) as ResultState }
            6 -> { val supplier = function as Supplier; return supplier.invoke(value) as OptionalValue<*> }
            7 -> { val supplier = function as Supplier; return supplier.invoke(value) as DbPerfectScoreSettings }
            8 -> { val supplier = function as Supplier; return supplier.invoke(value) as DbPerfectScoreSettings }
            10 -> { val supplier = function as Supplier; return supplier.invoke(value) as Long }
            11 -> { val supplier = function as Supplier; return supplier.invoke(value) as qh.h<*, *> }
            12 -> { val supplier = function as Supplier; return supplier.invoke(value) as qh.h<*, *> }
            13 -> { val supplier = function as Supplier; return supplier.invoke(value) as qh.h<*, *> }
            14 -> { val supplier = function as Supplier; return supplier.invoke(value) as qh.h<*, *> }
            16 -> { val supplier = function as Supplier; return supplier.invoke(value) as qh.h<*, *> }
            17 -> { val supplier = function as Supplier; return supplier.invoke(value) as Long }
            18 -> { val mapper = function as Supplier; return mapper.invoke(value) as pg.i<*> }
            19 -> { val supplier = function as Supplier; return supplier.invoke(value) as Long }
            20 -> { val supplier = function as Supplier; return supplier.invoke(value) as List<*> }
            // The function's own result is ignored and true is always returned.
            21 -> { val supplier = function as Supplier; supplier.invoke(value); return true }
            22 -> { val supplier = function as Supplier; return supplier.invoke(value) as BookTorreRexParams }
            // The result is discarded and false is returned; case 24 does the same.
            23 -> { val supplier = function as Supplier; supplier.invoke(value); return false }
            24 -> { val supplier = function as Supplier; supplier.invoke(value); return false }
            25 -> { val supplier = function as Supplier; return supplier.invoke(value) as List<*> }
            26 -> { val supplier = function as Supplier; return supplier.invoke(value) as List<*> }
            // The function runs for its effect, and the caller always gets a new empty list.
            27 -> { val supplier = function as Supplier; supplier.invoke(value); return emptyList<Any?>() }
            28 -> { val supplier = function as Supplier; return supplier.invoke(value) as LocalDate }
            else -> { val supplier = function as Supplier; return supplier.invoke(value) as LocalDate }
        }
    }
}
