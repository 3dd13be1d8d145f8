/*
 * Pairs a check-in QR code output with its commandS value.
 */
package app.output

import pg.g_2

data class CheckInGenerateQrCodeAppModelOutput(
    val output: CheckInGenerateQrCodeAppOutput,
    val commandS: g_2<*>
)
