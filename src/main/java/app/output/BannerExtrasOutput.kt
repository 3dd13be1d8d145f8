package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Buying a new contract: whether one can be bought (the page where it is bought has a link), and
 * whether the link is being asked for.
 */
data class BannerExtrasOutput(
    val isBuyContractAvailableS: pg.g_2<*>,
    val isBuyContractInProgressS: pg.g_2<*>,
) {
    /** [isBuyContractInProgressS], as the navigation model reads it. */
    val navigationS: Flowable<*> get() = isBuyContractInProgressS.toFlowable(BackpressureStrategy.LATEST)
}
