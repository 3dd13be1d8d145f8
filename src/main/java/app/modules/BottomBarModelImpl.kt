package app.modules

/**
 * The owner that the reference to bottomBarModelImpl names; the model itself is
 * app.wiring.BottomBarModel, which builds the (state stream, action stream) pair of the bottom bar.
 */
object BottomBarModelImpl
