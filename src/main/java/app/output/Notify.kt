/*
 * Output holding a message together with an optional Throwable, which may be null.
 */
package app.output

data class Notify(
    val message: String,
    val throwable: Throwable?
) : AppOutput()
