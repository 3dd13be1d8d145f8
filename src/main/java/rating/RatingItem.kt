package rating

/** A class's send tap, kept in the set of click errors by class id (see [app.rating.ClassRatingSource]). */
typealias RatingItem = app.rating.ClassRatingSource
