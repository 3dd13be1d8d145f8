/*
 * Builds the integrations list model: state combines the integrations with the busy flag, and
 * every UI event is mapped to an effect.
 */
package app.wiring

import app.output.AppModelOutput
import integrations.IntegrationsModelCombiner
import io.reactivex.Observable
import navigationadapters.NavigationFunctionAdapter
import sharedlambdas.SharedLambdas

object IntegrationsModelFunction :
    (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>> by ::integrationsModelImpl

fun integrationsModelImpl(
    appModelOutput: AppModelOutput,
    uiEvents: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val integrationsAppOutput = appModelOutput.integrations
    val stateS = Observable.combineLatest(
        integrationsAppOutput.integrationsS,
        integrationsAppOutput.isBusyS.map { it as Boolean },
        IntegrationsModelCombiner()
    )
    // No type filter is applied, so every UI event goes through this mapping.
    val effectE = uiEvents.map(NavigationFunctionAdapter(18, SharedLambdas(8)))
    return Pair(stateS, effectE)
}
