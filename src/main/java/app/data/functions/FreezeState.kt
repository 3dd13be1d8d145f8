package app.data.functions

import app.output.ContractFreezeOutput
import io.reactivex.Observable

/**
 * What the contract-freeze streams give: the freeze part of the app state (availability and the
 * busy flag) and the payment links that a freeze produces.
 */
data class EnabledRouteState(val state: ContractFreezeOutput, val freezeLinksS: Observable<*>)
