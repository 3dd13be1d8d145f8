package app.home

import app.classes.ui.ClassRatingEvent

/**
 * The class instance that a home tile's rate tap is about: a ClassRatingEvent carries its own; a
 * plain tap of the rating tile's button (Unit) names none (0), and the rating screen then offers
 * every class that waits for a rating.
 */
internal val Any.instanceId: Long get() = (this as? ClassRatingEvent)?.instanceId ?: 0L
