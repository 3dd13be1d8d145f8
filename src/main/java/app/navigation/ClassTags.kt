package app.navigation

/** A class's tag as the rating list shows it: [code] is the address of the tag's photo. */
data class ClassTag(val code: String?)

/** A tag as the classes list's photo row shows it: [code] is the address of the tag's photo. */
data class ClassesTag(val code: String?)
