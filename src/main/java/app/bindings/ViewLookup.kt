package app.bindings

/** Looks up the child views of an inflated layout by id (see [app.views.ViewFinder]). */
typealias ViewLookup = app.views.ViewFinder
