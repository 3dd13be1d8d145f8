package app.output

/** The activities part's streams, as ActivitiesStreams builds them for ActivitiesAppModelOutput. */
typealias ActivitiesOutputState = output.ActivitiesState
