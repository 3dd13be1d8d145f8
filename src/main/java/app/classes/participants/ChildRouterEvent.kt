package app.classes.participants

/** An event the participants screen hands to its router (open a profile, ...). */
internal abstract class ChildRouterEvent
