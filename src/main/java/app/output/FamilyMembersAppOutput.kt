package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import pg.g_2

/**
 * Output bundle with one value; data class equality compares it.
 */
data class FamilyMembersAppOutput(
    val familyMembersS: g_2<*>
) {
    /** The family members, as the app model's feature models read them. */
    val companyS: Flowable<*> get() = familyMembersS.toFlowable(BackpressureStrategy.LATEST)
}
