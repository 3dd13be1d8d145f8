package app.viewholders

/** Marks the app's shared handlers that are registered with the list views and the camera. */
interface Registrable
