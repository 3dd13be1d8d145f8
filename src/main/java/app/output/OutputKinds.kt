package app.output

import com.talsatro.nortevan.data.Units

/** A command that shows or shares something for the user (a text to share ...). */
abstract class AppOutputNotification : AppOutput()

/** A command that opens another app's screen (a map at a location ...). */
abstract class MVRxAction : AppOutput()

/** A club id as an output; null when there is none. */
data class LongOutput(val value: Long?)

/** A club found by its [value] (the text it was looked up by). */
data class ClubResult(val value: String)

/** The unit system the screens show values in. */
data class UnitsModel(val units: Units)

/** The value of a call run only for its effect; see [app.result.NoResult]. */
typealias NoResult = app.result.NoResult

/** Open [url] in the browser or the app that handles it (a club's page, a store listing ...). */
data class ClubUrlAction(val url: String) : AppOutput()
