package app.result

/**
 * A lookup in the local data that found what it looked for: [value] is the row or the list of
 * rows (a club, club details, perfect-score rows, ids ...). A lookup that found nothing gives
 * another result instead, so readers pick found rows out with `ofType(ClubHolder::class.java)`.
 */
data class ClubHolder(val value: Any?) : AuthFailure() {

    /** [value], under the name the perfect-score readers use. */
    val payload: Any? get() = value

    /** [value], under the name the club-filter readers use: a set or a list of club ids. */
    val clubsIds: Any? get() = value
}
