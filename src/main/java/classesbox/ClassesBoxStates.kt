package classesbox

/** What the class box shows; see app.booking2.ClassDetailsState. */
typealias ClassesDetailsBoxState = app.booking2.ClassDetailsState

/** The coloured header of the class box; see app.booking2.HeaderState. */
typealias InfoBoxState = app.booking2.HeaderState
