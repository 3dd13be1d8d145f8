package events

/** What a refresh event targets: the data a screen asks to reload. */
interface RefreshTarget
