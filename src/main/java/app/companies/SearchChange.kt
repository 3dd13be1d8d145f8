package app.companies

/** The company search text settled on [query]. */
data class SearchChange(val query: Any?)
