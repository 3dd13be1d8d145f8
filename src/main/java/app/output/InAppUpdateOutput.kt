package app.output

/** The in-app update part of the app model: whether the update check should run (InAppUpdateAppOutput). */
class InAppUpdateOutput(val state: Any)
