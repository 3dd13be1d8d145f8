package app.delegates

import android.content.Context

/** Finds the ids of resources by name. */
interface ResourceIdResolver {
    /** The id of the resource [name]: a drawable when [defType] is set, else a string. */
    fun resolveResourceId(context: Context?, name: String?, defType: Boolean): Int

    /** The id of the theme attribute [name]. */
    fun resolveAttrId(context: Context?, name: String?): Int
}

/** Looks resource ids up by name in the app's package; 0 when there is none. */
object ResourceIds {

    @JvmStatic
    fun resolve(context: Context?, name: String?, defType: Boolean): Int =
        lookUp(context, name, if (defType) "drawable" else "string")

    @JvmStatic
    fun resolveAttr(context: Context?, name: String?): Int = lookUp(context, name, "attr")

    private fun lookUp(context: Context?, name: String?, type: String): Int {
        if (context == null || name.isNullOrEmpty()) return 0
        return context.resources.getIdentifier(name, type, context.packageName)
    }
}
