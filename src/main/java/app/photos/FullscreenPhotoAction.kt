package app.photos

/**
 * The owner that the reference to fullscreenPhotoModelImpl names; the model itself is
 * app.wiring.FullscreenPhotoModel, which builds the (state stream, action stream) pair of the full
 * screen photo screen.
 */
object FullscreenPhotoAction
