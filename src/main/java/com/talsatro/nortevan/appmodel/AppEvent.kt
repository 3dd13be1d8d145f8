package com.talsatro.nortevan.appmodel

import android.app.Activity
import app.navigation.PermissionChange
import app.navigation.Photo
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.AccountPrivacySettings
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.CreateGoalParam
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.NotificationItem
import com.talsatro.nortevan.data.OAuthParameter
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.data.ViewClassTag
import com.talsatro.nortevan.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.nortevan.util.LifecycleCallbackType
import java.io.File
import java.time.LocalDate

/**
 * Every event the app model consumes: [System] events come from the platform (lifecycle, pushes,
 * permissions, network, location), [User] events from the screens. Streams split them by class
 * (`ofType(X::class.java)`), so each event is its own class: a data class when it carries values,
 * an object when it does not.
 *
 * Some properties are read under more than one name; the extra names are getters over the
 * constructor property and say so.
 */
sealed class AppEvent {

    sealed class System : AppEvent() {

        data class FineLocationPermissionGranted(val value: Boolean) : System()

        /**
         * A push message, or a push replayed from the launch intent. [payload] is the message body,
         * [data] the target screen key, [uuid] the business object id, and [refreshData] whether
         * the push asks for a data refresh (new remote accounts).
         */
        data class FirebasePush(
            val payload: String?,
            val data: String?,
            val uuid: Int?,
            val refreshData: Boolean,
        ) : System()

        sealed class InAppUpdate : System() {
            data object InAppUpdateFailed : InAppUpdate()
            data object ValidateUpdateRequest : InAppUpdate()
        }

        /** An activity lifecycle callback of the given [type] on [screen]. */
        data class Lifecycle(
            val screen: Screen,
            val type: LifecycleCallbackType,
            val activity: Activity,
        ) : System() {
            /** [screen], under the name EventMapper2 reads. */
            val value: Screen get() = screen
        }

        data object LoadOnlineJoinUrl : System()

        data class LocationUpdate(val location: Location) : System() {
            /** [location], under the name EventMapper2 reads. */
            val value: Location get() = location
        }

        data class NetworkStatusUpdate(val isConnected: Boolean) : System() {
            /** [isConnected], under the name EventMapper2 reads. */
            val value: Boolean get() = isConnected
        }

        data class NewFirebaseToken(val token: String) : System() {
            /** [token], under the name EventMapper2 reads. */
            val value: String get() = token
        }

        data object OpenEmailClient : System()

        data class PermissionUpdate(val permissions: PermissionChange) : System() {
            /** [permissions], under the name EventMapper2 reads. */
            val value: PermissionChange get() = permissions
        }

        data class PhotoPicked(val photo: Photo) : System()

        /** Picking a photo failed; nothing constructs it yet and nothing reads [error]. */
        data class PhotoPickingError(val error: Throwable) : System()

        /** The app starts: false from the splash screen, true from a boot or reminder receiver. */
        data class StartApplication(val fromBackground: Boolean) : System() {
            /** [fromBackground], under the name ScreenRouter reads. */
            val clubId: Boolean get() = fromBackground
        }
    }

    sealed class User : AppEvent() {

        sealed class Account : User() {

            data object CheckWhyNoMembershipFound : Account()

            data class ChooseMembershipCompany(val companyId: Long) : Account()

            sealed class Contract : Account() {
                data object BuyContract : Contract()
                data object CheckContractFreezeAvailable : Contract()
                data object CheckContractPurchaseAvailable : Contract()
                data class ChooseContract(val contract: RemoteAccountContract) : Contract()
                data object DismissPayment : Contract()
                data object FreezeContract : Contract()
                data object PayOffOutstanding : Contract()
                data object PayOffOutstandingAndUpcoming : Contract()
                data object PayUpcoming : Contract()
                data object RedirectFromPayment : Contract()
                data object RefreshPaymentStatus : Contract()
                data object RetryPayment : Contract()
            }

