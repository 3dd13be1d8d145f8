/*
 * Runs one of several callback roles through a fixed function picked by the numeric id given at
 * construction, with target as the receiver or first argument. The same object acts as consumer
 * (accept), mapper (apply) and predicate (test). The method a caller uses decides which id table
 * applies. Each branch casts target to the type its function expects, so an id paired with a
 * target of the wrong type throws ClassCastException when it is called.
 */
package app.delegate2

import androidx.room.e0_2
import app.booking.EventMapper
import app.delegate2.SwitchStep as BiFunction2
import rx.ValueFilter as Comparer
import rx.ValueConsumer as Consumer
import app.profile.filter.SelectedActivitiesMapper
import com.talsatro.nortevan.api.DaoDispatcher
import com.talsatro.nortevan.api.ListApiFunction
import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.data.repo.consumeFetchOther
import com.talsatro.nortevan.data.repo.consumeFetchTwoStage
import com.talsatro.nortevan.data.repo.consumeFetchValue
import com.talsatro.nortevan.data.repo.consumeFetchValueOther
import com.talsatro.nortevan.data.repo.consumeGetFromApiValue
import com.talsatro.nortevan.data.repo.invokeDbLoadStage
import com.talsatro.nortevan.data.repo.invokeFetchCondition
import com.talsatro.nortevan.data.repo.invokeFetchFunction
import com.talsatro.nortevan.data.repo.invokeFetchMapper
import com.talsatro.nortevan.data.repo.invokeFetchPredicate
import com.talsatro.nortevan.data.repo.invokeFetchSeventh
import com.talsatro.nortevan.data.repo.invokeFetchSignal
import com.talsatro.nortevan.data.repo.invokeFetchSixth
import com.talsatro.nortevan.data.repo.invokeGetStage
import com.talsatro.nortevan.data.repo.invokeJsonStage
import com.talsatro.nortevan.data.repo.invokeLoadStage
import com.talsatro.nortevan.data.repo.invokeLongMapper
import com.talsatro.nortevan.data.repo.invokeToFetchResult

class SwitchDelegate(val id: Int, val target: Any) : BiFunction2, Consumer, Comparer {

    /**
     * Ids 0, 1, 2, 9, 16, 25 and 28 pick a named consumer. Every other id, including those listed
     * under apply or test, falls through to acceptListResult with target cast to ListApiFunction.
     */
    override fun accept(t: Any?) = when (id) {
        0 -> consumeGetFromApiValue(target as ContractsRouteState, t)
        1 -> consumeFetchValue(target as JsonNullMode, t)
        2 -> consumeFetchTwoStage(target as EventMapper, t)
        9 -> consumeFetchOther(target as JsonNullMode, t)
        16 -> consumeFetchValueOther(target as JsonNullMode, t)
        25 -> RetrofitNorteVanApi.acceptListValue(target as ListApiFunction, t)
        28 -> RetrofitNorteVanApi.acceptListUpdate(target as ListApiFunction, t)
        else -> RetrofitNorteVanApi.acceptListResult(target as ListApiFunction, t)
    }

    /**
     * Any id not listed here, such as 27, goes to dispatchValue with target cast to DaoDispatcher.
     * ClubSelectionScreen uses id 23 and ActivitiesFilterScreen uses id 20.
     */
    override fun apply(t: Any): Any? = when (id) {
        3 -> invokeJsonStage(target as ClickHandler, t)
        6 -> invokeDbLoadStage(target as e0_2, t)
        7 -> invokeGetStage(target as BiTransform, t)
        8 -> invokeFetchFunction(target as EnabledRouteState, t)
        13 -> invokeLongMapper(target as EventMapper, t)
        14 -> invokeLoadStage(target as SettingsRoute, t)
        15 -> invokeFetchMapper(target as EnabledRouteState, t)
        17 -> invokeToFetchResult(target as EventMapper, t)
        // Ids 18, 19, 21, 22 and 23 each invoke the EventMapper directly on the input.
        18 -> (target as EventMapper).invoke(t)
        19 -> (target as EventMapper).invoke(t)
        20 -> (target as SelectedActivitiesMapper).invoke(t)
        21 -> (target as EventMapper).invoke(t)
        22 -> (target as EventMapper).invoke(t)
        23 -> (target as EventMapper).invoke(t)
        24 -> RetrofitNorteVanApi.mapEvent(target as EventMapper, t)
        // Id 26 needs the input to be a Throwable, and any other input fails the cast.
        26 -> RetrofitNorteVanApi.mapError(target as RetrofitNorteVanApi, t as Throwable)
        else -> RetrofitNorteVanApi.dispatchValue(target as DaoDispatcher<*>, t)
    }

    /**
     * Only ids 4, 5, 10 and 11 are named here, and every other id is tested through
     * invokeFetchSixth. All branches cast target to TestTarget.
     */
    override fun test(t: Any): Boolean = when (id) {
        4 -> invokeFetchCondition(target as TestTarget, t)
        5 -> invokeFetchSignal(target as TestTarget, t)
        10 -> invokeFetchPredicate(target as TestTarget, t)
        11 -> invokeFetchSeventh(target as TestTarget, t)
        else -> invokeFetchSixth(target as TestTarget, t)
    }
}
