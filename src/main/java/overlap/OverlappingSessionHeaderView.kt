package overlap

import app.booking.overlap.OverlappingSessionsDialog

/** The dialog of the sessions that overlap a class: updateDialog draws them, dismissDialog closes it. */
internal typealias OverlappingSessionHeaderView = OverlappingSessionsDialog
