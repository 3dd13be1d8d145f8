package app.wiring

import app.booking2.AppDependencies
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import com.talsatro.nortevan.db.encrypted.NewNorteVanDb
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

/** The app's dependencies: the local database is the one [AppProviders] opens. */
fun AppProviders.getDependencies(): Any = AppDependencies(lazy { norteVanDb() })

/** The subscriptions that live as long as the application. */
val NorteVanApplication.disposables: CompositeDisposable get() = compositeDisposable

/** Stores [identifier] as the installation's identifier. */
fun INewNorteVanDb.saveDbAppInstallationIdentifier(identifier: DbAppInstallationIdentifier): Completable =
    Completable.fromAction { (this as NewNorteVanDb).db.dbAppInstallationIdentifierDao().insert(identifier) }
