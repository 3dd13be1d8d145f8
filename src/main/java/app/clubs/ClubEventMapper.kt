package app.clubs

/** The club screens' event mappings, under the name the filter's delegating function uses. */
internal typealias ClubEventMapper = app.clubs.details.ClubEventMapper
