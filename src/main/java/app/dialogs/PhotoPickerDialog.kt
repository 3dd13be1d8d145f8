package app.dialogs

/** A bottom sheet dialog (the same type as dialogs.PhotoPickerDialog). */
typealias PhotoPickerDialog = dialogs.PhotoPickerDialog
