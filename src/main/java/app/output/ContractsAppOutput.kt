package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Whether the company of the selected membership is active and visible in universal (guest) mode,
 * and the details of the membership's home club.
 */
data class ContractsAppOutput @JvmOverloads constructor(
    val isCompanyActiveS: pg.g_2<*>,
    val isCompanyVisibleInUniversalS: pg.g_2<*>,
    val homeClubDetailsS: pg.g_2<*> = Observable.empty<Any>(),
    /** OptionalValue of CompanyNotActive while the company is unavailable (the company-unavailable dialog's state). */
    val companyUnavailableS: pg.g_2<*> = Observable.empty<Any>(),
) {
    /** Whether the company is active, as the navigation reads it. */
    val cardS: Flowable<*>
        get() = isCompanyActiveS.toFlowable(BackpressureStrategy.LATEST)

    /** Whether the company is visible in universal mode, as the navigation reads it. */
    val cardNavigationS: Flowable<*>
        get() = isCompanyVisibleInUniversalS.toFlowable(BackpressureStrategy.LATEST)
}
