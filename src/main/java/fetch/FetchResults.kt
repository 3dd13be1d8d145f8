package fetch

/** A lookup in the local data that found its row; the fetch flows read it under this package. */
typealias ClubHolder = app.result.ClubHolder

/** A failure that the fetch readers only test by type. */
typealias Failure2 = app.result.Failure2

/** What a fetch stream emits: one of the results the readers sort with `ofType`. */
typealias FetchResult = app.result.AuthFailure
