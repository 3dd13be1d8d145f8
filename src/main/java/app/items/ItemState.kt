package app.items

/** The state of one list item, as a dialog's step hands it on. */
interface ItemState
