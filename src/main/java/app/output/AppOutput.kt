package app.output

/**
 * A command of the app model to the app (navigate, notify, send an e-mail, dial, add a reminder ...):
 * the app model's effects carry them, and AppModel hands each to the app's executor.
 */
abstract class AppOutput
