package filters

/** A selection in a filter dialog. */
typealias FilterSelection = app.classes.filter.FilterSelection

/** What a filter dialog's buttons produce: the filter applied, cleared or a value of it. */
typealias FilterAction = app.classes.filter.FilterResult
