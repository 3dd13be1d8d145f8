/*
 * Holds one immutable snapshot of the check-in scan screen: the chosen and listed family members,
 * progress and torch status, dialog result, and member-list and camera-rationale flags.
 */
package app.checkin.scan

import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCode.TorchButtonState

data class CheckInScanState(
    val currentMember: ScanQrCodeFamilyMember,
    val familyMembers: List<ScanQrCodeFamilyMember>,
    val isInProgress: Boolean,
    val torchButtonState: TorchButtonState,
    val showFamilyMembers: Boolean,
    val scanResultDialogState: GenderCatalog,
    val showCameraRationale: Boolean
) {
    /**
     * Prints under the shorter label State and lists every field in declaration order.
     */
    override fun toString(): String =
        "State(currentMember=$currentMember, familyMembers=$familyMembers, isInProgress=$isInProgress, " +
            "torchButtonState=$torchButtonState, showFamilyMembers=$showFamilyMembers, " +
            "scanResultDialogState=$scanResultDialogState, showCameraRationale=$showCameraRationale)"
}
