package app.output

import com.talsatro.nortevan.data.Location

/**
 * navigate travels with the location, and equality compares both fields.
 */
data class OpenMap(
    val location: Location,
    val navigate: Boolean
) : MVRxAction()
