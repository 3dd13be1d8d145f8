package app.home

import app.navigation.DynamicFeatureChecker
import app.navigation.OptionalValue
import com.talsatro.nortevan.data.DbBanner
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.GoalProgressData
import com.talsatro.nortevan.data.HomeClubInfo
import com.talsatro.nortevan.data.RatingItem
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.functions.Function5

/**
 * The home model's view-state combiner (HomeModel's DispatchFunction(14)): four groups of four
 * latest values, by position, plus the banner, into one HomeState.
 *
 * 1: memberships loading, the company's features, the memberships as CompanyItems, the account.
 * 2: the selected membership, the selected club, the class to rate, the upcoming classes.
 * 3: class reminder permission asked, the home club's information, the same for the selected
 *    group, the number of new notifications.
 * 4: the month's perfect score with the member's stored level, the upcoming personal trainings,
 *    the active goal's gauge, whether the contract payments are offered.
 */
object HomeViewStateCombiner : Function5<Any, Any, Any, Any, Any, Any> {

    override fun apply(first: Any, second: Any, third: Any, fourth: Any, banner: Any): Any {
        val (isBusy, features, companies, _) = first as List<*>
        val (selectedAccount, selectedClub, ratingItem, upcomingClasses) = second as List<*>
        val (askReminder, homeClub, askReminderForGroup, newNotifications) = third as List<*>
        val (monthScore, upcomingTrainings, activeGoal, paymentsOffered) = fourth as List<*>
        val enabled = (features as? Collection<*>).orEmpty()
        fun has(feature: DynamicFeature) = DynamicFeatureChecker.isEnabled(enabled, feature)
        val account = valueOf(selectedAccount) as? RemoteAccountDetails
        val (score, level) = monthScore as Pair<*, *>
        return HomeState(
            checkInGenerateQrCodeEnabled = has(DynamicFeature.DIGITAL_MEMBER_CARD),
            checkInScanQrCodeEnabled = valueOf(selectedClub) is DbClub,
            classesEnabled = has(DynamicFeature.CLASSES),
            classRatingEnabled = has(DynamicFeature.CLASSES_RATINGS),
            coursesBookingEnabled = has(DynamicFeature.CLASSES),
            facilityBookingEnabled = valueOf(homeClub) is HomeClubInfo,
            goalEnabled = valueOf(activeGoal) != null,
            perfectScoreEnabled = has(DynamicFeature.PERFECT_SCORE),
            personalTrainingsEnabled = has(DynamicFeature.PERSONAL_TRAININGS),
            productPaymentsEnabled = has(DynamicFeature.PAYMENTS_PRODUCTS) || paymentsOffered == true,
            referralsEnabled = account != null,
            bannerUrl = (valueOf(banner) as? DbBanner)?.photoUrl,
            companiesItems = (companies as? List<*>).orEmpty(),
            goalProgress = valueOf(activeGoal) as? GoalProgressData,
            homeClubInfo = valueOf(homeClub) as? HomeClubInfo,
            newNotifications = newNotifications as? Int ?: 0,
            perfectScore = score as? Int ?: 0,
            perfectScoreLevelType = (valueOf(level) as? DbPerfectScoreLevel)?.type,
            ratingItem = valueOf(ratingItem) as? RatingItem,
            selectedCompanyName = account?.companyName,
            selectedCompanyPhotoUrl = account?.companyPhotoUrl,
            shouldShowClassesReminderPermissionDialog = askReminder == true || askReminderForGroup == true,
            shouldStartInAppUpdateFlow = false,
            upcomingClasses = (upcomingClasses as? List<*>).orEmpty(),
            upcomingPersonalTrainings = (upcomingTrainings as? List<*>).orEmpty(),
            isInProgress = isBusy == true,
        )
    }

    /** The value an OptionalValue holds, or the value itself. */
    private fun valueOf(value: Any?): Any? = if (value is OptionalValue<*>) value.value else value
}
