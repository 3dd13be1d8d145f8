/*
 * Implements a LazyProvider whose value comes from a branch chosen by kind, with arg as that
 * branch's input. Most kinds cast arg to a specific activity and build the matching screen object.
 * The others fetch the alarm service, open a database helper, hide a view, create an iterator or
 * return arg itself. value calls invoke with no caching, so every read builds a new object or
 * repeats the side effect. The holder-style properties treat arg as a Lazy, so reading them throws
 * when arg is anything else.
 */
package app.booking2

import android.app.AlarmManager
import android.content.Context
import android.view.View
import app.application.ApplicationHolder
import app.classes.ClassesDetailsScreenView
import app.classes.participants.ParticipantsView
import app.clubs.ClubFilterScreen
import app.companies.FindMembershipCompaniesView
import app.contracts.ContractsBinding
import app.database.DatabaseOpenHelper
import app.database.DatabaseParams
import app.holders.RefHolder
import app.membership.FindMembershipEmailView
import app.nopassword.NoPasswordView
import app.password.ChangePasswordView
import app.products.state.ProductsScreenView
import app.referral.ReferralsView
import app.resetpassword.ResetPasswordView
import app.resetpasswordfacebook.ResetPasswordFacebookView
import app.signup.ClassSignUpView
import app.state.StateHolder
import app.util.IdGenerator
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.classes.ClassesOfTypeActivity
import com.talsatro.nortevan.classes.details.ClassesDetailsActivity
import com.talsatro.nortevan.classes.details.participants.ClassesParticipantsActivity
import com.talsatro.nortevan.classes.signup.ClassSignupActivity
import com.talsatro.nortevan.login.noPassword.NoPasswordActivity
import com.talsatro.nortevan.login.password.PasswordActivity
import com.talsatro.nortevan.login.resetPassword.ResetPasswordActivity
import com.talsatro.nortevan.login.resetPasswordFacebook.ResetPasswordFacebookActivity
import com.talsatro.nortevan.membership.find.companies.FindMembershipCompaniesActivity
import com.talsatro.nortevan.membership.find.email.FindMembershipEmailActivity
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreActivity
import com.talsatro.nortevan.profile.products.ProductsActivity
import com.talsatro.nortevan.profile.products.filter.FilterClubActivity
import com.talsatro.nortevan.profile.referrals.ReferralsActivity
import com.talsatro.nortevan.profile.referrals.prizedetails.ReferralPrizeDetailsActivity
import com.talsatro.nortevan.profile.settings.SettingsActivity
import com.talsatro.nortevan.profile.settings.notifications.NotificationsSettingsActivity
import com.talsatro.nortevan.profile.settings.password.ChangePasswordActivity
import com.talsatro.nortevan.profile.settings.privacy.PrivacySettingsActivity
import com.google.android.material.tabs.TabLayout
import java.util.UUID
import app.navigation.ContextLazyHolder
import app.privacysettings.PrivacySettingsView
import referrals.ReferralsPrizeDetailsView
import settings.SettingsView
import notifications.settings.NotificationsSettingsView
import login.PasswordScreenView
import perfectscore.PerfectScoreView

