package ptoverlap

import torrerex.TorreRexDialogHandler

/** The personal training dialogs; kind 2 draws a class overlapping a booked training, 1 its cancelling. */
typealias TorreRexOverlappingDialogView = TorreRexDialogHandler

