package nortevan.tasks

/** The app's configuration (ConstantProvider 14); its readers only check that it is set. */
object TaskDefaults
