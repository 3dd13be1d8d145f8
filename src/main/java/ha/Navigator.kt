package ha

/** The screen navigator that NavigationHub.navigator holds once something assigns one; the app reads none. */
interface Navigator
