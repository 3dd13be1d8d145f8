/*
 * Groups four check-in QR code values into one data class with value equality.
 */
package app.output

data class CheckInGenerateQrCodeAppOutput(
    val selectedClubIdS: pg.g_2<*>,
    val generateQrCodeInProgressS: pg.g_2<*>,
    val userQrCodeDataS: pg.g_2<*>,
    val fmQrCodeDataS: pg.g_2<*>
)
