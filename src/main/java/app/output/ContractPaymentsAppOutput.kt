/*
 * Pairs two pg.g_2 sources in a data class, and toString prints both in declaration order.
 */
package app.output

data class ContractPaymentsAppOutput(
    val chargesS: pg.g_2<*>,
    val isBusyS: pg.g_2<*>
) {
    override fun toString(): String {
        return "ContractPaymentsAppOutput(chargesS=" + chargesS + ", isBusyS=" + isBusyS + ")"
    }
}
