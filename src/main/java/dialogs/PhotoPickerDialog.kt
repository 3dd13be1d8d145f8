package dialogs

/** A bottom sheet dialog (the photo picker and the tracking-app chooser open in one). */
typealias PhotoPickerDialog = com.google.android.material.bottomsheet.BottomSheetDialog
