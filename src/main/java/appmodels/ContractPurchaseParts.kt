package appmodels

import io.reactivex.Observable

/** The server call of the contract purchase: it takes the request and the token. */
typealias ContractApiCaller = app.output.ApiInvoker

/** Whether a contract can be bought and whether buying one is running. */
data class ContractOutputModels(val isPurchaseAvailableS: Observable<*>, val isBuyingS: Observable<*>)

/** The contract purchase's state and the app events it gives. */
data class ContractOutput(val state: ContractOutputModels, val appEvents: Observable<*>)

/** The steps over the contract purchase's results; [kind] 0: a result ends the buying. */
class ContractMappers(val kind: Int) : (Any) -> Any {

    override fun invoke(result: Any): Any = when (kind) {
        0 -> false
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

/** The one mapper of contract purchase results: a result ends the buying. */
class ContractMapper private constructor() : (Any) -> Any {

    override fun invoke(result: Any): Any = ContractMappers(0)(result)

    companion object {
        @JvmField
        val INSTANCE = ContractMapper()
    }
}
