/*
 * Bundles the isContractFreezeAvailable and isBusyS pg.g_2 values as one value-compared object.
 */
package app.output

data class ContractFreezeAppOutput(
    val isContractFreezeAvailable: pg.g_2<*>,
    val isBusyS: pg.g_2<*>
)
