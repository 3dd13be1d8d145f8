package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import pg.g_2

/** The membership companies: those shown (none in guest mode), all of them, and the one chosen. */
data class ClubsExtrasOutput(
    val visibleCompaniesListS: g_2<*>,
    val companiesListS: g_2<*>,
    val chosenCompanyS: g_2<*>,
) {
    /** All companies, as the app model's feature models read them. */
    val companiesS: Flowable<*> get() = companiesListS.toFlowable(BackpressureStrategy.LATEST)

    /** The companies shown, as the app model's feature models read them. */
    val visibleCompaniesS: Flowable<*> get() = visibleCompaniesListS.toFlowable(BackpressureStrategy.LATEST)
}
