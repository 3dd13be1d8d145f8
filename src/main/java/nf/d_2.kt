package nf

/** The barcode scanners of each set of scanner options, created once each, under its restored short name. */
typealias d_2 = com.google.mlkit.vision.barcode.internal.zzi
