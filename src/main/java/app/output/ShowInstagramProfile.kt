/*
 * An AppOutput that carries one url string as its payload.
 */
package app.output

data class ShowInstagramProfile(
    val url: String
) : AppOutput()
