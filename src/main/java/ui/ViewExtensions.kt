package ui

/** The view helpers of app.support, under the name these views use. */
typealias ViewExtensions = app.support.ViewUtils
