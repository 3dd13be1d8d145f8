package app.selection

/** A tab button was tapped: [first] is the tag of the tab to show. */
data class RemoveHandlerBtn(val first: Any)
