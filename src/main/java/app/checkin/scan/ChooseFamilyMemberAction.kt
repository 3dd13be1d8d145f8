/*
 * Scan action that picks a family member by relation id, which may be null.
 */
package app.checkin.scan

data class ChooseFamilyMemberAction(val relationId: Long?) : CheckInScanAction() {
    override fun toString(): String = "ChooseFamilyMember(relationId=$relationId)"
}
