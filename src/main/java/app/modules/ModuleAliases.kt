package app.modules

/** The bottom bar's selected module and the modules it hides. */
typealias ModuleSelectionState = State

/** The user picked a module in the bottom bar. */
typealias ChooseModuleEvent = ChooseModule

/** The same event, as the bottom bar's item clicks name it. */
typealias ModuleItemSelected = ChooseModule
