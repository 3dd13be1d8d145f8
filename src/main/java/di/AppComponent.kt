// Readable name the sources import as di.appComponent: what the database layer reads from the app's
// component, the time zone that instants are written in (RoomConverters.instantToString).
package di

import java.time.ZoneId

class AppComponent(val zoneId: ZoneId)

/** The app's component; its zone is the device's default zone. */
fun appComponent(): AppComponent = AppComponent(ZoneId.systemDefault())