            /** Looks for the memberships of [account] (an e-mail) at company [companyId]. */
            data class DiscoverRemoteAccount(val account: String, val companyId: Long) : Account()

            data class SelectRemoteAccount(val accountId: Long) : Account()

            data class UpdateAccount(val params: UpdateAccountParams, val photo: File?) : Account()

            data object ValidateUserProfile : Account()
        }

        sealed class Activities : User() {

            data class ChooseActivityDetails(val activityId: Long) : Activities() {
                /** [activityId], under the name UserEventMapper reads. */
                val activityDetails: Long get() = activityId
            }

            /** Deletes activity [activityId]; nothing constructs it yet. */
            data class Delete(val activityId: Long) : Activities()

            /** The selected activity type values; null means no selection. */
            data class SelectActivityTypes(val activityTypes: List<String>?) : Activities()
        }

        sealed class Auth : User() {

            /** Asks for a change-password mail to [email]. */
            data class ChangePassword(val email: String) : Auth() {
                /** [email], under the name PaymentEventMapper reads. */
                val password: String get() = email
            }

            data class EmailProvided(val email: String) : Auth()

            data class JoinOnline(val email: String) : Auth() {
                /** [email], under the name SingleArgFunctions reads. */
                val link: String get() = email
            }

            data class Login(val email: String, val password: String) : Auth()

            data object Logout : Auth()

            data class Register(
                val firstName: String,
                val lastName: String,
                val email: String,
                val password: String,
            ) : Auth() {
                /** The four values in constructor order, under the names booking2.EventMapper reads. */
                val accept1: String get() = firstName
                val accept2: String get() = lastName
                val accept3: String get() = email
                val externalType: String get() = password
            }

            data object RequestAccountDelete : Auth()

            data object ResendConfirmationLink : Auth()

            data class ResetPassword(val email: String) : Auth()
        }

        data object BookCourse : User()

        data object BookFacility : User()

        data class CheckInFamilyMemberGenerateQrCode(
            val clubId: Long,
            val relationId: Long,
            val remoteId: Long,
        ) : User() {
            /** The family member's [relationId], as in [CheckInVerifyClubEntranceByQrCodeForFamilyMember]. */
            val memberId: Long get() = relationId
        }

        data class CheckInUserGenerateQrCode(val clubId: Long) : User()

        data class CheckInVerifyClubEntranceByQrCodeForFamilyMember(
            val qrCode: String,
            val memberId: Long,
        ) : User()

        data class CheckInVerifyClubEntranceByQrCodeForUser(val qrCode: String) : User() {
            /** [qrCode], under the name MappingFunction reads. */
            val value: String get() = qrCode
        }

        data class ChooseModule(val module: Module) : User() {
            /** [module], under the name EventMapper2 reads. */
            val value: Module get() = module
        }

        /**
         * Navigates to [destination]. [keepBackstack] false finishes the current screen, [clearTop]
         * clears the task above the target; both pass unchanged into the navigate command.
         */
        data class ChooseScreen(
            val destination: Screen,
            val keepBackstack: Boolean = true,
            val clearTop: Boolean = false,
        ) : User() {
            /**
             * The restored form of a call that left the flags to their defaults:
             * `ChooseScreen(screen, 6)` keeps the Kotlin default-argument mask. The mask is ignored.
             */
            constructor(destination: Screen, defaultsMask: Int) : this(destination)

            /** [destination], under the name most readers use. */
            val screen: Screen get() = destination
        }

        sealed class Classes : User() {

            data class AddToFavourites(val classId: Long) : Classes()

            /** Books class [classes], for family member [relationIds] when not null. */
            data class Book(val classes: Long, val relationIds: Long?) : Classes()

            data class BookingFinished(val bookings: FullClassesDetailsWithBookings) : Classes() {
                /** [bookings], under the name AppEventMapper reads. */
                val result: FullClassesDetailsWithBookings get() = bookings
            }

            data class CancelBooking(val bookingId: Long, val classes: Long, val relationIds: Long?) : Classes()

