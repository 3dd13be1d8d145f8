/*
 * Maps one input to one output through a single function whose conversion is chosen by `index`.
 * Most branches cast `p1` to an event, holder or entity type and pull out one field. Others wrap a
 * value in an action or result, collect ids into sets, or compute a flag. Index 12 ignores its
 * input's value and builds a not-logged-in `ErrorResult` from a string resource. Any index not
 * listed expects `Unit` and returns true.
 */
package app.output

import android.content.ContextWrapper
import app.navigation.AccountHolder
import app.navigation.CurrentActivityHolder
import app.navigation.DynamicFeatureChecker
import app.resources.StringResolver
import app.result.ActionResult
import app.result.BookingWithId
import app.result.ClubHolder
import app.result.EmptyResult
import app.result.ErrorResult
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.CoursesBookingLink
import com.talsatro.nortevan.data.DbClubDetails
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbFavouriteClub
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.toClubDetails
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * A `p1` whose type does not match the selected branch throws at that branch's cast.
 */
class EventMapper(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(index) {
            0 ->{
                (p1 as Unit); NorsaLiaType.MY_MEMBERSHIP
            }
            1 ->{
                // Null details pass the nullable cast and give an `AccountHolder` with a null id,
                // while details of another type throw.
                val details = (p1 as AccountHolder).details as RemoteAccountDetails?; AccountHolder(details?.remoteId)
            }
            2 ->{
                (p1 as AppEvent.User.Clubs.RemoveFromFavourites).clubId
            }
            3 ->{
                (p1 as AppEvent.User.Clubs.ChooseClubDetails).club
            }
            4 ->{
                ((p1 as ClubHolder).value as DbClubDetails).toClubDetails()
            }
            5 ->{
                (p1 as AppEvent.User.Clubs.ChoosePhoto).uri
            }
            6 ->{
                ClubUrlAction((p1 as AppEvent.User.Clubs.OpenClubUrl).url)
            }
            7 ->{
                (p1 as RemoteAccountDetails).homeClubId
            }
            8 ->{
                (p1 as ClubHolder).value as DbClubDetails
            }
            9 ->{
                (p1 as List<DbCompany>).map { it.id }.toSet()
            }
            10 ->{
                DynamicFeatureChecker.isEnabled(p1 as List<*>, DynamicFeature.CLUB_WHO_IS_IN)
            }
            11 ->{
                (p1 as BookingWithId).value as List<*>
            }
            12 ->{
                // The value is only type-checked here and is not used afterwards.
                p1 as Long
                // Initialization must come before `provideApplication` is read in the fallback
                // below.
                AppProviders.ensureInitialized()
                // An empty array is passed with count 0, so the message is resolved with no format
                // arguments.
                val args = arrayOf<Any>()
                // Without an attached activity the application context resolves the message
                val context: ContextWrapper = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                ErrorResult(StringResolver.resolve(args, args.size, context, R.string.android_error_not_logged))
            }
            13 ->{
                (p1 as EmptyResponse); EmptyResult
            }
            14 ->{
                (p1 as ClubHolder).value as List<*>
            }
            15 ->{
                (p1 as ClubHolder).value as List<*>
            }
            16 ->{
                (p1 as List<DbFavouriteClub>).map { it.clubId }.toSet()
            }
            17 ->{
                (p1 as ClubHolder).value as List<*>
            }
            18 ->{
                (p1 as AppEvent.User.Account.ChooseMembershipCompany).companyId
            }
            19 ->{
                (p1 as RemoteAccountDetails).homeClubId
            }
            20 ->{
                (p1 as DbCompany).isVisibleInUniversal
            }
            21 ->{
                // True when the company is inactive, or when universal mode is on and the company
                // is hidden there. For example, active with universal on and not visible gives
                // true, while active with universal off gives false.
                val (companyInfo, isUniversalModeEnabled) = (p1 as CompanyNotActive); !companyInfo.isActive || (isUniversalModeEnabled && !companyInfo.isVisibleInUniversal)
            }
            22 ->{
                // Only the first contact is used; with no contacts, phone and email are null, and
                // a null club gives a null location.
                val clubDetails = (p1 as ClubHolder).value as DbClubDetails; val contact = clubDetails.contacts.firstOrNull(); ClubContactInfo(phone = contact?.phoneNumber, email = contact?.email, location = clubDetails.club?.let { Location(it.latitude, it.longitude) })
            }
            23 ->{
                (p1 as DbCompany).isActive
            }
            24 ->{
                SendEmailAction((p1 as AppEvent.User.SendEmail).email)
            }
            25 ->{
                DialPhoneAction((p1 as AppEvent.User.DialPhone).phoneNumber)
            }
            26 ->{
                val (location, navigate) = (p1 as AppEvent.User.OpenMap); OpenMapAction(location, navigate)
            }
            27 ->{
                (p1 as AppEvent.User.BookCourse); Unit
            }
            28 ->{
                // Only the link's `url` is kept in the `ActionResult`.
                ActionResult((p1 as CoursesBookingLink).url)
            }
            else ->{
                (p1 as Unit); true
            }
        }
    }
}
