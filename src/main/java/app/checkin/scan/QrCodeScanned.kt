/*
 * A scan event that carries the scanned barcodes as an untyped list.
 */
package app.checkin.scan

import app.support.ScanEvent

data class QrCodeScanned(
    val barcodes: List<Any>
) : ScanEvent()
