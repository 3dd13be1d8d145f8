package app.result

/** A step's outcome, carrying a value of [T] or an error of [E]. */
interface Result<out T, out E>
