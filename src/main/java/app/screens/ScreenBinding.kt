package app.screens

/**
 * The views of the check-in QR code screen, bound once; readers cast each to its view class.
 * [count] tells the screens that share this holder apart.
 */
class ScreenBinding(
    val appBarLayout: Any,
    val familyMemberQr: Any,
    val familyMembersList: Any,
    val loader: Any,
    val qrContent: Any,
    val toolbar: Any,
    val count: Int,
) {
    /** The family member's code sheet ([familyMemberQr]), under its layout id. */
    val familyMemberQrCodeLay: Any get() = familyMemberQr
}

/** The clicks of a screen's plain views. */
object ScreenClick
