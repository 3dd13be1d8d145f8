package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Buying a new contract: the link of the page where it is bought, and whether the link is being
 * asked for.
 */
data class BannerExtrasOutput(
    val createContractLinkS: pg.g_2<*>,
    val isBuyContractInProgressS: pg.g_2<*>,
) {
    /** [isBuyContractInProgressS], as the navigation model reads it. */
    val navigationS: Flowable<*> get() = isBuyContractInProgressS.toFlowable(BackpressureStrategy.LATEST)
}
