// Restored short name of the bottom sheet dialog whose dismissals the photo picker streams.
package eb

typealias h = com.google.android.material.bottomsheet.BottomSheetDialog
