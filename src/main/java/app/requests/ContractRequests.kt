package app.requests

/** Asks for the contracts: the first load of the screen. */
object FetchRequest

/** Asks for the contracts again: pull to refresh. */
object ReloadRequest
