package app.sheets

import android.view.View
import app.checkin.qr.CheckInCustomerSelection
import app.checkin.qr.CheckInQrCodeView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Follows a screen's bottom sheet; [kind] names the screen. */
class BottomSheetStateCallback(val screen: Any, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            // The family member's code sheet was swiped away: the member's own code is chosen
            // again, so the next state does not open the sheet once more.
            1 -> if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                (screen as CheckInQrCodeView).eventS.accept(CheckInCustomerSelection)
            }
            else -> throw IllegalArgumentException("No bottom sheet callback $kind")
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
