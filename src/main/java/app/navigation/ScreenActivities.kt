package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.appmodel.navigation.Screen

/**
 * The navigator's map: the Activity that shows each [Screen], and back from an Activity to its
 * Screen, which is how each Activity tells the model where the user is (its lifecycle events
 * carry that Screen). Screens that are a part of another screen (profile edit, whose model is not among
 * the sources yet; account deletion) show that screen's Activity.
 */
object ScreenActivities {

    private const val P = "com.talsatro.nortevan."

    private val activities: Map<Screen, String> = linkedMapOf(
        Screen.SPLASH to "splash.SplashActivity",
        Screen.WELCOME to "welcome.WelcomeActivity",
        Screen.LOGIN to "login.email.EmailActivity",
        Screen.LOGIN_PASSWORD to "login.password.PasswordActivity",
        Screen.FIRST_PASSWORD to "login.noPassword.NoPasswordActivity",
        Screen.REGISTRATION to "registration.RegistrationActivity",
        Screen.RESET_PASSWORD to "login.resetPassword.ResetPasswordActivity",
        Screen.RESET_PASSWORD_FB to "login.resetPasswordFacebook.ResetPasswordFacebookActivity",
        Screen.RESET_PASSWORD_SUCCESS to "login.resetPasswordSuccess.ResetPasswordSuccessActivity",
        Screen.MEMBERSHIP to "membership.MembershipActivity",
        Screen.FIND_MEMBERSHIP_COMPANIES to "membership.find.companies.FindMembershipCompaniesActivity",
        Screen.FIND_MEMBERSHIP_EMAIL to "membership.find.email.FindMembershipEmailActivity",
        Screen.FIND_MEMBERSHIP_CONFIRM_EMAIL to "membership.find.confirm.FindMembershipConfirmEmailActivity",
        Screen.HOME to "home.HomeActivity",
        Screen.NOTIFICATIONS to "home.notifications.NotificationsHistoryActivity",
        Screen.NOTIFICATION_DETAILS to "home.notifications.details.NotificationDetailsActivity",
        Screen.CLASSES to "classes.ClassesActivity",
        Screen.CLASSES_FILTER to "classes.filter.ClassesFilterActivity",
        Screen.CLASSES_DETAILS to "classes.details.ClassesDetailsActivity",
        Screen.CLASSES_OF_TYPE to "classes.ClassesOfTypeActivity",
        Screen.CLASSES_OF_TYPE_DETAILS to "classes.details.ClassesOfTypeDetailsActivity",
        Screen.CLASSES_PARTICIPANTS to "classes.details.participants.ClassesParticipantsActivity",
        Screen.CLASSES_SIGNUP to "classes.signup.ClassSignupActivity",
        Screen.CLASSES_RATING to "classes.rating.RateClassActivity",
        Screen.CLUBS to "clubs.ClubsActivity",
        Screen.MAP to "clubs.map.MapActivity",
        Screen.CLUB_DETAILS to "clubs.details.ClubDetailsActivity",
        Screen.OPENING_HOURS to "clubs.details.OpeningHoursActivity",
        Screen.CLUBS_FILTER to "clubs.filter.NorsaLiaActivity",
        Screen.FULLSCREEN_PHOTO to "photo.FullscreenPhotoActivity",
        Screen.CHECK_IN_CLUB_SELECTION to "checkin.clubselection.CheckInClubSelectionActivity",
        Screen.CHECK_IN_GENERATE_QR_CODE to "checkin.qrcode.generator.CheckInGenerateQrCodeActivity",
        Screen.CHECK_IN_SCAN_QR_CODE to "checkin.qrcode.scanner.CheckInScanQrCodeActivity",
        Screen.PT_BOOKED_TRAININGS to "pt.booked.BookedTrainingsActivity",
        Screen.PT_TRAINERS to "pt.trainers.PtTrainersActivity",
        Screen.PT_TRAINERS_FILTER to "pt.filter.PtTrainersFilterActivity",
        Screen.PT_TRAINER_DETAILS to "pt.trainer.TrainerActivity",
        Screen.PT_TRAININGS to "pt.trainer.book.BookTorreRexActivity",
        Screen.TRAINER_DETAILS to "trainers.details.TrainerDetailsActivity",
        Screen.PROFILE to "profile.ProfileActivity",
        Screen.PROFILE_EDIT to "profile.edit.EditProfileActivity",
        Screen.DELETE_ACCOUNT to "profile.ProfileActivity",
        Screen.MEMBER_CARD to "profile.membercard.MemberCardActivity",
        Screen.CONTRACTS to "profile.contracts.ContractsActivity",
        Screen.CONTRACT_DETAILS to "profile.contracts.details.ContractDetailsActivity",
        Screen.PRODUCTS to "profile.products.ProductsActivity",
        Screen.CLUB_FILTER to "profile.products.filter.FilterClubActivity",
        Screen.REFERRALS to "profile.referrals.ReferralsActivity",
        Screen.REFERRALS_PRIZE_DETAILS to "profile.referrals.prizedetails.ReferralPrizeDetailsActivity",
        Screen.PERFECT_SCORE to "profile.perfectscore.PerfectScoreActivity",
        Screen.GOAL to "profile.goal.GoalActivity",
        Screen.GOAL_WIZARD to "profile.goal.wizard.GoalWizardActivity",
        Screen.ACTIVITIES to "profile.activities.ActivitiesActivity",
        Screen.ACTIVITIES_FILTER to "profile.activities.filter.ActivitiesFilterActivity",
        Screen.ACTIVITY_DETAILS to "profile.activities.details.ActivityDetailsActivity",
        Screen.INTEGRATIONS to "profile.integrations.IntegrationsActivity",
        Screen.INTEGRATION_DETAILS to "profile.integrations.details.IntegrationDetailsActivity",
        Screen.SETTINGS to "profile.settings.SettingsActivity",
        Screen.SETTINGS_NOTIFICATIONS to "profile.settings.notifications.NotificationsSettingsActivity",
        Screen.SETTINGS_PRIVACY to "profile.settings.privacy.PrivacySettingsActivity",
        Screen.CHANGE_PASSWORD to "profile.settings.password.ChangePasswordActivity",
        Screen.SETTINGS_CLASS_REMINDER to "profile.settings.reminders.TorraVioSettingsActivity",
    ).mapValues { P + it.value }

