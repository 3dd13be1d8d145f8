package torrerex

import app.booking2.PtOverlappingData

/** The overlap of a class with a booked personal training, as the overlap boxes show it. */
typealias PtOverlapState = PtOverlappingData
