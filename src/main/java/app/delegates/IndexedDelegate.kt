/*
 * Lets an instance act as a property delegate that reads slot index of an IndexedHolder's values,
 * and as a ScreenNavigation whose remote version is 0 and whose local version equals index.
 */
package app.delegates

import android.content.Context
import app.holders.IndexedHolder
import app.reflection.Holder
import kotlin.reflect.KProperty

class IndexedDelegate(val index: Int) : ScreenNavigation {
    // Property delegate: reads the holder's value stored at this index.
    operator fun getValue(holder: IndexedHolder, p: KProperty<*>): Any? = holder.values[index]

    override fun getRemoteVersion(context: Context?, name: String?, flag: Boolean): Int {
        return 0
    }

    override fun getLocalVersion(context: Context?, name: String?): Int {
        return index
    }

    constructor(owner: Holder?, index: Int) : this(index)
}
