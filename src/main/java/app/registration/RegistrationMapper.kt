/*
 * Holds the function values that turn registration, check-in, integration, notification, tile and
 * rating inputs into app events, UI actions or display values. Most are plain stateless lambdas.
 * The two validate mappers call ensureProviders before validate, which resolves localized strings.
 * Several mappers use OptionalValue, where a null value stands for no selection or no data.
 */
package app.registration

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.FamilyMember
import com.talsatro.nortevan.data.NotificationItem
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import app.checkin.CheckInCompanySelectEvent
import app.checkin.qr.CheckInCustomerSelection
import app.checkin.qr.CheckInFamilyMemberSelection
import app.checkin.qr.CheckInQrCloseClicked
import app.checkin.qr.CheckInQrRefreshClicked
import app.companies.Company
import app.core.mapClubs
import app.integrations.ChooseIntegrationEvent
import integrations.ConnectIntegration
import integrations.IntegrationEvent
import app.integrations.RefreshEvent
import app.navigation.OptionalValue
import app.navigation.isGoodPassword
import app.navigation.isValidEmail
import app.notifications.NotificationSelected
import app.rating.RatingCloseEvent
import app.rating.RatingSendEvent
import app.refresh.IntegrationsRefreshTarget
import app.tiles.GoalGaugeActionClickedEvent
import app.tiles.GoalGaugeClickedEvent
import app.tiles.UpcomingClassesClickedEvent
import app.tiles.UpcomingPtActionClickedEvent
import app.tiles.UpcomingPtClickedEvent
import app.wiring.ensureProviders

class RegistrationMapper {

    val eventMapper: (RegisterData) -> AppEvent.User = { action ->
        AppEvent.User.Auth.Register(action.firstName, action.lastName, action.email, action.password)
    }

    /**
     * showInvalid is true unless both email and password pass. For example, a valid email with a
     * password failing isGoodPassword gives !(true && false) = true. The name fields don't affect
     * this flag.
     */
    val registerValidateMapper: (RegisterData) -> RegistrationState = {
        ensureProviders()
        validate(it.firstName, it.lastName, !(it.email.isValidEmail() && it.password.isGoodPassword()), it.email, it.password)
    }

    /**
     * Applies the same check as registerValidateMapper, but to ValidateData.
     */
    val validateMapper: (ValidateData) -> RegistrationState = {
        ensureProviders()
        validate(it.firstName, it.lastName, !(it.email.isValidEmail() && it.password.isGoodPassword()), it.email, it.password)
    }

    val exitMapper = { _: Unit ->
        RegistrationClose
    }

    val dbModelMapper = ::mapClubs

    /**
     * checkInEventMapper and qrCodeMapper produce the same QR request event, one from a selected
     * company and one from a raw club id.
     */
    val checkInEventMapper = { action: CheckInCompanySelectEvent ->
        AppEvent.User.CheckInUserGenerateQrCode(action.id)
    }

    val companyMapper = { company: Company ->
        CheckInCompanySelectEvent(company.id)
    }

    val notificationItemMapper = { holder: OptionalValue<NotificationItem> ->
        NotificationSelected(holder.value)
    }

    /**
     * Only the three handled subtypes are accepted; any other IntegrationEvent throws
     * IllegalArgumentException naming the event.
     */
    val integrationEventMapper: (IntegrationEvent) -> AppEvent.User = {
        when (it) {
            is ChooseIntegrationEvent -> AppEvent.User.Integrations.ChooseIntegration(it.id, it.consents)
            is ConnectIntegration -> AppEvent.User.Integrations.ConnectIntegration(it.oAuthParameter)
            is RefreshEvent -> AppEvent.User.Refresh(IntegrationsRefreshTarget)
            else -> throw IllegalArgumentException("Not an integrations screen event: $it")
        }
    }

    val refreshMapper = { _: Unit ->
        RefreshEvent
    }

    /**
     * A missing account yields an empty OptionalValue; otherwise first and last name are joined by
     * one space, so Ann and Lee become "Ann Lee".
     */
    val profileDbMapper = { account: OptionalValue<DbAccount> ->
        OptionalValue(
            account.value?.let { dbAccount ->
                listOf(dbAccount.firstName, dbAccount.lastName).joinToString(" ")
            }
        )
    }

    val photoDbMapper = { account: OptionalValue<DbAccount> ->
        OptionalValue(account.value?.photoUrl)
    }

    val qrCodeMapper = { clubId: Long ->
        AppEvent.User.CheckInUserGenerateQrCode(clubId)
    }

    /**
     * Converts each database family member by position into a FamilyMember, keeping list order and
     * size.
     */
    val familyMemberDbModelMapper: (List<DbFamilyMember>) -> List<FamilyMember> = {
        it.map { dbFamilyMember ->
            FamilyMember(
                dbFamilyMember.id,
                dbFamilyMember.remoteAccountId,
                dbFamilyMember.firstName,
                dbFamilyMember.lastName,
                dbFamilyMember.photoUrl,
            )
        }
    }

    /**
     * The member list must be non-null or !! throws. The first member whose relationId equals the
     * selected id is chosen, and no match yields an empty OptionalValue.
     */
    val familyMemberSelectionMapper = { (selection, familyMembers): Pair<CheckInFamilyMemberSelection, List<FamilyMember>?> ->
        OptionalValue(familyMembers!!.firstOrNull { it.relationId == selection.id })
    }

    /**
     * Choosing the customer clears any family-member selection by emitting an empty OptionalValue,
     * as customerSelectionResetMapper also does.
     */
    val customerSelectionMapper = { _: CheckInCustomerSelection ->
        OptionalValue<FamilyMember>(null)
    }

    /**
     * clubId must be non-null here or !! throws; the request carries the member's relationId and
     * remoteId.
     */
    val qrCodeRequestMapper = { (familyMember, clubId): Pair<FamilyMember, Long?> ->
        AppEvent.User.CheckInFamilyMemberGenerateQrCode(clubId!!, familyMember.relationId, familyMember.remoteId)
    }

    val customerSelectionResetMapper = { _: CheckInCustomerSelection ->
        OptionalValue<FamilyMember>(null)
    }

    val qrRefreshMapper = { _: Unit ->
        CheckInQrRefreshClicked
    }

    val customerMapper = { _: Unit ->
        CheckInCustomerSelection
    }

    val qrCloseMapper = { _: Unit ->
        CheckInQrCloseClicked
    }

    val goalGaugeClickMapper = { _: Unit ->
        GoalGaugeClickedEvent
    }

    val goalGaugeActionMapper = { _: Unit ->
        GoalGaugeActionClickedEvent
    }

    val upcomingClassesClickMapper = { _: Unit ->
        UpcomingClassesClickedEvent
    }

    val upcomingPtClickMapper = { _: Unit ->
        UpcomingPtClickedEvent
    }

    val upcomingPtActionMapper = { _: Unit ->
        UpcomingPtActionClickedEvent
    }

    /**
     * These three mappers return false whatever the input.
     */
    val optionalHiddenMapper = { _: OptionalValue<*> ->
        false
    }

    val ratingSendHiddenMapper = { _: RatingSendEvent ->
        false
    }

    val ratingCloseHiddenMapper = { _: RatingCloseEvent ->
        false
    }

    /**
     * Empty when the configuration has no tracking service, otherwise its connectionId.
     */
    val trackingConnectionMapper = { configurations: TrackingServiceWithConfigurations ->
        OptionalValue(configurations.trackingService?.connectionId)
    }
}
