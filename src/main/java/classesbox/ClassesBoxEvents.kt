package classesbox

/** The class box was tapped. */
object BoxClickEvent

/** The sign-up or cancel button of the class box was tapped. */
object BookingClickEvent

/** The favourite star of the class box was tapped. */
object FavouriteClickEvent
