/*
 * Action carrying a new search query, which EventMapper kind 19 reads back.
 */
package app.products.state

data class ChangeQuery(val query: String) : Action()
