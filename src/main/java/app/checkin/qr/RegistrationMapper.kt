package app.checkin.qr

import app.navigation.OptionalValue
import checkinqrcode.QrCodeShareClicked
import checkinqrcode.QrCodeTapped
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.FamilyMember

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
        // A tap on the member's own code asks for a new code for the club the current code was
        // made for.
        12 -> AppEvent.User.CheckInUserGenerateQrCode(clubId((value as Pair<*, *>).second))
        // The chosen family member (or a tap on their code) asks for their code in that club.
        16 -> (value as Pair<*, *>).let { (member, club) ->
            (member as FamilyMember).let { AppEvent.User.CheckInFamilyMemberGenerateQrCode(clubId(club), it.relationId, it.remoteId) }
        }
        // The family members listed under the member's own code.
        13 -> (value as List<*>).map { familyMember(it) }
        // The chosen family member: the one with the chosen relation id (none when none has it).
        14 -> (value as Pair<*, *>).let { (choice, members) ->
            OptionalValue((members as List<*>).firstOrNull { (it as FamilyMember).relationId == (choice as CheckInFamilyMemberSelection).id } as FamilyMember?)
        }
        // Choosing the member's own code again (the sheet closed) leaves no family member chosen.
        15, 17 -> OptionalValue(null)
        // A tap on the member's own code.
        18 -> QrCodeShareClicked
        // Closing the family member's sheet goes back to the member's own code.
        19 -> CheckInCustomerSelection
        // A tap on the family member's code.
        20 -> QrCodeTapped
        // A tap on a booked personal training's box in the home tile.
        25 -> app.tiles.UpcomingPtClickedEvent
        else -> throw IllegalArgumentException("No check-in code mapping $kind")
    }

    private fun account(value: Any?): DbAccount? = ((value as? OptionalValue<*>)?.value ?: value) as? DbAccount

    /** The club of the member's code, which the app model gives as its id. */
    private fun clubId(value: Any?): Long = value as Long

    private fun familyMember(member: Any?): FamilyMember = when (member) {
        is DbFamilyMember -> FamilyMember(member.id, member.remoteAccountId, member.firstName, member.lastName, member.photoUrl)
        else -> member as FamilyMember
    }
}
