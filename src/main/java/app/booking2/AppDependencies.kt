package app.booking2

import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

/** What the app's actions reach outside the screens: the local database, opened on first use. */
class AppDependencies(val localDb: Lazy<INewNorteVanDb>)
