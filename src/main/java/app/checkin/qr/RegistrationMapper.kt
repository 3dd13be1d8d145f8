package app.checkin.qr

import app.navigation.OptionalValue
import app.result.ClubHolder
import checkinqrcode.QrCodeTapped
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.FamilyMember
import com.talsatro.nortevan.data.FamilyMemberQRCodeData

/**
 * The check-in code screen's mappings of its view events and of the app state it shows; [kind]
 * selects the mapping.
 */
class RegistrationMapper(val kind: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        // A pull-to-refresh on the integrations screen.
        9 -> app.integrations.RefreshEvent
        // The member's name and photo, shown above the code (none without a member).
        10 -> OptionalValue(account(value)?.let { "${it.firstName} ${it.lastName}" })
        11 -> OptionalValue(account(value)?.photoUrl)
        // A share (or a tap while the screen's state is known) asks for a new code for the club
        // the current code was made for.
        12, 16 -> AppEvent.User.CheckInUserGenerateQrCode(clubId((value as Pair<*, *>).second))
        // The family members, each shown without a code until one is made for them.
        13 -> (value as List<*>).map { familyMemberCode(it) }
        // When the screen shows, the sheet shows the first family member; none when there are none.
        14 -> OptionalValue(((value as Pair<*, *>).second as List<*>).firstOrNull() as FamilyMemberQRCodeData?)
        // Hiding the screen closes the family member's sheet.
        15, 17 -> OptionalValue(null)
        // A tap on the member's own code.
        18 -> QrCodeTapped
        // Closing the family member's sheet goes back to the member's own code.
        19 -> CheckInCustomerSelection
        // A tap on the family member's code.
        20 -> QrCodeTapped
        // A tap on a booked personal training's box in the home tile.
        25 -> app.tiles.UpcomingPtClickedEvent
        else -> throw IllegalArgumentException("No check-in code mapping $kind")
    }

    private fun account(value: Any?): DbAccount? = ((value as? OptionalValue<*>)?.value ?: value) as? DbAccount

    private fun clubId(value: Any?): Long = (((value as? ClubHolder)?.value ?: value) as DbClub).id

    private fun familyMemberCode(member: Any?): FamilyMemberQRCodeData = when (member) {
        is FamilyMemberQRCodeData -> member
        is DbFamilyMember -> FamilyMemberQRCodeData(member.firstName, member.lastName, member.photoUrl, null)
        else -> (member as FamilyMember).let { FamilyMemberQRCodeData(it.firstName, it.lastName, it.photoUrl, null) }
    }
}