    /** The class name of the Activity that shows [screen], or null for UNKNOWN. */
    fun activityName(screen: Screen): String? = activities[screen]

    /** An intent that starts the Activity of [screen], or null when no Activity shows it. */
    fun intentFor(context: Context, screen: Screen): Intent? =
        activityName(screen)?.let { Intent().setClassName(context, it) }

    /** The Screen that [activity] shows (the first one mapped to its class), or UNKNOWN. */
    fun screenOf(activity: Activity): Screen =
        activities.entries.firstOrNull { it.value == activity.javaClass.name }?.key ?: Screen.UNKNOWN

    /**
     * The navigator: opens [screen]'s Activity from the current one (from [application], in a new
     * task, when none is shown). Without [stack] the current Activity is closed; with [clear] the
     * task is cleared first, so the screen is the only one left.
     */
    fun navigate(application: Context, screen: Screen, stack: Boolean, clear: Boolean) {
        val current = CurrentActivityHolder.currentActivity
        val context: Context = current ?: application
        val intent = intentFor(context, screen) ?: return
        if (current == null || clear) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (clear) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        if (current != null && !stack && !clear) current.finish()
    }

    /**
     * The bottom-bar module a screen belongs to; screens outside the bar's sections are UNKNOWN. The
     * classes of one tag and their details are opened from a club's screen and stay in its module:
     * the classes model takes opening the classes module for leaving the chosen tag.
     */
    fun moduleOf(screen: Screen): Module = when (screen) {
        Screen.HOME, Screen.NOTIFICATIONS, Screen.NOTIFICATION_DETAILS -> Module.HOME
        Screen.CLUBS, Screen.MAP, Screen.CLUB_DETAILS, Screen.OPENING_HOURS, Screen.CLUBS_FILTER, Screen.CLASSES_OF_TYPE,
        Screen.CLASSES_OF_TYPE_DETAILS -> Module.DISCOVER
        Screen.CLASSES, Screen.CLASSES_FILTER, Screen.CLASSES_DETAILS, Screen.CLASSES_PARTICIPANTS,
        Screen.CLASSES_SIGNUP -> Module.CLASSES
        Screen.PT_BOOKED_TRAININGS, Screen.PT_TRAINERS, Screen.PT_TRAINERS_FILTER, Screen.PT_TRAINER_DETAILS,
        Screen.PT_TRAININGS -> Module.PERSONAL_TRAININGS
        Screen.PROFILE, Screen.PROFILE_EDIT, Screen.MEMBER_CARD, Screen.CONTRACTS, Screen.CONTRACT_DETAILS,
        Screen.PRODUCTS, Screen.REFERRALS, Screen.PERFECT_SCORE, Screen.GOAL, Screen.ACTIVITIES,
        Screen.INTEGRATIONS, Screen.SETTINGS -> Module.PROFILE
        else -> Module.UNKNOWN
    }
}
