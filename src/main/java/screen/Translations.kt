package screen

/** Checks that the app's translations can be read (the application is set up). */
fun prepareTranslations() = app.wiring.AppProviders.prepareTranslations()