class LazyFactory(
        val kind: Int,
        val arg: Any?
) : app.wiring.LazyProvider {

    /** The wrapped Lazy of kind 5, under the names its readers use; value reads it. */
    override val holder: Lazy<*> get() = arg as Lazy<*>
    /**
     * These aliases return the same object as holder, and each read casts arg again.
     */
    override val lazyInstance: Lazy<*> get() = holder
    override val zoneId: Lazy<*> get() = holder
    override val delegate: Lazy<*> get() = holder
    override val instance: Lazy<*> get() = holder
    override val target: Lazy<*> get() = holder
    override val value: Any? get() = invoke()

    /**
     * A mismatch between kind and the runtime type of arg shows only when invoked, as a
     * ClassCastException from that branch's cast.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val activity = arg as ClassesOfTypeActivity
            // Kinds 0 to 3, 8 to 10, 12 to 14, 17, 18, 21 to 26 and 28 each build a new screen
            // object from a typed activity.
            ClassesScreenView(activity)
        }

        1 -> {
            val context = arg as NoPasswordActivity
            NoPasswordView(context)
        }

        2 -> {
            val context = arg as PerfectScoreActivity
            PerfectScoreView(context)
        }

        3 -> {
            val context = arg as PasswordActivity
            PasswordScreenView(context)
        }

        4 -> {
            // Kinds 4 and 20 both fetch ALARM_SERVICE, here from a held context and there from the
            // application; as? yields null rather than throwing when the service is not an
            // AlarmManager.
            val alarmManager = (arg as ContextLazyHolder).context.getSystemService(Context.ALARM_SERVICE)
            alarmManager as? AlarmManager
        }

        // Reading the wrapped Lazy's value runs its initializer on the first read.
        5 -> {
            (arg as Lazy<*>).value
        }

        6 -> {
            (arg as View).visibility = View.INVISIBLE
            // Only the side effect matters, and each invoke sets INVISIBLE again.
            Unit
        }

        7 -> {
            val dbParams = arg as DatabaseParams
            // The helper gets an empty holder for its database reference
            val refHolder = RefHolder(25)
            refHolder.value = null
            DatabaseOpenHelper(dbParams.context,
                    dbParams.name,
                    refHolder,
                    dbParams.callback
            ).apply {
                // Write-ahead logging is set from the params right after construction, before the
                // helper is returned.
                setWriteAheadLoggingEnabled(dbParams.writeAheadLogging)
            }
        }

        8 -> {
            val activity = arg as ClassesDetailsActivity
            ClassesDetailsScreenView(activity)
        }

        9 -> {
            val activity = arg as ResetPasswordActivity
            ResetPasswordView(activity)
        }

        10 -> {
            val activity = arg as ProductsActivity
            ProductsScreenView(activity)
        }

        11 -> {
            // The cast to TabLayout throws if the binding's tabLayout is some other view type.
            val binding = arg as ContractsBinding
            (binding.tabLayout as TabLayout).visibility = View.GONE
            Unit
        }

        12 -> {
            val activity = arg as ClassesParticipantsActivity
            ParticipantsView(activity)
        }

        13 -> {
            val activity = arg as ResetPasswordFacebookActivity
            ResetPasswordFacebookView(activity)
        }

        14 -> {
            val activity = arg as FilterClubActivity
            ClubFilterScreen(activity)
        }

        // Kinds 15 and 16 call iterator() again on each invoke instead of keeping one iterator.
        15 -> {
            (arg as Array<*>).iterator()
        }

        16 -> {
            (arg as Iterable<*>).iterator()
        }

        17 -> {
            val activity = arg as FindMembershipCompaniesActivity
            FindMembershipCompaniesView(activity)
        }

        18 -> {
            val activity = arg as ReferralsActivity
            ReferralsView(activity)
        }

        19 -> {
            // Returns arg unchanged and without a cast, so the result may be null.
            arg
        }

        20 -> {
            ((arg as ApplicationHolder).application as NorteVanApplication).getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        }

        21 -> {
            val activity = arg as ReferralPrizeDetailsActivity
            ReferralsPrizeDetailsView(activity)
        }

        22 -> {
            val activity = arg as ClassSignupActivity
            ClassSignUpView(activity)
        }

        23 -> {
            val activity = arg as FindMembershipEmailActivity
            FindMembershipEmailView(activity)
        }

        24 -> {
            val activity = arg as SettingsActivity
            SettingsView(activity)
        }

        25 -> {
            val activity = arg as NotificationsSettingsActivity
            NotificationsSettingsView(activity)
        }

        26 -> {
            val activity = arg as ChangePasswordActivity
            ChangePasswordView(activity)
        }

        27 -> {
            // The cast only checks that arg is an IdGenerator; the result is a new random UUID
            // string on every call.
            arg as IdGenerator
            UUID.randomUUID().toString()
        }

        28 -> {
            val activity = arg as PrivacySettingsActivity
            PrivacySettingsView(activity)
        }

        else -> {
            // Any kind outside 0 to 28 returns arg itself after checking that it is a StateHolder.
            arg as StateHolder
        }
    }
}
