// Restored short name of ML Kit's barcode, as the check-in scan callback names it.
package lf

typealias a_2 = com.google.mlkit.vision.barcode.common.Barcode
