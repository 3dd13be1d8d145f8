package app.result

/**
 * The result of looking a club up: a [ClubHolder] with the club, or a failure when none was
 * found.
 */
typealias ClubLookupResult = AuthFailure
