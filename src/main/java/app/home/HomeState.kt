/*
 * Holds one immutable snapshot of what the home screen shows: feature switches that decide which
 * sections appear, the data for those sections, counters, pending prompts and a busy flag.
 * Nullable fields may be absent. The three lists are typed List<Any?>, so their element types are
 * not checked here. As a data class it gets equals, hashCode and copy over every constructor
 * field, so a change is made by copying with new values.
 */
package app.home

import com.talsatro.nortevan.data.GoalProgressData
import com.talsatro.nortevan.data.HomeClubInfo
import com.talsatro.nortevan.data.RatingItem
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType

/**
 * goalProgress has the GoalProgressData type that goalProgressData builds, and homeClubInfo is the
 * value homeClubClickToEvent takes to open the club details.
 */
data class HomeState(
    val checkInGenerateQrCodeEnabled: Boolean,
    val checkInScanQrCodeEnabled:Boolean,
    val classesEnabled: Boolean,
    val classRatingEnabled: Boolean,
    val coursesBookingEnabled:Boolean,
    val facilityBookingEnabled:Boolean,
    val goalEnabled: Boolean,
    val perfectScoreEnabled: Boolean,
    val personalTrainingsEnabled: Boolean,
    val productPaymentsEnabled: Boolean,
    val referralsEnabled: Boolean,
    val bannerUrl: String?,
    val companiesItems: List<Any?>,
    val goalProgress: GoalProgressData?,
    val homeClubInfo: HomeClubInfo?,
    val newNotifications: Int,
    val perfectScore: Int,
    val perfectScoreLevelType: PerfectScoreLevelType?,
    val ratingItem: RatingItem?,
    val selectedCompanyName: String?,
    val selectedCompanyPhotoUrl: String?,
    val shouldShowClassesReminderPermissionDialog: Boolean,
    val shouldStartInAppUpdateFlow: Boolean,
    val upcomingClasses: List<Any?>,
    val upcomingPersonalTrainings: List<Any?>,
    val isInProgress:Boolean
) {
    /**
     * Replaces the generated toString so it prints the name State instead of HomeState, keeping
     * every field in constructor order. A field added to the constructor must also be added here,
     * or it will be missing from the text.
     */
    override fun toString(): String =
        "State(checkInGenerateQrCodeEnabled=$checkInGenerateQrCodeEnabled" +
            ", checkInScanQrCodeEnabled=$checkInScanQrCodeEnabled" +
            ", classesEnabled=$classesEnabled" +
            ", classRatingEnabled=$classRatingEnabled" +
            ", coursesBookingEnabled=$coursesBookingEnabled" +
            ", facilityBookingEnabled=$facilityBookingEnabled" +
            ", goalEnabled=$goalEnabled" +
            ", perfectScoreEnabled=$perfectScoreEnabled" +
            ", personalTrainingsEnabled=$personalTrainingsEnabled" +
            ", productPaymentsEnabled=$productPaymentsEnabled" +
            ", referralsEnabled=$referralsEnabled" +
            ", bannerUrl=$bannerUrl" +
            ", companiesItems=$companiesItems" +
            ", goalProgress=$goalProgress" +
            ", homeClubInfo=$homeClubInfo" +
            ", newNotifications=$newNotifications" +
            ", perfectScore=$perfectScore" +
            ", perfectScoreLevelType=$perfectScoreLevelType" +
            ", ratingItem=$ratingItem" +
            ", selectedCompanyName=$selectedCompanyName" +
            ", selectedCompanyPhotoUrl=$selectedCompanyPhotoUrl" +
            ", shouldShowClassesReminderPermissionDialog=$shouldShowClassesReminderPermissionDialog" +
            ", shouldStartInAppUpdateFlow=$shouldStartInAppUpdateFlow" +
            ", upcomingClasses=$upcomingClasses" +
            ", upcomingPersonalTrainings=$upcomingPersonalTrainings" +
            ", isInProgress=$isInProgress)"
}
