package modelcombiners

import app.checkin.scan.CheckInScanState
import app.checkin.scan.FamilyMemberItem
import app.checkin.scan.GenderCatalog
import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCode.TorchButtonState
import io.reactivex.functions.Function3

/** Combiners of a screen model's grouped streams into the screen's state; [kind] selects one. */
class ModelCombiner(val kind: Int) : Function3<Any, Any, Any, Any> {

    override fun apply(first: Any, second: Any, third: Any): Any = when (kind) {
        // The check-in scanner: (participants, busy, torch), (account holder, family booking on,
        // chosen participant), (result dialog, family picker shown, camera rationale shown). The
        // participants and the chosen one show whenever the company offers family booking: the
        // view has no other way to open them.
        19 -> {
            val (participants, isBusy, torch) = first as Triple<*, *, *>
            val (_, familyBooking, chosen) = second as Triple<*, *, *>
            val (dialog, _, rationale) = third as Triple<*, *, *>
            CheckInScanState(
                currentMember = chosen as FamilyMemberItem,
                familyMembers = (participants as List<*>).map { it as FamilyMemberItem },
                isInProgress = isBusy == true,
                torchButtonState = torch as TorchButtonState,
                showFamilyMembers = familyBooking == true,
                scanResultDialogState = dialog as GenderCatalog,
                showCameraRationale = rationale == true
            )
        }
        else -> throw IllegalArgumentException("No model combiner $kind")
    }
}
