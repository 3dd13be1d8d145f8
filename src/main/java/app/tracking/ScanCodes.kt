package app.tracking

import app.checkin.scan.QrCodeScanned

/**
 * The code read by a scan: the first barcode's text (a barcode object gives its raw value through
 * its string form), or null when the scan found none.
 */
val QrCodeScanned.code: String? get() = barcodes.firstOrNull()?.toString()
