package app.classes

/** Reloads the class details that the screen shows. */
object ClassesDetailsRefresh
