/*
 * Exposes the UnitsModel constructor as a function value taking Units.
 */
package app.output

import com.talsatro.nortevan.data.Units

internal object UnitsFactoryRef {
    val unitsConstructor: (Units) -> UnitsModel = ::UnitsModel
}
