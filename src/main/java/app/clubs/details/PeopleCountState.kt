/*
 * Pairs an optional people count with an optional limit, and toString labels them as State.
 */
package app.clubs.details

data class PeopleCountState(
    val peopleCount: Int?,
    val peopleLimit: Int?
) {
    override fun toString(): String =
        "State(peopleCount=" + peopleCount + ", peopleLimit=" + peopleLimit + ")"
}
