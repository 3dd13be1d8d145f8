package app.collector

/** Puts one item into a list of its own; see [app.classes.ClassCollector]. */
typealias ClassCollector = app.classes.ClassCollector
