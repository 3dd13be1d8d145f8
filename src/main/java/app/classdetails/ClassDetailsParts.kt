package app.classdetails

/**
 * What the class details show: the class ([content]) and the member's [booking] of it once it is
 * loaded (null before).
 */
data class ClassDetailsState(val content: Any?, val booking: app.loading.Loaded<Any?>?)

/** Something the class details screen asks to be done. */
interface ClassDetailsAction

/** A class as a row holds it: [item]. */
data class ClassHolder(val item: Any?)
