package app.companies

/** An input of the membership company search (the query typed so far). */
abstract class DisabledRouteState
