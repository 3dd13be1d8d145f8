package app.clubs

/** A club row's view, built for the club (relation) with this [id]. */
class ClubViewFactory(val id: Long)

/** The club row that was chosen, by its relation id. */
data class RelationIdViewFactory(val id: Long)