            data class ChooseClassesDetails(val classes: Long) : Classes()

            data class ChooseClassesDetailsForBooking(val classes: Long) : Classes()

            data class ChooseClassesForSignup(val classesId: Long) : Classes() {
                /** [classesId], under the name EventMapper3 reads. */
                val classes: Long get() = classesId
            }

            data class ChooseClassesOfTypeDetails(val classes: Long) : Classes()

            /** The classes with the tag [tag] at club [club] (a class tag of the club's screen). */
            data class ChooseClubClasses(val tag: ViewClassTag, val club: Long) : Classes()

            data class DismissRating(val classId: Long) : Classes() {
                /** [classId], under the name ActionMapper reads. */
                val scheduledClassId: Long get() = classId
            }

            data object HideOverlappingDialog : Classes()

            data class LoadClassesForDate(val date: LocalDate) : Classes()

            data class RateClass(val classId: Long, val rating: Int) : Classes() {
                /** [classId], under the name ActionMapper reads. */
                val scheduledClassId: Long get() = classId
            }

            data class RemoveFromFavourites(val classId: Long) : Classes()

            data class SetFavouritesFilter(val filter: DbFavouritesSettings) : Classes()

            data class ShowInstagramProfile(val link: String) : Classes() {
                /** [link], under the name StateMapper2 reads. */
                val profile: String get() = link
            }
        }

        sealed class Clubs : User() {

            data class AddToFavourites(val clubId: Long) : Clubs() {
                /** [clubId], under the name StateMapper2 reads. */
                val club: Long get() = clubId
            }

            data class ChooseClubDetails(val clubId: Long) : Clubs() {
                /** [clubId], under the name output.EventMapper reads. */
                val club: Long get() = clubId
            }

            data class ChooseNorsaLia(val filterType: NorsaLiaType) : Clubs() {
                /** [filterType], under the name StateMapper2 reads. */
                val filter: NorsaLiaType get() = filterType
            }

            /** Opens [photo] (its URL) full screen; nothing constructs it yet. */
            data class ChoosePhoto(val photo: String) : Clubs() {
                /** [photo], under the name output.EventMapper reads. */
                val uri: String get() = photo
            }

            data class OpenClubUrl(val url: String) : Clubs()

            data class RemoveFromFavourites(val clubId: Long) : Clubs()
        }

        data class DialPhone(val phone: String) : User() {
            /** [phone], under the name output.EventMapper reads. */
            val phoneNumber: String get() = phone
        }

        data object FacebookDisabledDialogClicked : User()

        sealed class Goal : User() {

            data class Create(val param: CreateGoalParam) : Goal()

            data class End(val goalId: Long) : Goal()
        }

        sealed class Integrations : User() {

            data class ChooseIntegration(val id: Long, val connected: Boolean) : Integrations() {
                /** [id], under the name IntegrationsFunctions reads. */
                val integrationId: Long get() = id
            }

            data class ConnectIntegration(val oAuthParameter: OAuthParameter) : Integrations() {
                /** [oAuthParameter], under the name IntegrationAction reads. */
                val parameter: OAuthParameter get() = oAuthParameter
            }

            data class DisconnectIntegration(val integrationId: Long) : Integrations()

            data class SwitchConfiguration(val activityTypeId: Long, val isEnabled: Boolean) : Integrations()
        }

        sealed class MembershipsRefresh : User() {
            data object Request : MembershipsRefresh()
        }

        sealed class Notifications : User() {

            data class ChooseNotificationDetails(val notification: NotificationItem) : Notifications() {
                /**
                 * The notification [notificationId] chosen by its id alone (a notifications chip);
                 * the model reads only the id.
                 */
                constructor(notificationId: Long) : this(NotificationItem(notificationId, null, null, "", false))

                /** The id of [notification], under the name IntegrationsFunctions reads. */
                val notificationId: Long get() = notification.id
            }

            data object MarkAllNotificationsAsRead : Notifications()
        }

        data object OpenAppSettings : User()

        data object OpenBanner : User()

