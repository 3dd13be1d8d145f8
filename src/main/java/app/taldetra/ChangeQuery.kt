/*
 * A screen event carrying query text, built by EventMapper case 8.
 */
package app.taldetra

data class ChangeQuery(val query: String) : ScreenEvent()
