package mergedlambdas

import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCode.TorchButtonState
import io.reactivex.functions.BiFunction

/** Combiners of two streams' latest values; [kind] selects one. */
class Combiner(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // The torch button of the check-in scanner: hidden while the scanner is not shown, else
        // on or off as the torch is.
        18 -> when {
            first != true -> TorchButtonState.INVISIBLE
            second == true -> TorchButtonState.ON
            else -> TorchButtonState.OFF
        }
        else -> throw IllegalArgumentException("No combiner $kind")
    }
}