        data class OpenMap(val location: Location, val navigate: Boolean) : User()

        sealed class PerfectScore : User() {

            data class ChangeSettings(val payload: Int) : PerfectScore()

            data object OpenAwards : PerfectScore()

            data object Refresh : PerfectScore()
        }

        sealed class PersonalTrainings : User() {

            data class Book(
                val trainerId: Long,
                val clubId: Long,
                val torreRexTypeId: Long,
                val startDateTime: String,
            ) : PersonalTrainings()

            data class BookingFinished(val training: BookedTorreRex) : PersonalTrainings() {
                /** [training], under the name AppEventMapper reads. */
                val result: BookedTorreRex get() = training
            }

            data class CancelBooking(val bookingId: Long) : PersonalTrainings() {
                /** [bookingId], under the name StateMapper reads. */
                val id: Long get() = bookingId
            }

            data class LoadTrainingsForDate(val date: LocalDate) : PersonalTrainings()

            data object RefreshTrainer : PersonalTrainings()

            data object RefreshTrainings : PersonalTrainings()

            data class SelectSlot(val startDateTime: String) : PersonalTrainings() {
                /** [startDateTime], under the name StateMapper reads. */
                val value: String get() = startDateTime
            }
        }

        sealed class Products : User() {

            /** Buys [quantity] of product [productId]; the screen always buys one. */
            data class BuyProduct(val productId: Long, val quantity: Int = 1) : Products()

            data class ChooseClub(val clubId: Long) : Products()

            data class DismissPayment(val paymentId: String) : Products()

            data object RedirectFromPayment : Products()

            data class RetryPayment(val productId: Long, val paymentId: String) : Products()

            data class ShowProduct(val productId: Long, val clubId: Long) : Products() {
                /** [productId], under the name StateMapper reads. */
                val value: Long get() = productId
            }
        }

        data object RateClasses : User()

        sealed class Referrals : User() {

            data class ChooseReferralPrizeDetails(val prizeId: Long) : Referrals() {
                /** [prizeId], under the name ActionMapper reads. */
                val remoteBusinessCode: Long get() = prizeId
            }

            data object Generate : Referrals()
        }

        /**
         * Asks for a refresh of what [payload] names. The screens pass many unrelated marker types
         * (ClassesRefresh, RefreshProducts, RefreshAll, a RefreshSource value ...), so the payload is
         * typed Any and readers test it with `is` or `==`.
         */
        data class Refresh(val payload: Any) : User() {
            /** [payload], under the names other readers use. */
            val source: Any get() = payload
            val target: Any get() = payload
            val lens: Any get() = payload
            val eventType: Any get() = payload
            val mode: Any get() = payload
            val state: Any get() = payload
            val scope: Any get() = payload
        }

        data class SelectClubIdList(val clubIds: List<Long>) : User()

        data class SendEmail(val email: String) : User()

        sealed class Settings : User() {

            data class UpdateNotifications(val settings: AccountNotificationsSettings) : Settings()

            data class UpdatePrivacy(val settings: AccountPrivacySettings) : Settings()

            data object UpdateTorraVioDialogSettings : Settings()

            data class UpdateUnits(val units: Units) : Settings()
        }

        /** Shares [text]; nothing constructs it yet. */
        data class ShareText(val text: String) : User()

        data object ShowAlarmSettings : User()

        data object ShowTerms : User()

        sealed class Trainers : User() {

            data class AddToFavourites(val trainerId: Long) : Trainers()

            data class ChooseClub(val clubId: Long) : Trainers() {
                /** [clubId], under the name MappingFunction reads. */
                val value: Long get() = clubId
            }

            data class ChooseTrainerDetails(val trainerId: Long) : Trainers() {
                /** [trainerId], under the name EventMapper4 reads. */
                val trainer: Long get() = trainerId
            }

            data class PtChooseTrainerDetails(val trainer: Long) : Trainers()

            data class RemoveFromFavourites(val trainerId: Long) : Trainers()
        }
    }
}
