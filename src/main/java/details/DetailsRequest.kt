package details

/** The user asked for the details of the item with [id]. */
data class DetailsRequest(val id: Long)
