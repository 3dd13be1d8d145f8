package app.taldetra

/** The trainers screen asks to open another screen (the club selection). */
object ScreenNavigation : ScreenEvent()

/** The trainers screen's disabled route: nothing to open. */
object DisabledRouteState : ScreenEvent()

/** A step that turns a trainer row's switch into a [SwitchOn]. */
typealias ActionWrapper = (Any?) -> Any?
