package app.clubs.details

import app.navigation.AccountHolder
import app.navigation.OptionalValue

/**
 * NorteVanApplication's two stateless callbacks:
 * - 28: the selected class (an OptionalValue of its id, from the classes use case) as the
 *   AccountHolder the tracking handler reads;
 * - 29: the installation identifier once it is loaded; loading it creates and stores one on the
 *   first start, which is all the application needs from it.
 */
class StaticCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        28 -> AccountHolder((value as OptionalValue<*>).value)
        else -> Unit
    }
}
